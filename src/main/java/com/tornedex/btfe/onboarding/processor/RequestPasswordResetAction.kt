/*
 * Lists the actions of a password reset request flow as one sealed type; the send, resend and
 * validate cases each carry an email string.
 */
package com.tornedex.btfe.onboarding.processor

/**
 * Being sealed, a when expression over these actions must cover all seven cases or add an else
 * branch.
 */
sealed class RequestPasswordResetAction {
    data class SendPasswordResetEmail(val email: String) : RequestPasswordResetAction()
    data class ReSendPasswordResetEmail(val email: String) : RequestPasswordResetAction()
    data object CloseButtonTouched : RequestPasswordResetAction()
    data object SignUpButtonTouched : RequestPasswordResetAction()
    data object OkButtonTouchedOnErrorDialog : RequestPasswordResetAction()
    data object DoneButtonTouched : RequestPasswordResetAction()
    data class ValidateEmail(val email: String) : RequestPasswordResetAction()
}
