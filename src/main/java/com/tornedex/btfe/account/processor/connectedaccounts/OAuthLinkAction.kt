/*
 * Lists the user events and lifecycle signals that OAuthLinkProcessor turns into analytics calls
 * or OAuthLinkState emissions; each subclass is matched by one branch of handleAction there.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class OAuthLinkAction {
    data class ConnectPartnerClicked(val partner: Partner) : OAuthLinkAction()
    data object CloseButtonClicked : OAuthLinkAction()
    data object TermsOfUseClicked : OAuthLinkAction()
    data object PrivacyPolicyClicked : OAuthLinkAction()
    data class SetLoadingState(val isLoading: Boolean) : OAuthLinkAction()
    data class OnViewCreated(val partnerName: String) : OAuthLinkAction()
    /**
     * A null pendingState makes the processor emit nothing.
     */
    data class OnResumed(val pendingState: OAuthLinkState?) : OAuthLinkAction()
}
