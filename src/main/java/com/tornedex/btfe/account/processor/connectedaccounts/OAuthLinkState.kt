/*
 * Lists the outputs OAuthLinkProcessor publishes: three navigation targets, closing the screen,
 * and a loading flag that repeats SetLoadingState's Boolean.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class OAuthLinkState {
    data class NavigateToLogin(val partner: Partner) : OAuthLinkState()
    data object CloseScreen : OAuthLinkState()
    data object NavigateToPrivacyPolicy : OAuthLinkState()
    data object NavigateToTermsOfUse : OAuthLinkState()
    data class ShowLoading(val isLoading: Boolean) : OAuthLinkState()
}
