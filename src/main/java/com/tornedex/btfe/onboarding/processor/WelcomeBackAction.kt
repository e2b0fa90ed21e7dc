/*
 * Defines the user actions on the welcome-back sign-in screen: dialog dismissal, navigation taps,
 * live changes to the credential fields, and a sign-in submission.
 */
package com.tornedex.btfe.onboarding.processor

sealed class WelcomeBackAction {
  data object OkButtonErrorDialogClick : WelcomeBackAction()
  data object ResetPasswordClick : WelcomeBackAction()
  data object SignUpClick : WelcomeBackAction()
  data object PrivacyPolicyClick : WelcomeBackAction()
  data class LoginFieldsChanged(val email: String?, val password: String?) : WelcomeBackAction()
  data class SignInClick(val email: String, val password: String) : WelcomeBackAction()
}
