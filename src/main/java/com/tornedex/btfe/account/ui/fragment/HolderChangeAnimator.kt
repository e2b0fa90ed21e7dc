/*
 * Animates changes in the referrals list. For three holder types, any change animation is skipped
 * by finishing both holders at once. All other referral holders get DefaultItemAnimator's standard
 * change animation. The choice depends on the old holder's type only.
 */
package com.tornedex.btfe.account.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.account.ui.adapter.ReferralsViewHolder

class HolderChangeAnimator : DefaultItemAnimator() {

    /**
     * oldHolder is cast to ReferralsViewHolder<*>, so a holder of any other type throws
     * ClassCastException. Because the when covers each subtype listed, it can be used as an
     * expression returning the Boolean. newHolder's type is never checked.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
    ): Boolean = when (oldHolder as ReferralsViewHolder<*>) {
        is ReferralsViewHolder.CodeCardViewHolder -> {
            // Both holders are reported finished before returning. false means no animation is pending for this
            // pair, so runPendingAnimations does nothing for it.
            dispatchAnimationFinished(oldHolder)
            dispatchAnimationFinished(newHolder)
            false
        }
        is ReferralsViewHolder.MainHeaderViewHolder -> {
            // These branches do the same as the code-card branch: they skip the change animation
            // and return false.
            dispatchAnimationFinished(oldHolder)
            dispatchAnimationFinished(newHolder)
            false
        }
        is ReferralsViewHolder.DescriptionViewHolder -> {
            dispatchAnimationFinished(oldHolder)
            dispatchAnimationFinished(newHolder)
            false
        }

        is ReferralsViewHolder.HowItWorksViewHolder -> super.animateChange(
            oldHolder,
            newHolder,
            preInfo,
            postInfo,
        )
        is ReferralsViewHolder.ReferralStatusViewHolder -> super.animateChange(
            oldHolder,
            newHolder,
            preInfo,
            postInfo,
        )
        is ReferralsViewHolder.ReferralsEmptyViewHolder -> super.animateChange(
            oldHolder,
            newHolder,
            preInfo,
            postInfo,
        )
        is ReferralsViewHolder.ReferralsHeaderViewHolder -> super.animateChange(
            oldHolder,
            newHolder,
            preInfo,
            postInfo,
        )
        is ReferralsViewHolder.ReferralsSkeletonViewHolder -> super.animateChange(
            oldHolder,
            newHolder,
            preInfo,
            postInfo,
        )
        is ReferralsViewHolder.ShareViewHolder -> super.animateChange(
            oldHolder,
            newHolder,
            preInfo,
            postInfo,
        )
    }
}
