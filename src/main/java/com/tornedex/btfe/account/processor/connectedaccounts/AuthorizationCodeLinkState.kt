/*
 * States the authorization code link screen can be sent to: open the terms of use or privacy
 * policy, close a partner's account connection, or close the screen.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class AuthorizationCodeLinkState {
    data object NavigateToTermsOfUse : AuthorizationCodeLinkState()
    data object NavigateToPrivacyPolicy : AuthorizationCodeLinkState()
    data class CloseAccountConnection(val partner: Partner) : AuthorizationCodeLinkState()
    data object CloseScreen : AuthorizationCodeLinkState()
}
