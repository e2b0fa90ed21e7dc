/*
 * Lists the actions the create-account screen sends to its processor: navigation clicks, sign-up
 * submission, live field changes with focus flags, the email-verification result together with the
 * passwords still entered, and two ways to dismiss the error dialog, one of which returns focus to
 * the email input.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.navigation.intent.OnboardingIntents

sealed class CreateAccountAction {
    data object CancelSignUpClick : CreateAccountAction()
    data object SignInClick : CreateAccountAction()
    data object PrivacyPolicyClick : CreateAccountAction()
    data class SignUpClick(val email: String) : CreateAccountAction()
    data class SignUpFieldsChanged(
        val email: String,
        val password: String,
        val confirmPassword: String,
        val isPasswordFocused: Boolean,
        val hasEmailFieldLostFocus: Boolean,
        val hasPasswordFieldLostFocus: Boolean
    ) : CreateAccountAction()

    data class OnVerifyEmailResult(
        val result: OnboardingIntents.VerifyEmailResult,
        val password: String,
        val confirmPassword: String
    ) : CreateAccountAction()

    data object DismissErrorDialogClick : CreateAccountAction()
    data object DismissErrorDialogAndRefocusEmailInput : CreateAccountAction()
}
