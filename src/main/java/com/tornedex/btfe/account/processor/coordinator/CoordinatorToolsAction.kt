/*
 * Inputs for a coordinator tools screen: a view-created event with an optional subroute, and one
 * tap action for each tool entry.
 */
package com.tornedex.btfe.account.processor.coordinator

sealed class CoordinatorToolsAction {
    data class OnViewCreated(val subroute: String?): CoordinatorToolsAction()

    data object CustomLeaderboardsClicked: CoordinatorToolsAction()
    data object HistoricalEarningsClicked: CoordinatorToolsAction()
    data object MessagesClicked : CoordinatorToolsAction()
    data object SchoolEarningsGoalClicked: CoordinatorToolsAction()
}
