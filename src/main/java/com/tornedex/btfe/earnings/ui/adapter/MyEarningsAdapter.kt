/*
 * Renders the earnings list from EarningsItem rows, picking a view holder per item subclass and
 * turning taps in those holders into Observables. The adapter owns five PublishRelays and hands
 * them to holders in onBindViewHolder, so every bound holder of one kind pushes into the same
 * relay. Consumers subscribe through hide() and so cannot emit. Item subclass, view type constant
 * and holder class must stay aligned across the three overrides, or the casts in onBindViewHolder
 * throw ClassCastException.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class MyEarningsAdapter : DiffListAdapter<EarningsItem, EarningsViewHolder<*>>() {

    /**
     * A PublishRelay emits only to current subscribers, so taps made before anyone subscribes are
     * dropped.
     */
    private val earningsClickRelay: PublishRelay<Any> = PublishRelay.create()
    private val statementClickRelay: PublishRelay<Any> = PublishRelay.create()
    private val cardClickRelay: PublishRelay<Any> = PublishRelay.create()
    private val scanClickRelay: PublishRelay<Any> = PublishRelay.create()
    private val headerClickRelay: PublishRelay<Any> = PublishRelay.create()

    /**
     * Created once at construction, while the getters below wrap their relay in a new hidden
     * Observable on each access; both forward the same events.
     */
    val headerClicks: Observable<Any> = headerClickRelay.hide()

    val earningsClicks: Observable<Any>
        get() = earningsClickRelay.hide()

    val statementClicks: Observable<Any>
        get() = statementClickRelay.hide()

    val cardClicks: Observable<Any>
        get() = cardClickRelay.hide()

    val scanClicks: Observable<Any>
        get() = scanClickRelay.hide()

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EarningsItem.Statistics -> VIEW_TYPE_STATISTICS
            is EarningsItem.EarningsEntry -> VIEW_TYPE_EARNINGS
            is EarningsItem.EmptyItem -> VIEW_TYPE_SCAN
            is EarningsItem.ErrorItem -> VIEW_TYPE_REFRESH
            is EarningsItem.HeaderItem -> VIEW_TYPE_HEADER
            is EarningsItem.SkeletonItem -> VIEW_TYPE_SKELETON
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningsViewHolder<*> =
        when (viewType) {
            VIEW_TYPE_STATISTICS -> EarningsViewHolder.StatisticsViewHolder(parent)
            VIEW_TYPE_EARNINGS -> EarningsViewHolder.EarningsEntryViewHolder(parent)
            VIEW_TYPE_SCAN -> EarningsViewHolder.ScanViewHolder(parent)
            VIEW_TYPE_REFRESH -> EarningsViewHolder.RefreshViewHolder(parent)
            VIEW_TYPE_HEADER -> EarningsViewHolder.HeaderViewHolder(parent)
            VIEW_TYPE_SKELETON -> EarningsViewHolder.SkeletonViewHolder(parent)
            else -> error("Unexpected Earnings Moments type: $viewType.")
        }

    /**
     * Scan and refresh rows carry no item data and get only a relay; refresh rows feed
     * statementClicks and statistics rows feed cardClicks.
     */
    override fun onBindViewHolder(holder: EarningsViewHolder<*>, position: Int) =
        when (holder) {
            is EarningsViewHolder.StatisticsViewHolder ->
                holder.bind(getItem(position) as EarningsItem.Statistics, cardClickRelay)

            is EarningsViewHolder.EarningsEntryViewHolder ->
                holder.bind(getItem(position) as EarningsItem.EarningsEntry, earningsClickRelay)

            is EarningsViewHolder.ScanViewHolder ->
                holder.bind(scanClickRelay)

            is EarningsViewHolder.RefreshViewHolder ->
                holder.bind(statementClickRelay)

            is EarningsViewHolder.HeaderViewHolder ->
                holder.bind(getItem(position) as EarningsItem.HeaderItem, headerClickRelay)

            is EarningsViewHolder.SkeletonViewHolder -> Unit
        }

    data class InfoClick(val type: SubmissionError)

    companion object {
        private const val VIEW_TYPE_STATISTICS = 0
        private const val VIEW_TYPE_EARNINGS = 1
        private const val VIEW_TYPE_SCAN = 2
        private const val VIEW_TYPE_REFRESH = 3
        private const val VIEW_TYPE_HEADER = 4
        private const val VIEW_TYPE_SKELETON = 5
    }
}
