/*
 * Defines every state an account-connection flow can emit: closing the screen, toggling loading,
 * opening the link screen for a given partner kind, and reporting success or failure.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.models.Partner

sealed class AccountConnectionState {
    data object CloseScreen : AccountConnectionState()
    data object StartLoading : AccountConnectionState()
    data object StopLoading : AccountConnectionState()
    /**
     * Each navigation state takes its own partner subtype, so a when over these states selects the
     * link screen by type.
     */
    data class NavigateToAccountNumberPartnerLink(val partner: Partner.AccountNumberPartner) : AccountConnectionState()
    data class NavigateToExternalLoginLink(val partner: Partner.ExternalLoginPartner) : AccountConnectionState()
    data class NavigateToAuthorizationCodePartnerLink(val partner: Partner.AuthorizationCodePartner) : AccountConnectionState()
    data class NavigateToOAuthPartnerLink(val partner: Partner.OAuthPartner) : AccountConnectionState()
    data class ShowAccountConnectionSuccess(val partner: Partner) : AccountConnectionState()
    /**
     * Failure carries only display text, with no partner.
     */
    data class ShowAccountConnectionFailure(val errorMessage: String, val errorTitle: String) : AccountConnectionState()
}
