/*
 * User events from the account-number connect screen, each carrying the partner it concerns, for
 * the processor to turn into at most one state.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class AccountNumberLinkAction {

    data class LearnMoreClicked(val partner: Partner.AccountNumberPartner) : AccountNumberLinkAction()

    data class ConnectClicked(val partner: Partner): AccountNumberLinkAction()

    data class InputChanged(val input: String, val partner: Partner.AccountNumberPartner): AccountNumberLinkAction()
}
