/*
 * Inflates and fills the views for each EarningsItem kind. Each holder inflates its own binding
 * into the parent without attaching it. The bind methods copy item fields into views and set click
 * listeners that push events into a PublishRelay passed in by the caller. The header sends an
 * InfoClick, an entry sends its Earning, and refresh and scan buttons send Unit. Listeners are set
 * again on every bind, so a reused holder only reports for the item it shows now.
 * SkeletonViewHolder only inflates its layout and has nothing to bind.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.jakewharton.rxrelay3.PublishRelay

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.MyEarningsCardBinding
import com.tornedex.btfe.earnings.databinding.ViewMyEarningsEarningsBinding
import com.tornedex.btfe.earnings.databinding.ViewMyEarningsEmptyBinding
import com.tornedex.btfe.earnings.databinding.ViewMyEarningsErrorBinding
import com.tornedex.btfe.earnings.databinding.ViewMyEarningsHeaderBinding
import com.tornedex.btfe.earnings.databinding.ViewMyEarningsSkeletonBinding
import com.tornedex.btfe.extensions.requirecontext.requireContext
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.tornedex.btfe.ui.earnings.EarningStatusStyler
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Sealed, so the only holders of this type are the subclasses in this file, each tied to one
 * binding class.
 */
sealed class EarningsViewHolder<T : ViewBinding>(binding: T) : BindingViewHolder<T>(binding) {

    class HeaderViewHolder(parent: ViewGroup) : EarningsViewHolder<ViewMyEarningsHeaderBinding>(
        ViewMyEarningsHeaderBinding.inflate(parent.layoutInflater, parent, false),
    ) {
        fun bind(
            item: EarningsItem.HeaderItem,
            infoClickRelay: PublishRelay<Any>,
        ) {
            val root = binding.root

            binding.header.text = root.context.getString(item.headerRes)
            // The tooltip strings are read when the tip is clicked, not when the row is bound.
            // They are wrapped as a CustomError before being sent through the relay.
            binding.infoTip.setOnClickListener {
                val tooltipTitle = root.resources.getString(R.string.my_earnings_tooltip_title)
                val tooltipText = root.resources.getString(R.string.my_earnings_tooltip_text)
                val error = SubmissionError.CustomError(tooltipTitle, tooltipText)
                infoClickRelay.accept(MyEarningsAdapter.InfoClick(error))
            }
        }
    }

    class SkeletonViewHolder(parent: ViewGroup) : EarningsViewHolder<ViewMyEarningsSkeletonBinding>(
        ViewMyEarningsSkeletonBinding.inflate(parent.layoutInflater, parent, false),
    )

    class EarningsEntryViewHolder(parent: ViewGroup) : EarningsViewHolder<ViewMyEarningsEarningsBinding>(
        ViewMyEarningsEarningsBinding.inflate(parent.layoutInflater, parent, false),
    ) {
        /**
         * Amounts are always formatted as US currency, whatever the device locale. For example,
         * 1234.5 becomes "$1,234.50".
         */
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        /**
         * Month name and locale follow the device. withZone converts the entry's instant to the
         * system zone before formatting, so a time near midnight in another zone can show as the
         * previous or next day.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()).withZone(ZoneId.systemDefault())
        private val statusFormatter = EarningStatusStyler()

        fun bind(
            item: EarningsItem.EarningsEntry,
            earningsRelay: PublishRelay<Any>,
        ) = with(binding) {
            // The relay gets the Earning model itself, not the list item.
            root.setOnClickListener { earningsRelay.accept(item.earningsActivity) }

            retailer.text = item.retailer
            dollar.text = currencyFormat.format(item.dollars)
            date.text = dateFormatter.format(item.date)
            // Visibility is set both ways because holders are reused. A drawable is loaded only
            // when an icon exists, and otherwise the view is hidden.
            typeIcon.visibility = if (item.earningsIcon != null) View.VISIBLE else View.GONE
            item.earningsIcon?.let {
                typeIcon.setImageDrawable(ContextCompat.getDrawable(root.context, it))
            }
            // Runs after the dollar text is set, so the status styling is applied to the formatted
            // amount. It also fills the status view.
            statusFormatter.applyDisplayStatus(item.displayStatus, status, dollar)

            // Reset on every bind for the same reuse reason as the icon.
            giveCreditAppliedLayout.visibility = if (item.giveCreditApplied) View.VISIBLE else View.GONE
        }
    }

    class StatisticsViewHolder(
        parent: ViewGroup,
    ) : EarningsViewHolder<MyEarningsCardBinding>(
        MyEarningsCardBinding.inflate(parent.layoutInflater, parent, false),
    ) {
        fun bind(
            item: EarningsItem.Statistics,
            refreshRelay: PublishRelay<Any>,
        ) = with(binding) {
            // The retry button sends Unit. Only the error state shows it.
            errorRefreshButton.setOnClickListener { refreshRelay.accept(Unit) }
            // Must run before the visibility changes below, so the switch between error, skeleton
            // and loaded states fades instead of jumping.
            TransitionManager.beginDelayedTransition(animationContainer, androidx.transition.Fade())

            when (item) {
                EarningsItem.Statistics.ErrorState -> {
                    errorContainer.visibility = View.VISIBLE
                    historyChartCard.visibility = View.GONE
                }
                is EarningsItem.Statistics.SkeletonStatistics -> {
                    errorContainer.visibility = View.GONE
                    with(historyChartCard) {
                        visibility = View.VISIBLE
                        joinedDate = item.joinedDate
                        // Missing school-year dates become empty strings, because the chart takes
                        // a non-null pair.
                        currentSchoolYearStartEndDate = Pair(item.currentSchoolYearStartDate ?: "", item.currentSchoolYearEndDate ?: "")
                        // Passes no stats, so the chart is shown with its dates only.
                        // LoadedStatistics later passes real stats to the same card.
                        setStats(null)
                    }
                }
                is EarningsItem.Statistics.LoadedStatistics -> {
                    errorContainer.visibility = View.GONE
                    with(historyChartCard) {
                        visibility = View.VISIBLE
                        joinedDate = item.joinedDate
                        currentSchoolYearStartEndDate = Pair(item.currentSchoolYearStartDate ?: "", item.currentSchoolYearEndDate ?: "")
                        setStats(item.stats)
                    }
                }
            }
        }
    }

    /**
     * Uses the error layout. Its button sends Unit through the refresh relay.
     */
    class RefreshViewHolder(parent: ViewGroup) : EarningsViewHolder<ViewMyEarningsErrorBinding>(
        ViewMyEarningsErrorBinding.inflate(parent.layoutInflater, parent, false),
    ) {
        fun bind(refreshRelay: PublishRelay<Any>) = with(binding) {
            refreshButton.setOnClickListener { refreshRelay.accept(Unit) }
        }
    }

    /**
     * Uses the empty-state layout. The scan button sends Unit through the relay it is given.
     */
    class ScanViewHolder(parent: ViewGroup) : EarningsViewHolder<ViewMyEarningsEmptyBinding>(
        ViewMyEarningsEmptyBinding.inflate(parent.layoutInflater, parent, false),
    ) {
        fun bind(scanRelay: PublishRelay<Any>) = with(binding) {
            scanButton.setOnClickListener { scanRelay.accept(Unit) }
        }
    }
}
