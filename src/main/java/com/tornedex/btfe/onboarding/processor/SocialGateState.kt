/*
 * Defines the closed set of screen states and one-off events for a social sign-in gate:
 * app-preview visibility, dialogs, progress and navigation targets. Objects carry no data, while
 * the data classes carry what the receiver needs, such as a URL, an error or link data.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.service.repository.KochavaLinkData

/**
 * Because the class is sealed, a `when` over it can be exhaustive without an else branch, so
 * adding a subtype forces every such `when` to handle it.
 */
sealed class SocialGateState {

    data object ShowAppPreview : SocialGateState()

    data object HideAppPreview : SocialGateState()

    data class ShowEmailAlreadyTakenDialog(val accountType: String) : SocialGateState()

    data object NavigateToCreateAccount : SocialGateState()

    data object NavigateToMainUi : SocialGateState()

    data object NavigateToPrivacyPolicy : SocialGateState()

    data class NavigateToTerms(val navigateToCompleteProfileNext: Boolean) : SocialGateState()

    data object NavigateToAgeGate : SocialGateState()

    data object DismissErrorDialog : SocialGateState()

    data object DismissBottomSheetDialog : SocialGateState()

    /**
     * A single state type covers both in-progress and finished work, told apart by isComplete.
     */
    data class PerformingWork(val isComplete: Boolean, val type: AccountType) : SocialGateState()

    data class NavigateToCompleteProfile(val hasSchool: Boolean) : SocialGateState()

    data class NavigateToWeb(val url: String) : SocialGateState()

    data class ShowLoginErrorDialog(val binding: SubmissionError) : SocialGateState()

    data class AccountNotAssociated(val accountSuccess: AccountSuccess) : SocialGateState()

    data class NavigateToActivity(val kochavaLinkData: KochavaLinkData) : SocialGateState()

    data object NavigateToAppPreview : SocialGateState()
}
