/*
 * Events from the connected account detail screen. Creating the view carries both the client id
 * and the partner name, the disconnect click carries only the partner name, and the confirmation
 * carries only the client id.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

sealed class ConnectedAccountDetailAction {
    data class OnViewCreated(val clientId: String, val partnerName: String) : ConnectedAccountDetailAction()
    data class DisconnectButtonClicked(val partnerName: String) : ConnectedAccountDetailAction()
    data class DisconnectConfirmClicked(val clientId: String) : ConnectedAccountDetailAction()
    data object InfoIconClicked : ConnectedAccountDetailAction()
}
