/*
 * Wraps leaderboard entries as list items whose ids come from the entry, so diffing matches rows
 * by entry. Entry carries the row styling, and CurrentLeader is the featured card.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.tornedex.btfe.models.LeaderboardEntry
import com.tornedex.btfe.ui.common.Identifiable

sealed class LeaderboardItem : Identifiable {
  data class Entry(
    val leaderboardEntry: LeaderboardEntry,
    val displayAsLeader: Boolean,
    val roundCornersState: RoundCornersState,
    val accessibilityString: String
  ) : LeaderboardItem() {
    override val id: String
      get() = leaderboardEntry.id
  }

  data class CurrentLeader(
    val leaderboardEntry: LeaderboardEntry,
    val accessibilityString: String
  ) : LeaderboardItem() {
    override val id: String
      get() = leaderboardEntry.id
  }
}
