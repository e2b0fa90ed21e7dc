/*
 * Lists the outputs the processor pushes to its state stream: navigation targets, an external URL
 * to open, and whether to show the opt-out.
 */
package com.tornedex.btfe.account.processor

sealed class LegalAndPrivacyState {
    data object NavigateToDoNotSellMyData : LegalAndPrivacyState()
    data object NavigateToManageCookies : LegalAndPrivacyState()
    data object NavigateToPrivacyPolicy : LegalAndPrivacyState()
    data object NavigateToTermsOfUse : LegalAndPrivacyState()
    data class NavigateToWebBrowser(val webUrl: String) : LegalAndPrivacyState()
    data class ShowLegalAndPrivacyViews(val showCcpaOptOut: Boolean) : LegalAndPrivacyState()
}
