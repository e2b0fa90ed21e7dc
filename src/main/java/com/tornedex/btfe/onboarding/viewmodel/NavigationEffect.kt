package com.tornedex.btfe.onboarding.viewmodel

import com.tornedex.btfe.service.repository.KochavaLinkData

sealed class NavigationEffect {
    data object NavigateBack : NavigationEffect()
    /**
     * Individual alerts in this list may be null, and the list itself may be empty.
     */
    data class NavigateToSummaryScreen(val registrationErrors: List<RegistrationUIAlert?>) : NavigationEffect()
    data class NavigateToHomeScreen(val kochavaLinkData: KochavaLinkData?) : NavigationEffect()
}
