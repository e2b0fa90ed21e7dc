/*
 * Shows archived leaderboard rows in a list adapter that tracks changes between lists, with one
 * view type and one holder for each ArchivedLeaderboardRow subtype. getItemViewType chooses the
 * type from the row's class, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts the row at that position to the type the holder expects. The three steps must match: a new
 * row subtype needs a new constant and a branch in each when.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.ui.common.DiffListAdapter

class PastLeaderboardDetailAdapter : DiffListAdapter<ArchivedLeaderboardRow, ArchivedLeaderboardRowViewHolder>() {

    companion object {
        /**
         * View type ids passed between getItemViewType and onCreateViewHolder. They must stay
         * distinct.
         */
        const val DATE_RANGE_HEADER_TYPE = 0
        const val ROW_HEADER_TYPE = 1
        const val LEADERBOARD_ENTRY_TYPE = 2
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it covers every subtype.
        return when (getItem(position)) {
            is ArchivedLeaderboardRow.Header -> DATE_RANGE_HEADER_TYPE
            is ArchivedLeaderboardRow.RowHeader -> ROW_HEADER_TYPE
            is ArchivedLeaderboardRow.PastLeaderboardEntry -> LEADERBOARD_ENTRY_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchivedLeaderboardRowViewHolder {
        return when (viewType) {
            DATE_RANGE_HEADER_TYPE -> ArchivedLeaderboardRowViewHolder.DateRangeHeaderViewHolder(parent)
            ROW_HEADER_TYPE -> ArchivedLeaderboardRowViewHolder.RowHeaderViewHolder(parent)
            LEADERBOARD_ENTRY_TYPE -> ArchivedLeaderboardRowViewHolder.PastLeaderboardEntryViewHolder(parent)
            else -> error("Unexpected Past Leaderboards Detail Item type: $viewType.")
        }
    }

    /**
     * Each cast works because the holder was created for the view type of the row at this same
     * position. If the type mapping and the holder choice disagree, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: ArchivedLeaderboardRowViewHolder, position: Int) {
        when (holder) {
            is ArchivedLeaderboardRowViewHolder.DateRangeHeaderViewHolder -> {
                holder.bind(
                    getItem(position) as ArchivedLeaderboardRow.Header,
                )
            }
            is ArchivedLeaderboardRowViewHolder.RowHeaderViewHolder -> {
                holder.bind(
                    getItem(position) as ArchivedLeaderboardRow.RowHeader,
                )
            }
            is ArchivedLeaderboardRowViewHolder.PastLeaderboardEntryViewHolder -> {
                holder.bind(
                    getItem(position) as ArchivedLeaderboardRow.PastLeaderboardEntry,
                )
            }
        }
    }
}
