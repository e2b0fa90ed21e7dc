/*
 * Events from the authorization-code link screen. Only connecting and view creation carry data,
 * the partner or its name. The other three are singleton objects without payload.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class AuthorizationCodeLinkAction {
    data class ConnectPartnerClicked(val partner: Partner) : AuthorizationCodeLinkAction()

    data class OnViewCreated(val partnerName: String) : AuthorizationCodeLinkAction()

    data object CloseButtonClicked : AuthorizationCodeLinkAction()

    data object PrivacyPolicyClicked : AuthorizationCodeLinkAction()

    data object TermsOfUseClicked : AuthorizationCodeLinkAction()
}
