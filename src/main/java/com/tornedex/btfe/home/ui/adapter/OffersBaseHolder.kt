/*
 * Defines a closed set of list view holders, each inflating its own generated view binding with
 * the parent's layout inflater. Passing false for attachToRoot leaves adding the view to the
 * parent to the list rather than the holder. The base type keeps the binding only as a plain
 * ViewBinding, so a subclass that needs specific views must cast it back, as the skeleton holder
 * does before starting its animation.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.home.databinding.MonthlyChallengesAvailableRewardsBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesDetailsDescriptionBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesDisclaimerBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesMainHeaderBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesProgressCardBinding
import com.tornedex.btfe.ui.common.BindingViewHolder

sealed class OffersBaseHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding){

    class CaughtUpHolder(parent : ViewGroup) : OffersBaseHolder(
        MonthlyChallengesAvailableRewardsBinding.inflate(parent.requireLayoutInflater(), parent, false) )

    class FeaturedHolder(parent : ViewGroup) : OffersBaseHolder(
        MonthlyChallengesDetailsDescriptionBinding.inflate(parent.requireLayoutInflater(), parent, false)
    )

    class PersonalizedHolder(parent : ViewGroup) : OffersBaseHolder(
        MonthlyChallengesDisclaimerBinding.inflate(parent.requireLayoutInflater(), parent, false)
    )

    class TileHolder(parent: ViewGroup) :
        OffersBaseHolder(
        MonthlyChallengesMainHeaderBinding.inflate(parent.requireLayoutInflater(), parent, false)
    )

    class SkeletonHolder(parent: ViewGroup) : OffersBaseHolder(
        MonthlyChallengesProgressCardBinding.inflate(parent.requireLayoutInflater(), parent, false)
    ) {
        /**
         * Casts the stored binding back to the concrete type this holder inflated, then plays the
         * confetti view's animation; the cast holds because this holder's constructor passes only
         * that binding.
         */
        fun stopShimmer() {
            val binding = binding as MonthlyChallengesProgressCardBinding
            binding.monthlyChallengesDetailsConfettiBurst.playAnimation()
        }
    }
}
