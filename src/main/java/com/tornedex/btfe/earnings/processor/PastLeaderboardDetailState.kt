/*
 * Outputs of the past-leaderboard processor: a new list of archived leaderboard rows, or a
 * back-stack pop.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.ArchivedLeaderboardRow

sealed class PastLeaderboardDetailState {
  data class UpdateList(val pastLeaderboardDetails: List<ArchivedLeaderboardRow>) : PastLeaderboardDetailState()
  data object PopBackStack : PastLeaderboardDetailState()
}
