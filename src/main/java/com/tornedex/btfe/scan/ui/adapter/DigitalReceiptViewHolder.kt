/*
 * Builds the views for each row kind of the retailer list. Retailer and Other rows share one
 * layout but fill it differently. Both push taps into a relay that the adapter passes to bind,
 * while the two section-title holders only inflate their layouts.
 */
package com.tornedex.btfe.scan.ui.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tornedex.btfe.extensions.requirecontext.addLoadListener
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.DigitalReceiptForwardViaEmailSectionTitleBinding
import com.tornedex.btfe.scan.databinding.DigitalReceiptRetailerBinding
import com.tornedex.btfe.scan.databinding.DigitalReceiptUploadReceiptSectionTitleBinding
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.Relay

/**
 * Being sealed lets the adapter's when over holder types cover every subclass without an else
 * branch.
 */
sealed class DigitalReceiptViewHolder<VB : ViewBinding>(binding: VB) : BindingViewHolder<VB>(binding) {
    class RetailerViewHolder(parent: ViewGroup) : DigitalReceiptViewHolder<DigitalReceiptRetailerBinding>(
        DigitalReceiptRetailerBinding.inflate(parent.layoutInflater, parent, false)
    ) {
        /**
         * run makes the retailer the receiver, so symbolUrl and name are its properties and this
         * is the retailer itself.
         */
        fun bind(item: DigitalReceiptRetailersItem.Retailer, clickRelay: Relay<DigitalReceiptRetailer>) = item.digitalReceiptRetailer.run {
            // If the logo fails to load, Glide shows the fallback drawable. The load listener adds
            // the round border foreground only on success and clears it otherwise, so a recycled
            // view never keeps a border left over from an earlier row.
            Glide.with(binding.root)
                .load(symbolUrl)
                .error(R.drawable.ic_digital_receipt_retailers_fallback)
                .addLoadListener { success ->
                    binding.digitalReceiptRetailerLogo.foreground =
                        if (success) ContextCompat.getDrawable(binding.root.context, com.tornedex.btfe.R.drawable.circle_retailer_logo_border)
                        else null
                }
                .circleCrop()
                .into(binding.digitalReceiptRetailerLogo)
            // Text and click listener are set again on every bind, so a reused view shows, and
            // emits, the retailer it is bound to now.
            binding.digitalReceiptRetailerTitle.text = name
            binding.root.setOnClickListener { clickRelay.accept(this) }
        }
    }

    /**
     * Reuses the retailer row layout but shows a fixed icon and text instead of loading a logo.
     */
    class OtherViewHolder(parent: ViewGroup) : DigitalReceiptViewHolder<DigitalReceiptRetailerBinding>(
        DigitalReceiptRetailerBinding.inflate(parent.layoutInflater, parent, false)
    ) {
        fun bind(clickRelay: Relay<Unit>) {
            // Clears any foreground or background the shared layout sets, so the static Other icon
            // shows without the retailer framing.
            binding.digitalReceiptRetailerLogo.foreground = null
            binding.digitalReceiptRetailerLogo.background = null
            binding.digitalReceiptRetailerLogo.setImageResource(R.drawable.ic_digital_receipt_retailers_other)
            binding.digitalReceiptRetailerTitle.text = binding.root.context.getString(R.string.digital_receipt_retailers_other)
            binding.root.setOnClickListener { clickRelay.accept(Unit) }
        }
    }

    /**
     * Has no bind method: the adapter binds nothing to either section-title holder.
     */
    class UploadReceiptViewHolder(parent: ViewGroup) : DigitalReceiptViewHolder<DigitalReceiptUploadReceiptSectionTitleBinding>(
        DigitalReceiptUploadReceiptSectionTitleBinding.inflate(parent.layoutInflater, parent, false)
    )

    class ForwardViaEmailViewHolder(parent: ViewGroup) : DigitalReceiptViewHolder<DigitalReceiptForwardViaEmailSectionTitleBinding>(
        DigitalReceiptForwardViaEmailSectionTitleBinding.inflate(parent.layoutInflater, parent, false)
    )
}
