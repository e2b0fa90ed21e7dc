/*
 * Backs the nested available rewards list of the detail screen. Each HomeItem.RewardsRow gets one
 * view type and one holder kind, and binding loads the reward image with Glide and sets the title
 * and description texts.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tornedex.btfe.home.databinding.MonthlyChallengesProgressiveRewardItemBinding
import com.tornedex.btfe.ui.common.DiffListAdapter

internal class MonthlyChallengesDetailsRewardsAdapter :
    DiffListAdapter<HomeItem, RewardsBaseHolder>() {

    internal companion object {
        private const val REWARDS_ROW_VIEW = 1
    }

    /**
     * Compiles without an else only because RewardsRow covers every HomeItem subtype.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HomeItem.RewardsRow -> REWARDS_ROW_VIEW
    }

    /**
     * Any number other than REWARDS_ROW_VIEW throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsBaseHolder = when (viewType) {
        REWARDS_ROW_VIEW -> RewardsBaseHolder.RewardsViewHolder(parent)
        else -> error("Unexpected viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RewardsBaseHolder, position: Int) =
        bindRow(holder, position)

    private fun bindRewardsRow(
        holder: RewardsBaseHolder.RewardsViewHolder,
        rewardsRow: HomeItem.RewardsRow,
    ) {
        (holder.binding as MonthlyChallengesProgressiveRewardItemBinding).apply {
            // Load reward image.
            Glide.with(root).load(rewardsRow.reward.rewardsImage).into(rewardImage)

            // Set reward title.
            rewardTitle.text = rewardsRow.reward.rewardsTitle

            // Set reward description.
            rewardDescription.text = rewardsRow.reward.rewardsDescription
        }
    }

    /**
     * The cast to RewardsRow holds while every HomeItem is a RewardsRow; holder kinds other than
     * RewardsViewHolder are not bound.
     */
    private fun bindRow(holder: RewardsBaseHolder, position: Int) {
        val row = getItem(position)
        when (holder) {
            is RewardsBaseHolder.RewardsViewHolder -> bindRewardsRow(holder, row as HomeItem.RewardsRow)
        }
    }
}
