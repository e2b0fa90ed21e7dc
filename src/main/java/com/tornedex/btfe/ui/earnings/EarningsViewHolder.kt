/*
 * Defines one view holder per earnings row layout. Each holder inflates its generated view binding
 * against the RecyclerView parent and hands it, typed as B, to BindingViewHolder. Because the
 * class is sealed, every holder subtype is listed here, which lets code match on them
 * exhaustively.
 */
package com.tornedex.btfe.ui.earnings

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.databinding.EarningDetailHeaderInflatableBinding
import com.tornedex.btfe.databinding.EarningDetailMessageBinding
import com.tornedex.btfe.databinding.EarningDetailRowBinding
import com.tornedex.btfe.databinding.EarningDetailRowHeaderBinding
import com.tornedex.btfe.databinding.EarningsButtonBinding
import com.tornedex.btfe.databinding.EarningsCreditBinding
import com.tornedex.btfe.databinding.SkeletonEarningsRowBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.ui.common.BindingViewHolder

sealed class EarningsViewHolder<B : ViewBinding>(binding: B) : BindingViewHolder<B>(binding) {

    /**
     * Passing parent lets the inflater build layout params from it. attachToRoot false leaves
     * adding the view to RecyclerView, which attaches holder views itself.
     */
    class HeaderRowViewHolder(parent: ViewGroup) : EarningsViewHolder<EarningDetailHeaderInflatableBinding>(
        EarningDetailHeaderInflatableBinding.inflate(parent.layoutInflater, parent, false)
    )

    class SectionHeaderViewHolder(parent: ViewGroup) : EarningsViewHolder<EarningDetailRowHeaderBinding>(
        EarningDetailRowHeaderBinding.inflate(parent.layoutInflater, parent, false)
    )

    class EarningRowViewHolder(parent: ViewGroup) : EarningsViewHolder<EarningDetailRowBinding>(
        EarningDetailRowBinding.inflate(parent.layoutInflater, parent, false)
    )

    class CreditRowViewHolder(parent: ViewGroup) : EarningsViewHolder<EarningsCreditBinding>(
        EarningsCreditBinding.inflate(parent.layoutInflater, parent, false)
    )

    /**
     * This holder and MissedEarningsButtonViewHolder inflate the same EarningsButtonBinding
     * layout; only the holder type tells them apart.
     */
    class GiveCreditButtonViewHolder(parent: ViewGroup) : EarningsViewHolder<EarningsButtonBinding>(
        EarningsButtonBinding.inflate(parent.layoutInflater, parent, false)
    )

    class MissedEarningsButtonViewHolder(parent: ViewGroup) : EarningsViewHolder<EarningsButtonBinding>(
        EarningsButtonBinding.inflate(parent.layoutInflater, parent, false)
    )

    class MessageRowViewHolder(parent: ViewGroup) : EarningsViewHolder<EarningDetailMessageBinding>(
        EarningDetailMessageBinding.inflate(parent.layoutInflater, parent, false)
    )

    /**
     * Like the others, it inflates a fresh binding every time it is constructed, and nothing is
     * cached between holders.
     */
    class SkeletonViewHolder(parent: ViewGroup) : EarningsViewHolder<SkeletonEarningsRowBinding>(
        SkeletonEarningsRowBinding.inflate(parent.layoutInflater, parent, false)
    )
}
