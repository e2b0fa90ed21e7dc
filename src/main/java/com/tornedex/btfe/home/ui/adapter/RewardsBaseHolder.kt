/*
 * Holder family for reward rows, with one variant that inflates the progressive reward item layout
 * without attaching it to the parent. The binding is kept only as a plain ViewBinding, so code
 * that binds data must cast it to reach specific views.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.home.databinding.MonthlyChallengesProgressiveRewardItemBinding
import com.tornedex.btfe.ui.common.BindingViewHolder

sealed class RewardsBaseHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {

    class RewardsViewHolder(parent : ViewGroup):
        RewardsBaseHolder(
            MonthlyChallengesProgressiveRewardItemBinding.inflate(
                parent.requireLayoutInflater(),
                parent,
                false
            )
        )
}
