/*
 * Lists every outcome the create-account flow can emit: screens to go to, dialogs or sheets to
 * show, a work flag, and a form-validity snapshot. Since the class is sealed, a `when` over it can
 * cover all cases with no else branch.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.ui.common.FieldValidity

sealed class CreateAccountState {
    data object NavigateToTermsScreen : CreateAccountState()

    data object NavigateToPrivacyPolicy : CreateAccountState()

    data object NavigateToAgeGate : CreateAccountState()

    data object NavigateToSocialGate : CreateAccountState()

    data object NavigateToWelcomeBack : CreateAccountState()

    data class ShowSignUpError(val binding: SubmissionError) : CreateAccountState()

    data class ShowEmailVerificationSheet(val email: String) : CreateAccountState()

    data object ShowCancelSignUpDialog : CreateAccountState()

    data object DismissErrorDialog : CreateAccountState()

    /**
     * Start and finish share one type and differ only by the isComplete flag.
     */
    data class PerformingWork(val isComplete: Boolean) : CreateAccountState()

    data object RefocusEmailInput : CreateAccountState()

    data object ShowEmailAlreadyTakenDialog : CreateAccountState()

    data class ShowInvalidEmailBriteVerifyError(val email: String) : CreateAccountState()

    /**
     * Packs the whole form's validity into one value, so each emission replaces the last one in
     * full.
     */
    data class FormValidityChanged(
        val showEmailValidity: Boolean,
        val showPasswordValidity: Boolean,
        val isPasswordWithinCharacterLimit: Boolean,
        val isPasswordValidMix: Boolean,
        val isPasswordValidSpaces: Boolean,
        val passwordState: FieldValidity,
        val confirmPasswordState: FieldValidity,
        val enableSubmitButton: Boolean,
    ) : CreateAccountState()
}
