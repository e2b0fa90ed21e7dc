/*
 * One-shot outputs the account-number screen reacts to: toggling the connect button, opening a
 * learn-more URL, or moving to the partner's account detail.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class AccountNumberLinkState {

    data class ConnectButtonEnabled(val connectButtonEnabled: Boolean): AccountNumberLinkState()

    data class NavigateToLeanMore(val learnMoreUrl: String): AccountNumberLinkState()

    data class NavigateToAccountDetail(val partner: Partner): AccountNumberLinkState()
}
