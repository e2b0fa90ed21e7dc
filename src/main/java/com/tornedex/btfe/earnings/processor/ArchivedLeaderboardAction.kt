/*
 * Events the archived leaderboard screen sends to ArchivedLeaderboardProcessor, which maps each
 * one to exactly one ArchivedLeaderboardState.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.models.LeaderboardArchive

sealed class ArchivedLeaderboardAction {
    data class OnViewCreated(val leaderboardArchive: LeaderboardArchive) : ArchivedLeaderboardAction()
    data class LeaderboardClicked(val leaderboard: Leaderboard) : ArchivedLeaderboardAction()
    data object UpClicked : ArchivedLeaderboardAction()
}
