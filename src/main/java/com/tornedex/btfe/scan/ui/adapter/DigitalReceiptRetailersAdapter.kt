/*
 * Shows digital receipt retailers, an Other row and two section headings in one list, and exposes
 * taps as Rx streams. getItemViewType turns each item subtype into a number, onCreateViewHolder
 * turns that number back into a holder class, and onBindViewHolder gives each clickable holder its
 * relay. The two relays are shared by every bound row, so one subscriber sees clicks from all
 * rows.
 */
package com.tornedex.btfe.scan.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class DigitalReceiptRetailersAdapter : DiffListAdapter<DigitalReceiptRetailersItem, DigitalReceiptViewHolder<*>>() {
    private val retailerClicks = PublishRelay.create<DigitalReceiptRetailer>()
    private val otherClicks = PublishRelay.create<Unit>()
    /**
     * hide() exposes only the Observable side, so callers can subscribe but cannot push events
     * into the relays.
     */
    val retailerClickEvents: Observable<DigitalReceiptRetailer> = retailerClicks.hide()
    val otherClickEvents: Observable<Unit> = otherClicks.hide()

    /**
     * These numbers must match the when in onCreateViewHolder: Other gives 0, which creates
     * OtherViewHolder, and a Retailer gives 1, which creates RetailerViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DigitalReceiptRetailersItem.Retailer -> 1
        is DigitalReceiptRetailersItem.Other -> 0
        is DigitalReceiptRetailersItem.SectionTitleUploadReceipt -> 2
        is DigitalReceiptRetailersItem.SectionTitleForwardViaEmail -> 3
    }

    override fun onBindViewHolder(holder: DigitalReceiptViewHolder<*>, position: Int) {
        // The cast to Retailer holds only because a RetailerViewHolder is created for view type 1,
        // which only Retailer items produce. The two title holders get nothing bound.
        when (holder) {
            is DigitalReceiptViewHolder.RetailerViewHolder -> holder.bind(getItem(position) as DigitalReceiptRetailersItem.Retailer, retailerClicks)
            is DigitalReceiptViewHolder.OtherViewHolder -> holder.bind(otherClicks)
            is DigitalReceiptViewHolder.ForwardViaEmailViewHolder -> Unit
            is DigitalReceiptViewHolder.UploadReceiptViewHolder -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> DigitalReceiptViewHolder.OtherViewHolder(parent)
        1 -> DigitalReceiptViewHolder.RetailerViewHolder(parent)
        2 -> DigitalReceiptViewHolder.UploadReceiptViewHolder(parent)
        3 -> DigitalReceiptViewHolder.ForwardViaEmailViewHolder(parent)
        else -> error("Unexpected view type: $viewType")
    }
}
