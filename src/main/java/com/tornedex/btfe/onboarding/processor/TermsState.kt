/*
 * Lists the states TermsProcessor emits to the terms screen: documents, dialogs, navigation,
 * progress and failures. PerformingWork's isComplete is false while the accept call runs and true
 * once it ends.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.models.SubmissionError

sealed class TermsState {
    data object ShowTermsAndConditions : TermsState()
    data object ShowPrivacyPolicy : TermsState()
    data object ShowPrivacySettings : TermsState()
    data object ShowOfficialRules : TermsState()
    data object ShowTermsOfUse : TermsState()
    data object ShowConfirmRejectTerms : TermsState()
    data object TermsAccepted : TermsState()
    data object DismissErrorDialog : TermsState()
    data object NavigateToOnboarding : TermsState()
    data class PerformingWork(val isComplete: Boolean) : TermsState()
    data class UnknownNetworkFailure(val binding: SubmissionError) : TermsState()
}
