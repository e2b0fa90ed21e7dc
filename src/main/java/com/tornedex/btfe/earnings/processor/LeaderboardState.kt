/*
 * Lists every state the leaderboard screen can be told to show or act on, from loading and the
 * filled board to dialogs and navigation. Because the class is sealed, a when over it can cover
 * each case without an else branch.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.LeaderboardItem
import com.tornedex.btfe.models.LeaderboardArchive
import com.tornedex.btfe.models.SubmissionError

sealed class LeaderboardState{
    data object ShowLoading : LeaderboardState()
    /**
     * Holds the board ready for display: the dates and remaining time as strings, progress as an
     * Int, the rows for the adapter and the archive they belong to.
     */
    data class UpdateLeaderboard(
        val title: String,
        val eventEndDate: String,
        val eventStartDate: String,
        val eventTimeRemaining: String,
        val percentComplete: Int,
        val adapterList: List<LeaderboardItem>,
        val leaderboardArchive: LeaderboardArchive
    ) : LeaderboardState()

    data class ShowPermissionsError(val shouldShowRequestPermissionRationale: Boolean) : LeaderboardState()
    data object ShowPastLeaderboards: LeaderboardState()
    data object PopBackStack: LeaderboardState()
    data class ShowLeaderboardInfoDialog(val binding: SubmissionError) : LeaderboardState()
    data class ShowErrorDialog(val retryAction: LeaderboardAction, val binding: SubmissionError): LeaderboardState()
    data class NavigateToScan(val sessionId: String): LeaderboardState()
    data class NavigateToScanWalkthrough(val sessionId: String) : LeaderboardState()
    data class NavigateToDigitalReceipts(val attemptId: String) : LeaderboardState()
    data object NavigateToPermissionsSettings : LeaderboardState()
    data object ShowScanMenuBottomSheet : LeaderboardState()
}
