/*
 * User clicks fed to ExternalLoginLinkProcessor, one object for each link or button.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

sealed class ExternalLoginLinkAction {
    data object PrivacyPolicyClicked : ExternalLoginLinkAction()
    data object TermsOfUseClicked : ExternalLoginLinkAction()
    data object LinkAccountClicked : ExternalLoginLinkAction()
}
