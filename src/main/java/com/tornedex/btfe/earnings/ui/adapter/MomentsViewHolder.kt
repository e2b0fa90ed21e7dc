/*
 * Provides one view holder per moments row kind, each inflating its own binding into the parent
 * without attaching it. The sealed base lets MomentsAdapter choose a holder with an exhaustive
 * when, and each bind casts the stored binding back to its concrete binding type.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.databinding.MomentsEarningsBinding
import com.tornedex.btfe.earnings.databinding.MomentsHeaderBinding
import com.tornedex.btfe.earnings.databinding.MomentsSkeletonBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.tornedex.btfe.ui.earnings.EarningStatusStyler
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

sealed class MomentsViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class EarningsViewHolder(parent: ViewGroup) :
        MomentsViewHolder(MomentsEarningsBinding.inflate(parent.layoutInflater, parent, false)) {

        /**
         * Amounts always use US currency formatting whatever the device locale, e.g. 12.5 prints
         * as "$12.50".
         */
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        /**
         * Month names follow the device locale, and the override zone converts the item's
         * ZonedDateTime to the system zone before printing, so an entry near midnight can show a
         * different day than in its own zone.
         */
        private val dateFormat = DateTimeFormatter
            .ofPattern("MMM dd, yyyy", Locale.getDefault())
            .withZone(ZoneId.systemDefault())

        private val statusBinder = EarningStatusStyler()

        fun bind(item: MomentsItem.Earnings) = with(binding as MomentsEarningsBinding) {
            retailer.text = item.retailer
            dollar.text = currencyFormat.format(item.dollars)
            date.text = dateFormat.format(item.date)

            // The styler gets both the chip and the amount view, so the status can change how the
            // amount looks too.
            statusBinder.applyDisplayStatus(
                earningItemDisplayStatus = item.displayStatus ?: EarningStatusStyler.EarningDisplayStatus.ACCEPTED,
                chipTextView = status,
                amountTextView = dollar
            )
        }
    }

    class HeaderViewHolder(parent: ViewGroup) :
        MomentsViewHolder(MomentsHeaderBinding.inflate(parent.layoutInflater, parent, false)) {

        /**
         * A LocalDate carries no instant, so the override zone never shifts the printed day here.
         */
        private val dateFormat = DateTimeFormatter
            .ofPattern("MMM dd, yyyy", Locale.getDefault())
            .withZone(ZoneId.systemDefault())

        fun bind(item: MomentsItem.Header) = with(binding as MomentsHeaderBinding) {
            textView.text = when (item) {
                is MomentsItem.Header.Resource -> root.context.getString(item.headerRes)
                is MomentsItem.Header.Value -> dateFormat.format(item.header)
            }
        }
    }

    class SkeletonViewHolder(parent: ViewGroup) :
        MomentsViewHolder(MomentsSkeletonBinding.inflate(parent.layoutInflater, parent, false))
}
