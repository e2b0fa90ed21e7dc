/*
 * Navigation targets emitted by ExternalLoginLinkProcessor, each a data-free destination object.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

sealed class ExternalLoginLinkState {
    data object NavigateToPrivacyPolicy : ExternalLoginLinkState()
    data object NavigateToTermsOfUse : ExternalLoginLinkState()
}
