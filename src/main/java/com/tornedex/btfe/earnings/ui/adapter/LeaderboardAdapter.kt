/*
 * Shows a leaderboard in a RecyclerView, using a card layout for the current leader and a row
 * layout for each entry. getItemViewType maps the item kinds to types 0 and 1, and
 * onCreateViewHolder maps those types back to holders. bindHolder then casts each item to match
 * its holder, so the adapter's list must hold only LeaderboardItem values.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.tornedex.btfe.ui.common.Identifiable

internal class LeaderboardAdapter : DiffListAdapter<Identifiable, RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder =
    when (viewType) {
      0 -> RankingViewHolder.CardViewHolder(parent)
      1 -> RankingViewHolder.LeaderboardViewHolder(parent)
      else -> error("Unexpected Leaderboard type: $viewType")
    }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    bindHolder(holder as RankingViewHolder, position)
  }

  override fun getItemViewType(position: Int): Int {
    // Any item that is not a LeaderboardItem fails this cast at runtime.
    val item = getItem(position) as LeaderboardItem
    return when (item) {
      is LeaderboardItem.CurrentLeader -> 0
      is LeaderboardItem.Entry -> 1
    }
  }

  fun bindHolder(holder: RankingViewHolder, position: Int) {
    when (holder) {

      is RankingViewHolder.CardViewHolder -> {
        holder.bind(getItem(position) as LeaderboardItem.CurrentLeader)
      }
      is RankingViewHolder.LeaderboardViewHolder -> {
        holder.bind(getItem(position) as LeaderboardItem.Entry)
      }
    }
  }

  companion object
}
