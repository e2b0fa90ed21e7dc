/*
 * Inputs to OAuthLoginProcessor: a back press, and view creation carrying the OAuth partner whose
 * URL is loaded.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.Partner

sealed class OAuthLoginAction {
    data object BackButtonClicked : OAuthLoginAction()
    data class OnViewCreated(val partner: Partner.OAuthPartner) : OAuthLoginAction()
}
