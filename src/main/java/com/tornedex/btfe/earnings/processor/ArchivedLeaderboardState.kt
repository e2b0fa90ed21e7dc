/*
 * States that ArchivedLeaderboardProcessor emits: a full replacement list of adapter items,
 * navigation to one leaderboard's detail, or a back-stack pop for the up button.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.ArchivedLeaderboardItem
import com.tornedex.btfe.models.Leaderboard

sealed class ArchivedLeaderboardState {
    data class UpdateList(val adapterList: List<ArchivedLeaderboardItem>) : ArchivedLeaderboardState()
    data class NavigateToPastLeaderboardDetail(val leaderboard: Leaderboard) : ArchivedLeaderboardState()
    data object PopBackStack : ArchivedLeaderboardState()
}
