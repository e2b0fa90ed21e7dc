package com.tornedex.btfe.onboarding.viewmodel

import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.service.repository.KochavaLinkData

sealed class NavigationEffect {
    data object NavigateBack : NavigationEffect()
    /**
     * The server's validation errors, for the summary screen to show.
     */
    data class NavigateToSummaryScreen(val registrationErrors: List<RegistrationError>) : NavigationEffect()
    data class NavigateToHomeScreen(val kochavaLinkData: KochavaLinkData?) : NavigationEffect()
}
