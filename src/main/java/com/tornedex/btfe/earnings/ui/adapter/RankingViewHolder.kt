/*
 * Supplies two leaderboard view holders: one shows the current leader card, the other a ranking
 * row whose background, ribbon and rank text depend on its entry. The row background is either a
 * rounded shape tinted with a fill color or a plain color drawable when no corners are rounded.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.LeaderboardCurrentLeaderBinding
import com.tornedex.btfe.earnings.databinding.LeaderboardEntryBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.ui.common.BindingViewHolder

sealed class RankingViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class CardViewHolder(parent: ViewGroup) :
        RankingViewHolder(LeaderboardCurrentLeaderBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bind(item: LeaderboardItem.CurrentLeader) = with(binding as LeaderboardCurrentLeaderBinding) {
            root.contentDescription = item.accessibilityString
            leaderboardDisplayName.text = item.leaderboardEntry.displayName
            leaderboardDisplayValue.text = item.leaderboardEntry.displayValue
        }
    }

    class LeaderboardViewHolder(parent: ViewGroup) :
        RankingViewHolder(LeaderboardEntryBinding.inflate(parent.layoutInflater, parent, false)) {
        /**
         * Null until the first bind, then mirrors currentUserCredited, which may itself be null;
         * only this holder can write it.
         */
        var selected: Boolean? = null
            private set

        fun bind(item: LeaderboardItem.Entry) = with(binding as LeaderboardEntryBinding) {
            selected = item.leaderboardEntry.currentUserCredited
            root.contentDescription = item.accessibilityString
            // Bottom padding is forced to 0 on every bind, while the other three sides keep their
            // current values.
            entryLayout.setPadding(
                entryLayout.paddingLeft,
                entryLayout.paddingTop,
                entryLayout.paddingRight,
                0
            )
            entryLayout.background = createBackground(item)

            // The ribbon keeps its space even when hidden.
            leaderboardEntryRibbon.isInvisible = !item.displayAsLeader
            // Leaders show no rank text; otherwise rank 3 prints "3", while a null or non-positive
            // rank shows the dash string.
            leaderboardRank.text =
                if (item.displayAsLeader) {
                    null
                } else {
                    if ((item.leaderboardEntry.rank ?: 0) > 0) {
                        "${item.leaderboardEntry.rank}"
                    } else {
                        root.resources.getString(R.string.leaderboard_no_rank_dash)
                    }
                }
            leaderboardEntryDisplayName.text = item.leaderboardEntry.displayName
            leaderboardEntryDisplayValue.text = item.leaderboardEntry.displayValue
        }

        private fun createBackground(item: LeaderboardItem.Entry): Drawable? {
            // Only currentUserCredited == true picks the selected color; false and null both fall
            // back to white.
            val selectedLeaderboardBackground =
                if (item.leaderboardEntry.currentUserCredited == true) R.color.selected_leaderboard_background else com.tornedex.btfe.R.color.white

            return if (item.roundCornersState != RoundCornersState.NONE) {
                when (item.roundCornersState) {
                    RoundCornersState.TOP -> R.drawable.background_top_rounded_8dp
                    RoundCornersState.BOTTOM -> R.drawable.background_bottom_rounded_8dp
                    RoundCornersState.SINGLE -> com.tornedex.btfe.R.drawable.background_rounded_8dp
                    // The outer if already excludes NONE, so this branch is never taken and only
                    // completes the when.
                    RoundCornersState.NONE -> null
                }?.let { ContextCompat.getDrawable(binding.root.context, it) }?.apply {
                    // SRC_IN keeps the shape's alpha and replaces its color with the fill, so the
                    // rounded corners stay transparent.
                    colorFilter =
                            PorterDuffColorFilter(
                            binding.root.context.getColor(selectedLeaderboardBackground),
                                PorterDuff.Mode.SRC_IN
                            )
                }
            } else {
                // With no rounded corners a flat color fills the whole row.
                ColorDrawable(binding.root.context.getColor(selectedLeaderboardBackground))
            }
        }
    }
}
