/*
 * Lists the states the dashboard processor emits: one list update carrying rows and the current
 * school name, and four navigation targets.
 */
package com.tornedex.btfe.account.processor.coordinator

import com.tornedex.btfe.account.ui.adapter.CoordinatorRow

sealed class CoordinatorDashboardState {
    data class UpdateAdapterList(val newAdapterList: List<CoordinatorRow>, val currentSchool: String) : CoordinatorDashboardState()
    data object NavigateToCoordinatorAccount : CoordinatorDashboardState()
    data class NavigateToWebBrowser(val webUrl: String) : CoordinatorDashboardState()
    /**
     * The processor sends a null subroute for both the plain tools route and the tools click.
     */
    data class NavigateToTools(val subroute: String? = null) : CoordinatorDashboardState()
    data object PopBackStack : CoordinatorDashboardState()
}
