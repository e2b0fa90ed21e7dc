/*
 * Lists the user and lifecycle events a leaderboard screen sends to its processor as a sealed
 * hierarchy that a when expression can match exhaustively; three of the events carry data.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.ui.scan.ScanMenuResult

sealed class LeaderboardAction {
    data object PermissionsSettingsClicked : LeaderboardAction()
    data object InfoIconClicked : LeaderboardAction()
    data object SeePastLeaderboardsClicked : LeaderboardAction()
    data class OnLeaderboardUpdated(val leaderboardTitle: String) : LeaderboardAction()
    /**
     * Names the school whose leaderboard should be reloaded.
     */
    data class RefreshLeaderboard(val school: ResourceItem) : LeaderboardAction()
    data object OnViewCreated : LeaderboardAction()
    data object UpClicked : LeaderboardAction()
    data object ScanClicked : LeaderboardAction()
    data class OnScanMenuResult(val result: ScanMenuResult) : LeaderboardAction()
}
