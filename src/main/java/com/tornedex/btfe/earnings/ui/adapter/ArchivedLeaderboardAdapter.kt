/*
 * Shows archived leaderboards as headers mixed with clickable past-leaderboard rows, and reports
 * row clicks as a stream of Leaderboard values.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

internal class ArchivedLeaderboardAdapter : DiffListAdapter<ArchivedLeaderboardItem, ArchivedItemViewHolder>() {

    /**
     * Shared by every past-leaderboard holder, and clicks exposes it through hide so subscribers
     * can observe it but not emit into it.
     */
    private val clickRelay = PublishRelay.create<Leaderboard>()

    val clicks: Observable<Leaderboard>
        get() = clickRelay.hide()

    /**
     * Maps each item subclass to a constant below, e.g. a Header at any position gives 1, and
     * onCreateViewHolder maps that number back to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ArchivedLeaderboardItem.PastLeaderboard -> TYPE_PAST_LEADERBOARD
            is ArchivedLeaderboardItem.Header -> TYPE_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchivedItemViewHolder {
        // getItemViewType only produces 0 and 1, and any other value throws.
        return when (viewType) {
            TYPE_PAST_LEADERBOARD -> ArchivedItemViewHolder.PastLeaderboardViewHolder(parent)
            TYPE_HEADER -> ArchivedItemViewHolder.HeaderViewHolder(parent)
            else -> throw IllegalStateException("Unexpected Archived Leaderboards Item type: $viewType.")
        }
    }

    override fun onBindViewHolder(holder: ArchivedItemViewHolder, position: Int) {
        when (holder) {
            is ArchivedItemViewHolder.PastLeaderboardViewHolder -> holder.bind(getItem(position) as ArchivedLeaderboardItem.PastLeaderboard, clickRelay)
            is ArchivedItemViewHolder.HeaderViewHolder -> holder.bind(getItem(position) as ArchivedLeaderboardItem.Header)
        }
    }
    companion object {
        internal const val TYPE_PAST_LEADERBOARD = 0
        internal const val TYPE_HEADER = 1
    }
}
