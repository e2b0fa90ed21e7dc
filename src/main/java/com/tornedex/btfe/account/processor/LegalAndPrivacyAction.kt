/*
 * Defines the inputs the legal-and-privacy processor handles: five link taps plus view-created and
 * resumed events.
 */
package com.tornedex.btfe.account.processor

sealed class LegalAndPrivacyAction {
    data object DoNotSellMyDataClick : LegalAndPrivacyAction()
    data object ManageCookiesClick : LegalAndPrivacyAction()
    /**
     * A non-null pendingState is re-emitted unchanged on resume; null emits nothing.
     */
    data class OnResumed(val pendingState: LegalAndPrivacyState?) : LegalAndPrivacyAction()
    data object OnViewCreated : LegalAndPrivacyAction()
    data object PrivacyPolicyClick : LegalAndPrivacyAction()
    data object TermsOfUseClick : LegalAndPrivacyAction()
    data object YourPrivacyChoicesClick : LegalAndPrivacyAction()
}
