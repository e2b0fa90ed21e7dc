/*
 * Holds the two row layouts of the archived leaderboards list, each inflating its own binding and
 * casting the shared binding back to that type in bind. The adapter's view type decides which
 * holder gets which item, so the casts rely on that pairing.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.databinding.ArchivedLeaderboardHeaderBinding
import com.tornedex.btfe.earnings.databinding.ArchivedLeaderboardItemBinding
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.PublishRelay

internal sealed class ArchivedItemViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {

    class PastLeaderboardViewHolder(parent: ViewGroup) : ArchivedItemViewHolder(ArchivedLeaderboardItemBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bind(item: ArchivedLeaderboardItem.PastLeaderboard, pastLeaderboardRelay: PublishRelay<Leaderboard>) {
            with(binding as ArchivedLeaderboardItemBinding) {
                // Each click pushes this row's leaderboard into the relay passed in by the
                // adapter, and the listener is replaced on every rebind, so a recycled view
                // reports its current item.
                root.setOnClickListener {
                    pastLeaderboardRelay.accept(item.leaderboard)
                }
                pastLeaderboardName.text = item.leaderboard.title
                dateRange.text = item.dateRange
            }
        }
    }

    class HeaderViewHolder(parent: ViewGroup) : ArchivedItemViewHolder(ArchivedLeaderboardHeaderBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bind(item: ArchivedLeaderboardItem.Header) {
            with(binding as ArchivedLeaderboardHeaderBinding) {
                header.text = item.title
                // The first header sits flush at the top, and every later one gets a 16dp gap
                // above it, converted to pixels and truncated by toInt.
                val topMarginDp = if (item.isFirst) {
                    0
                } else {
                    16
                }
                root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = root.context.dpToPx(topMarginDp).toInt()
                }
            }
        }
    }
}
