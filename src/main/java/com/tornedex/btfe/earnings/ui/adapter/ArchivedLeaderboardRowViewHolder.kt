/*
 * Binds the three row kinds of a past leaderboard's detail list, each holder inflating its own
 * layout and casting the binding back to it in bind. An entry shows a rank number, a ribbon for
 * first place or a dash for no rank, while the two headers copy text.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.PastLeaderboardDetailHeaderBinding
import com.tornedex.btfe.earnings.databinding.PastLeaderboardDetailRowEntryBinding
import com.tornedex.btfe.earnings.databinding.PastLeaderboardDetailRowHeaderBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.ui.common.BindingViewHolder

sealed class ArchivedLeaderboardRowViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {

    class PastLeaderboardEntryViewHolder(parent: ViewGroup) :
        ArchivedLeaderboardRowViewHolder(
            PastLeaderboardDetailRowEntryBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        ) {
        fun bind(item: ArchivedLeaderboardRow.PastLeaderboardEntry) {
            with(binding as PastLeaderboardDetailRowEntryBinding) {
                // The rank text is hidden only for first place, where the ribbon takes its spot,
                // and a null or any other rank keeps it shown.
                ldDetailRank.isVisible = item.rank == null || item.rank != 1
                // A null rank shows the no-rank dash string, e.g. rank 3 shows "3" and rank 1 sets
                // text that stays hidden.
                ldDetailRank.text = when {
                    item.rank == null -> {
                        ldDetailRank.isVisible = true
                        itemView.resources.getString(R.string.leaderboard_no_rank_dash)
                    }
                    else -> item.rank.toString()
                }
                // INVISIBLE rather than GONE keeps the ribbon's space reserved in the row for
                // every rank.
                ldRibbonIcon.visibility =
                    if (item.rank != null && item.rank == 1) View.VISIBLE else View.INVISIBLE
                ldDetailClassName.text = item.className
                ldDetailAmountBoxTops.text = item.amountBoxTops
                // Gives the row a spoken description from the prepared accessibility string.
                root.contentDescription = item.accessibilityString
            }
        }
    }

    class DateRangeHeaderViewHolder(parent: ViewGroup) :
        ArchivedLeaderboardRowViewHolder(
            PastLeaderboardDetailHeaderBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        ) {
        fun bind(item: ArchivedLeaderboardRow.Header) {
            with(binding as PastLeaderboardDetailHeaderBinding) {
                lbStartDate.text = item.startDate
                lbEndDate.text = item.endDate
            }
        }
    }

    class RowHeaderViewHolder(parent: ViewGroup) :
        ArchivedLeaderboardRowViewHolder(
            PastLeaderboardDetailRowHeaderBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        ) {
        fun bind(item: ArchivedLeaderboardRow.RowHeader) {
            with(binding as PastLeaderboardDetailRowHeaderBinding) {
                // headerRes is a string resource id, resolved against the row's context at bind
                // time.
                ldDetailRowHeader.text = root.context.getString(item.headerRes)
            }
        }
    }
}
