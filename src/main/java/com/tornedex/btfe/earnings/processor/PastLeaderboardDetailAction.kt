/*
 * A sealed set of actions for the past-leaderboard detail screen: an up click, or view creation
 * carrying the archived leaderboard.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.Leaderboard

sealed class PastLeaderboardDetailAction {
    data object UpClicked : PastLeaderboardDetailAction()

    data class OnViewCreated(
        val archivedLeaderboard: Leaderboard,
    ) : PastLeaderboardDetailAction()
}
