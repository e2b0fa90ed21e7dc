/*
 * Turns leaderboard entries into display rows with accessibility labels. A sole rank-1 entry
 * becomes a separate leader row, and the remaining rows get corner rounding so they read as one
 * grouped block. Labels are chosen by whether the entry is credited to the current user and
 * whether it has a rank.
 */
package com.tornedex.btfe.earnings.transformer

import android.content.res.Resources
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.ui.adapter.LeaderboardItem
import com.tornedex.btfe.earnings.ui.adapter.RoundCornersState
import com.tornedex.btfe.models.LeaderboardEntry

/**
 * Transform network models into display models.
 */
class LeaderboardEntryTransformer(
    private val resources: Resources,
) {
    /**
     * A null currentUserCredited counts as false, and a null rank selects the no-rank string
     * variant.
     */
    fun buildAccessibilityLabel(entry: LeaderboardEntry): String = when {
        entry.currentUserCredited == true && entry.rank != null ->
            resources.getString(
                R.string.leaderboard_accessibility_current_selected_entry,
                entry.rank,
                entry.displayName,
                entry.displayValue
            )
        entry.currentUserCredited == true ->
            resources.getString(
                R.string.leaderboard_accessibility_current_selected_entry_no_rank,
                entry.displayName,
                entry.displayValue
            )
        entry.rank != null ->
            resources.getString(
                R.string.leaderboard_accessibility_entry_rank,
                entry.rank,
                entry.displayName,
                entry.displayValue
            )
        else ->
            resources.getString(
                R.string.leaderboard_accessibility_entry_no_rank,
                entry.displayName,
                entry.displayValue
            )
    }

    fun buildEntryItems(entries: List<LeaderboardEntry>): List<LeaderboardItem> {
        val rankOneCount = entries.count { it.rank == 1 }
        // When exactly one entry has rank 1, it is shown as the leader and the rounded block
        // starts at index 1. When rank 1 is tied or absent, the block starts at 0 and nobody is
        // singled out. For example, ranks [1,2,3] give leader, TOP, BOTTOM, while ranks [1,1,2]
        // give TOP, NONE, BOTTOM.
        val firstNonTopPosition = if (rankOneCount == 1) 1 else 0
        val lastItemPosition = entries.size - 1
        return entries.mapIndexed { index, entry ->
            when {
                entry.rank == 1 && firstNonTopPosition != 0 ->
                    LeaderboardItem.CurrentLeader(entry, buildAccessibilityLabel(entry))
                else -> {
                    // The first-position check comes first, so a block of one row, e.g. ranks
                    // [1,2], gets SINGLE rather than BOTTOM. An empty list maps to nothing.
                    val roundCornersState = when (index) {
                        firstNonTopPosition ->
                            if (index == lastItemPosition) {
                                RoundCornersState.SINGLE
                            } else {
                                RoundCornersState.TOP
                            }
                        lastItemPosition -> RoundCornersState.BOTTOM
                        else -> RoundCornersState.NONE
                    }
                    LeaderboardItem.Entry(entry, entry.rank == 1, roundCornersState, buildAccessibilityLabel(entry))
                }
            }
        }
    }

}
