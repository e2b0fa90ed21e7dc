/*
 * Lists every state the password-reset processor can push to its view: navigation targets, error
 * dialog show and dismiss, progress, and sent or resent results. Cases without data are data
 * objects. Cases with data are data classes, so states with equal payloads compare equal.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.SnackBarState

sealed class RequestPasswordResetState {
    data object NavigateToSignIn: RequestPasswordResetState()

    data object NavigateToSignUp: RequestPasswordResetState()

    data class ShowEmailValidationResult(val isValid: Boolean): RequestPasswordResetState()

    data class ShowErrorDialog(val binding: SubmissionError): RequestPasswordResetState()

    data object DismissErrorDialog: RequestPasswordResetState()

    data object ShowEmailNotFound: RequestPasswordResetState()

    /**
     * isComplete is false when a send starts and true once it ends.
     */
    data class ShowPerformingWork(val isComplete: Boolean): RequestPasswordResetState()

    data class ShowResetEmailWasResent(val completedButtonState: SnackBarState): RequestPasswordResetState()

    data class ShowResetEmailWasSent(val binding: BottomSheetFragment.DialogContent, val email: String): RequestPasswordResetState()

    data object ShowEmailIsBeingResent: RequestPasswordResetState()

    data object ShowSignUpRequired: RequestPasswordResetState()
}
