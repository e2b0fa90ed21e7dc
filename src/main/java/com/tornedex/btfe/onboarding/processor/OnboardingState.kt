package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.onboarding.ui.view.GateSheetView

/**
 * OnboardingState is a set of states that the Onboarding flow can enter.
 */
sealed class OnboardingState {
    data object AskUserForRegistrationInfo : OnboardingState()
    /**
     * Defaults to false, so the reset password option stays hidden unless requested.
     */
    data class AskUserForCredentials(val showResetPassword: Boolean = false) : OnboardingState()
    /**
     * A null gateSheet means the gate shows without promotion details.
     */
    data class ShowGate(val gateSheet: GateSheetView.GateSheetArguments?) : OnboardingState()
    data object ShowDeletedAccountMessage : OnboardingState()
    data object ShowLoggedOutErrorDialog : OnboardingState()
}
