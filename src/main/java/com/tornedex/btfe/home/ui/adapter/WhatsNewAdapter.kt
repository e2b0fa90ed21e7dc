/*
 * Feeds a list of What's New entries into a RecyclerView and turns taps on message rows into two
 * event streams. Each item kind maps to a view type, and each view type to a holder. Only message
 * holders are bound, and they receive the adapter's own relays, so every row reports to the same
 * two streams.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class WhatsNewAdapter : DiffListAdapter<WhatsNewItem, WhatsNewViewHolder>() {

    /**
     * PublishRelay hands a tap only to the subscribers present at that moment; nothing is replayed
     * to late subscribers.
     */
    private val actionRelay = PublishRelay.create<MarketingFeedItemWithProduct>()
    private val learnMoreRelay = PublishRelay.create<MarketingFeedItemWithProduct>()

    /**
     * hide() exposes the relay as a plain Observable, so callers can subscribe but cannot push
     * events.
     */
    fun getActionEvents(): Observable<MarketingFeedItemWithProduct> = actionRelay.hide()

    fun getLearnMoreEvents(): Observable<MarketingFeedItemWithProduct> = learnMoreRelay.hide()

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            WhatsNewItem.CaughtUp -> TYPE_CAUGHT_UP
            is WhatsNewItem.Message -> TYPE_MESSAGE
            WhatsNewItem.Skeleton -> TYPE_SKELETON
        }
    }

    override fun onBindViewHolder(holder: WhatsNewViewHolder, position: Int) {
        when (holder) {
            is WhatsNewViewHolder.WhatsNewSkeletonHolder -> Unit
            is WhatsNewViewHolder.WhatsNewMessageHolder ->
                holder.bind(getItem(position) as WhatsNewItem.Message, actionRelay, learnMoreRelay)

            is WhatsNewViewHolder.WhatsNewCaughtUpHolder -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhatsNewViewHolder {
        return when (viewType) {
            // Type 0, used for CaughtUp items, creates WhatsNewSkeletonHolder, which inflates the
            // caught-up layout. Type 3 likewise creates WhatsNewCaughtUpHolder, which inflates the
            // skeleton layout.
            TYPE_CAUGHT_UP -> WhatsNewViewHolder.WhatsNewSkeletonHolder(parent)
            TYPE_MESSAGE -> WhatsNewViewHolder.WhatsNewMessageHolder(parent)
            TYPE_SKELETON -> WhatsNewViewHolder.WhatsNewCaughtUpHolder(parent)
            else -> error("Unexpected Whats New Feed type")
        }
    }

    companion object {

        /**
         * These values only need to differ from one another, since they are private to this
         * adapter.
         */
        private const val TYPE_CAUGHT_UP = 0
        private const val TYPE_MESSAGE = 1
        private const val TYPE_SKELETON = 3
    }
}
