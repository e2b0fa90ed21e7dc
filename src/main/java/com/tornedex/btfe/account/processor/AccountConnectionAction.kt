package com.tornedex.btfe.account.processor

import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.navigation.intent.AccountConnectionIntents

/**
 * Actions dispatched by AccountConnectionProcessor.handleAction, which has no else branch, so each
 * new subclass needs a matching branch there.
 */
sealed class AccountConnectionAction {
    /**
     * Action to handle when the connection result dialog is dismissed.
     */
    data object ConnectionResultDismissed : AccountConnectionAction()

    /**
     * Action to handle when a new Account Connection is created.
     *
     * @param arguments [AccountConnectionIntents.AccountConnectionArguments]
     */
    data class Created(val arguments: AccountConnectionIntents.AccountConnectionArguments) :
        AccountConnectionAction()

    /**
     * Action to handle when a new authorization code has been receieved from the partner.
     *
     * @param authorizationCode The received authorization code, may be null.
     * @param partner The instance of the partner being linked.
     */
    data class ReceivedAuthorizationCode(
        val authorizationCode: String?,
        val partner: Partner
    ) :
        AccountConnectionAction()
}
