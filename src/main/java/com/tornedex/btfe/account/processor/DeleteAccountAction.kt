/*
 * User actions in a delete-account flow; only the confirm and text-change cases carry the reason
 * string, the rest hold no data.
 */
package com.tornedex.btfe.account.processor

sealed class DeleteAccountAction {

    data object TermsAndConditionsClicked : DeleteAccountAction()

    data class ConfirmDeleteAccountClicked(val deleteReason: String) : DeleteAccountAction()

    data class DeleteAccountReasonTextChanged(val deleteReason: String) : DeleteAccountAction()

    data object DeleteAccountButtonClicked : DeleteAccountAction()

    data object CloseButtonClicked : DeleteAccountAction()
}
