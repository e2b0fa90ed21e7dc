/*
 * Every outcome the delete-account processor can emit: dialog and navigation requests, the
 * progress, success and failure phases of deletion, and delete-button toggles. Only Error carries
 * data.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.models.SubmissionError

sealed class DeleteAccountState {
    data object ShowTermsAndConditions : DeleteAccountState()
    data object ShowConfirmDeleteAccountDialog : DeleteAccountState()

    data object NavigateToAccount : DeleteAccountState()
    data object DeletingAccount : DeleteAccountState()
    data object Success : DeleteAccountState()
    data class Error(val binding: SubmissionError) : DeleteAccountState()

    data object EnableDeleteAccountButton : DeleteAccountState()
    data object DisableDeleteAccountButton : DeleteAccountState()
}
