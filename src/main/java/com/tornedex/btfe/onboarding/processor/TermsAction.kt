/*
 * Lists the events the terms screen sends to TermsProcessor. ViewCreated and IAgreeButtonTouched
 * carry shouldUpdateServer, which chooses between the registration flow and the flow that also
 * updates the server.
 */
package com.tornedex.btfe.onboarding.processor

sealed class TermsAction {
    data class ViewCreated(val shouldUpdateServer: Boolean) : TermsAction()
    data object PrivacyPolicyButtonTouched : TermsAction()
    data object TermsOfUseButtonTouched : TermsAction()
    data object PrivacySettingsButtonTouched : TermsAction()
    data object OfficialRulesButtonTouched : TermsAction()
    data object CloseButtonTouched : TermsAction()
    data object BackButtonTouched : TermsAction()
    data object OkButtonTouchedOnErrorDialog : TermsAction()
    data class IAgreeButtonTouched(val shouldUpdateServer: Boolean) : TermsAction()
    data object RejectTermsConfirmed : TermsAction()
}
