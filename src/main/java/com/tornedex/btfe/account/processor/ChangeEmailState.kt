/*
 * Defines a closed set of email-change screen states, so a when over ChangeEmailState can cover
 * every case without an else branch; objects carry no data, while data classes carry the values
 * their state needs.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.models.SubmissionError

sealed class ChangeEmailState {
    /**
     * Three modes for the submit control, used only inside ShowEmailValidityStates.
     */
    enum class SubmitState {
        HIDE,
        SHOW,
        PROGRESS,
    }

    data object DismissErrorDialog : ChangeEmailState()

    /**
     * Pairs the input state with the submit mode so one state sets both together.
     */
    data class ShowEmailValidityStates(
        val emailInputState: EmailInputState,
        val submitState: SubmitState
    ) : ChangeEmailState()

    data class ShowEmailInfo(val email: String, val hasPassword: Boolean) : ChangeEmailState()

    data class ShowErrorDialog(
        val binding: SubmissionError,
        val retryAction: ChangeEmailAction,
    ) : ChangeEmailState()

    data class ShowEmailVerificationSheet(val email: String) : ChangeEmailState()

    data class ShowInvalidEmailBriteVerifyError(val email: String) : ChangeEmailState()

    data object RefocusEmailInput : ChangeEmailState()

    data object CloseScreen : ChangeEmailState()

    data object DismissEmailVerificationSheet : ChangeEmailState()
}
