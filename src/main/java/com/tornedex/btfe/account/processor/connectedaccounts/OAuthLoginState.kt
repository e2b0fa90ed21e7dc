/*
 * Outputs of OAuthLoginProcessor: leave the screen, or load the given OAuth URL.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

sealed class OAuthLoginState {
    data object NavigateBack : OAuthLoginState()
    data class LoadWebView(val oauthUrl: String) : OAuthLoginState()
}
