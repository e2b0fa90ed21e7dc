/*
 * View holders for the connected partner list. The header and footer only inflate layouts. The
 * partner row holder fills the name, link state, error icon and logo, and pushes the tapped
 * Partner into the relay given at construction.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tornedex.btfe.account.databinding.ConnectedAccountFooterBinding
import com.tornedex.btfe.account.databinding.ConnectedAccountHeaderBinding
import com.tornedex.btfe.account.databinding.ConnectedAccountPartnerBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.PublishRelay

sealed class PartnerListViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class HeaderViewHolder(parent: ViewGroup) : PartnerListViewHolder(
        ConnectedAccountHeaderBinding.inflate(parent.layoutInflater, parent, false)
    )

    class PartnerRowViewHolder(parent: ViewGroup, val clickRelay: PublishRelay<Partner>) : PartnerListViewHolder(
        ConnectedAccountPartnerBinding.inflate(parent.layoutInflater, parent, false)
    ) {
        fun bind(item: PartnerListRow.PartnerItem) {
            (binding as ConnectedAccountPartnerBinding).apply {
                partnerTitle.text = item.partner.getName()
                // INVISIBLE keeps the indicator's space, and a skeleton hides it even for a linked
                // partner: linked with showSkeleton true gives connected INVISIBLE and skeleton
                // VISIBLE.
                partnerConnected.visibility = if (item.partner.isLinked() && !item.showSkeleton) View.VISIBLE else View.INVISIBLE
                partnerConnectedSkeleton.visibility = if (item.showSkeleton) View.VISIBLE else View.GONE
                errorIcon.visibility = if (item.showErrorIcon) View.VISIBLE else View.GONE
                root.setOnClickListener { clickRelay.accept(item.partner) }
                // Glide ties the load to the row's view, and loading into partnerLogo again on a
                // recycled row replaces the earlier request for that view.
                Glide.with(root)
                    .load(item.partner.getSymbol())
                    .fitCenter()
                    .into(partnerLogo)
            }
        }
    }

    class FooterViewHolder(parent: ViewGroup) : PartnerListViewHolder(
        ConnectedAccountFooterBinding.inflate(parent.layoutInflater, parent, false)
    )
}
