/*
 * A sealed set of states and events covering submit enablement, error dialogs, navigation targets
 * and progress, so a `when` over it can be exhaustive.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.service.repository.KochavaLinkData

sealed class WelcomeBackState {
    /**
     * One variant carries both cases: the flag enables or disables submission.
     */
    data class UserCanSubmit(val canSubmit: Boolean): WelcomeBackState()

    data class ShowLoginErrorDialog(val binding: SubmissionError): WelcomeBackState()

    data object DismissErrorDialog: WelcomeBackState()

    data object NavigateToResetPassword: WelcomeBackState()

    data object NavigateToPrivacyPolicy: WelcomeBackState()

    /**
     * The flag tells the receiver whether profile completion follows the terms screen.
     */
    data class NavigateToTerms(val navigateToCompleteProfileNext: Boolean): WelcomeBackState()

    data object NavigateToSignUp: WelcomeBackState()

    data class NavigateToCompleteProfile(val hasSchool: Boolean): WelcomeBackState()

    data object ShowSignUpDialog: WelcomeBackState()

    /**
     * One variant marks both the start and the end of work through isComplete.
     */
    data class PerformingWork(val isComplete: Boolean): WelcomeBackState()

    data class NavigateToActivity(val kochavaLinkData: KochavaLinkData): WelcomeBackState()

    data object NavigateToMainUI: WelcomeBackState()

    data object ShowAuthorizationErrorDialog: WelcomeBackState()
}
