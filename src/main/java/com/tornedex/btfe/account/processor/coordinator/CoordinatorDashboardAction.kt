/*
 * Lists the events the coordinator dashboard can raise. OnResumed carries an optional pending
 * state, OnViewCreated carries an optional subroute defaulting to null, and the rest are
 * argumentless clicks.
 */
package com.tornedex.btfe.account.processor.coordinator

sealed class CoordinatorDashboardAction {
    data class OnResumed(val pendingState: CoordinatorDashboardState?) : CoordinatorDashboardAction()
    data class OnViewCreated(val subroute: String? = null) : CoordinatorDashboardAction()
    data object ChecklistClicked : CoordinatorDashboardAction()

    data object ToolsClicked : CoordinatorDashboardAction()

    data object ResourcesClicked : CoordinatorDashboardAction()

    data object UpClicked : CoordinatorDashboardAction()

    data object SettingsClicked : CoordinatorDashboardAction()
}
