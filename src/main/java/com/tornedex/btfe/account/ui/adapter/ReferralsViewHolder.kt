/*
 * Provides one RecyclerView view holder for each referrals row layout, each built from a generated
 * view binding. Each subclass inflates its own layout with the parent's layout inflater. The
 * sealed base passes the binding type B up to BindingViewHolder. As a result, code that creates a
 * holder for a given row gets the matching binding type without a cast.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.account.databinding.InviteCodeCardBinding
import com.tornedex.btfe.account.databinding.InviteDescriptionBinding
import com.tornedex.btfe.account.databinding.InviteHeaderBinding
import com.tornedex.btfe.account.databinding.InviteHowItWorksBinding
import com.tornedex.btfe.account.databinding.InviteReferralHeaderBinding
import com.tornedex.btfe.account.databinding.InviteReferralStatusBinding
import com.tornedex.btfe.account.databinding.InviteShareBinding
import com.tornedex.btfe.account.databinding.ViewHolderInviteReferralsEmptyBinding
import com.tornedex.btfe.account.databinding.ViewHolderInviteReferralsSkeletonBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.ui.common.BindingViewHolder

/**
 * Because the class is sealed, a when over the holder type can cover all nine layouts
 * exhaustively.
 */
sealed class ReferralsViewHolder<B : ViewBinding>(binding: B) : BindingViewHolder<B>(binding) {

    /**
     * attachToRoot is false because RecyclerView adds the item view itself and rejects a holder
     * whose view is already attached when created. The same applies to every holder below.
     */
    class MainHeaderViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<InviteHeaderBinding>(InviteHeaderBinding.inflate(parent.requireLayoutInflater(), parent, false))

    class ReferralsEmptyViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<ViewHolderInviteReferralsEmptyBinding>(ViewHolderInviteReferralsEmptyBinding.inflate(parent.requireLayoutInflater(), parent, false))

    class ReferralsSkeletonViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<ViewHolderInviteReferralsSkeletonBinding>(ViewHolderInviteReferralsSkeletonBinding.inflate(parent.requireLayoutInflater(), parent, false))

    class DescriptionViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<InviteDescriptionBinding>(InviteDescriptionBinding.inflate(parent.requireLayoutInflater(), parent, false))

    class CodeCardViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<InviteCodeCardBinding>(InviteCodeCardBinding.inflate(parent.requireLayoutInflater(), parent, false))

    class ShareViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<InviteShareBinding>(InviteShareBinding.inflate(parent.requireLayoutInflater(), parent, false))

    class ReferralsHeaderViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<InviteReferralHeaderBinding>(InviteReferralHeaderBinding.inflate(parent.requireLayoutInflater(), parent, false))

    class HowItWorksViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<InviteHowItWorksBinding>(InviteHowItWorksBinding.inflate(parent.requireLayoutInflater(), parent, false))

    /**
     * Its binding is built from the parent's context and layout params like the others, so sizing
     * comes from the parent at inflation time.
     */
    class ReferralStatusViewHolder(parent: ViewGroup) :
        ReferralsViewHolder<InviteReferralStatusBinding>(InviteReferralStatusBinding.inflate(parent.requireLayoutInflater(), parent, false))
}
