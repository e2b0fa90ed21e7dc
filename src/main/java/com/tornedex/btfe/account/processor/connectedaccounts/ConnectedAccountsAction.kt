/*
 * Defines the closed set of events that ConnectedAccountsProcessor dispatches on. OnResumed
 * carries an optional pending state; when it is present, that state is replayed instead of
 * reloading partners.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class ConnectedAccountsAction {
    data object CancelErrorDialog : ConnectedAccountsAction()
    data class DisclaimerClick(val webUrl: String) : ConnectedAccountsAction()
    data class OnResumed(val clientId: String? = null, val pendingState: ConnectedAccountsState?) : ConnectedAccountsAction()
    data object OnViewCreated : ConnectedAccountsAction()
    data class PartnerClicked(val partner: Partner) : ConnectedAccountsAction()
    data class PartnerDisconnect(val clientId: String, val clientName: String) : ConnectedAccountsAction()
}
