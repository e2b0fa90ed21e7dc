/*
 * Defines the closed set of events for the complete-profile screens as a sealed hierarchy, so a
 * `when` over CompleteProfileAction can be checked for exhaustiveness and every such `when`
 * expression must handle any newly added subtype. Events without data are data objects, single
 * instances that print their own name, while events with data are data classes compared by value.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import java.time.format.DateTimeFormatter
import java.util.Date

sealed class CompleteProfileAction {
    data object Step1WillAppear : CompleteProfileAction()

    data class Step2WillAppear(val hideNameFields: Boolean, val hideEmailField: Boolean) :
        CompleteProfileAction()

    data object SignOutConfirmed : CompleteProfileAction()
    data object SignOutTouched : CompleteProfileAction()

    data class ViewWillAppear(
        val initialStep: CompleteProfileActivity.Step
    ) : CompleteProfileAction()

    /**
     * Each focus event pairs the new focus state with the field's current text, which is nullable,
     * so a handler receives a null text as well as an empty one.
     */
    data class EmailFieldFocused(
        val focused: Boolean,
        val text: String?
    ) : CompleteProfileAction()

    data class ReferralCodeFieldFocused(
        val focused: Boolean,
        val text: String?
    ) : CompleteProfileAction()

    data class ZipCodeFieldFocused(
        val focused: Boolean,
        val text: String?
    ) : CompleteProfileAction()

    /**
     * Unlike the other focus events, this one also carries a java.time DateTimeFormatter, while
     * UpdateForm holds the birthday as a java.util.Date.
     */
    data class BirthdayFieldFocused(
        val focused: Boolean,
        val text: String?,
        val birthdayFormatter: DateTimeFormatter
    ) : CompleteProfileAction()

    data class FirstNameFocused(
        val focused: Boolean,
        val text: String?
    ) : CompleteProfileAction()

    data class LastNameFocused(
        val focused: Boolean,
        val text: String?
    ) : CompleteProfileAction()

    /**
     * The step travels with the event, so the action alone shows which step to advance from.
     */
    data class AdvanceFlowButtonTouched(val currentStep: CompleteProfileActivity.Step) : CompleteProfileAction()

    data class BackButtonPressed(val currentStep: CompleteProfileActivity.Step) : CompleteProfileAction()

    data object CloseButtonPressed : CompleteProfileAction()
    data object SignInButtonTouchedOnErrorDialog : CompleteProfileAction()
    data object OkButtonTouchedOnErrorDialog : CompleteProfileAction()
    data object ZipCodeDoneClicked : CompleteProfileAction()

    /**
     * Every form value is nullable, so one snapshot can leave any field unset, and two snapshots
     * with equal values compare equal.
     */
    data class UpdateForm(
        val firstName: String?,
        val lastName: String?,
        val birthday: Date?,
        val zipCode: String?,
        val email: String?,
        val referralCode: String?
    ) : CompleteProfileAction()

    data object ValidateSignUpForm : CompleteProfileAction()
    data object ConfirmAgeDialog : CompleteProfileAction()
    data object AgeGateContactSupportTouched : CompleteProfileAction()

    data class SchoolSearchReturned(
        val schoolSearchResult: SchoolSearchNavigation.SchoolSearchResult
    ) : CompleteProfileAction()

    data object Title1LearnMoreTouched : CompleteProfileAction()

    data object FindTitle1SchoolButtonTouched : CompleteProfileAction()

    data object FindSchoolButtonTouched : CompleteProfileAction()

    data object AskMeLaterButtonPressed : CompleteProfileAction()

    data object TurnOnNotificationsButtonPressed : CompleteProfileAction()
}
