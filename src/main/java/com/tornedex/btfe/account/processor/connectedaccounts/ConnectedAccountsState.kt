/*
 * Outcomes a connected-accounts processor can emit: loading, error modals and dialogs, the partner
 * rows to render, and where to navigate next. A collector can switch exhaustively over the
 * subclasses, and data classes compare by value, so two identical emissions are equal.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.account.ui.adapter.PartnerListRow
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.SubmissionError

sealed class ConnectedAccountsState {

    data class ShowConnectedAccountsLoading(val showSkeleton: Boolean) : ConnectedAccountsState()

    data class ShowConnectedAccountsPartnerErrorsModal(val linkedPartnerErrorsList: List<Partner>) :
        ConnectedAccountsState()

    data class ShowDisconnectErrorDialog(val binding: SubmissionError) : ConnectedAccountsState()

    data class PartnersError(val binding: SubmissionError) : ConnectedAccountsState()

    /**
     * targetPartner is nullable, so a returned list need not single out any partner.
     */
    data class PartnersReturned(val items: List<PartnerListRow>, val targetPartner: Partner?) :
        ConnectedAccountsState()

    data class NavigateToAccountConnection(val partner: Partner) : ConnectedAccountsState()
    data class NavigateToConnectedAccountDetails(
        val partner: Partner,
        val partnerHasEarningsIssue: Boolean
    ) : ConnectedAccountsState()

    data class NavigateToWebBrowser(val webUrl: String) : ConnectedAccountsState()

    data object NavigateBack : ConnectedAccountsState()
}
