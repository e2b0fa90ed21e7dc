/*
 * Lists the inputs a change-email screen sends: view creation, dismissing an error dialog, email
 * edits, submission, and the outcome of email verification.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.navigation.intent.OnboardingIntents

sealed class ChangeEmailAction {
    data object OnViewCreated : ChangeEmailAction()
    data object DismissErrorDialogAndRefocusEmailInput : ChangeEmailAction()
    data class InputChanged(val email: String) : ChangeEmailAction()
    data class SubmitClicked(val email: String) : ChangeEmailAction()
    data class OnVerifyEmailResult(val result: OnboardingIntents.VerifyEmailResult) :
        ChangeEmailAction()
}
