/*
 * Defines a closed set of screen states and one-off commands for a multi-step profile-completion
 * form, covering validation errors, dialogs, form configuration, step changes, navigation and
 * completion. Because the class is sealed, a `when` over it can be exhaustive, and any such `when`
 * must handle a newly added case. Cases with no payload are data objects, so each is a single
 * instance that prints by its name.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.service.repository.KochavaLinkData
import com.tornedex.btfe.service.repository.SignUpForm
import com.tornedex.btfe.ui.common.BottomSheetFragment

sealed class CompleteProfileState {
    /**
     * The errors list lets several validation failures be reported in one state; nothing here
     * stops an empty list.
     */
    data class AskUserToCorrectValidationErrors(val errors: List<RegistrationError>) : CompleteProfileState()
    data class AskUserToSelectSchool(val filterToTitle1: Boolean) : CompleteProfileState()
    data object ShowAgeGate : CompleteProfileState()
    /**
     * Data classes compare by value, so two ConfigureFormDisplay instances with the same flags and
     * code are equal; referralCode is nullable and consumers must handle null.
     */
    data class ConfigureFormDisplay(
        val hideNameFields: Boolean,
        val hideEmailField: Boolean,
        val referralCode: String?
    ) : CompleteProfileState()

    data class ShowBirthdateValidationError(val error: RegistrationError) : CompleteProfileState()
    data class ShowBirthdateWarning(val birthdayWarningMessage: String) : CompleteProfileState()
    data object DismissErrorDialog : CompleteProfileState()
    data class ShowEmailValidationError(val error: RegistrationError) : CompleteProfileState()
    data class ShowErrorBottomSheet(val binding: BottomSheetFragment.DialogContent) : CompleteProfileState()
    data class ShowErrorDialog(val binding: SubmissionError) : CompleteProfileState()
    data class ShowFormUpdated(val form: SignUpForm) : CompleteProfileState()
    data class ShowPerformingWork(val isComplete: Boolean) : CompleteProfileState()
    data class ShowReferralCodeTip(val message: String) : CompleteProfileState()
    data object ShowSignOutDialog : CompleteProfileState()
    data object ShowStep1 : CompleteProfileState()
    /**
     * The two flags are independent, so all four combinations of split profile and email field can
     * be represented.
     */
    data class ShowStep2(
        val isSplitProfileEnabled: Boolean,
        val showEmailField: Boolean
    ) : CompleteProfileState()

    /**
     * ShowStep3 and RegistrationCompleted both carry nullable KochavaLinkData, so their consumers
     * must handle a null value.
     */
    data class ShowStep3(val kochavaLinkData: KochavaLinkData?) : CompleteProfileState()
    data class ShowZipCodeValidationError(val error: RegistrationError) : CompleteProfileState()
    data object TellUserAccountAlreadyExists : CompleteProfileState()
    data class UpdateStep1Ui(val title: String, val body: String, val hasSignOut: Boolean) : CompleteProfileState()
    data object HideReferralCodeTip : CompleteProfileState()
    data class OpenBrowserToContactSupport(val contactUsUrl: String) : CompleteProfileState()
    data object NavigateToTermsAndConditions : CompleteProfileState()
    data object NavigateToTitle1Information : CompleteProfileState()
    data object NavigateToGate : CompleteProfileState()
    data class RegistrationCompleted(val kochavaLinkData: KochavaLinkData?) : CompleteProfileState()
    data object ScrollToReferral : CompleteProfileState()
}
