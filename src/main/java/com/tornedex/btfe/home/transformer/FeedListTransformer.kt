/*
 * Turns a page of marketing feed messages into adapter rows and always ends the list with one
 * footer row. The footer is CaughtUp once the last page is reached and Skeleton otherwise.
 * placeholders returns two Skeleton rows without needing any data.
 */
package com.tornedex.btfe.home.transformer

import com.tornedex.btfe.home.ui.adapter.WhatsNewItem
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.network.response.Metadata

class FeedListTransformer {
    fun empty(): List<WhatsNewItem> {
        return emptyList()
    }

    fun transform(
        networkItems: List<MarketingFeedItem>,
        metadata: Metadata
    ): List<WhatsNewItem> {
        // Each item becomes a Message. The explicit toMutableList<WhatsNewItem> widens the list
        // type so a CaughtUp or Skeleton footer can be added. For example, page 3 of 3, or beyond
        // it, gives CaughtUp, while page 2 of 3 gives Skeleton.
        return networkItems.map(::toFeedItem).toMutableList<WhatsNewItem>().apply {
            add(
                if (metadata.page >= metadata.totalPages) {
                    WhatsNewItem.CaughtUp
                } else {
                    WhatsNewItem.Skeleton
                }
            )
        }
    }

    fun placeholders(): List<WhatsNewItem.Skeleton> {
        return listOf(
            WhatsNewItem.Skeleton,
            WhatsNewItem.Skeleton
        )
    }

    fun toFeedItem(item: MarketingFeedItem): WhatsNewItem.Message {
        // The when must stay exhaustive, so each new MarketingFeedItem type needs a branch here.
        return when (item) {
            is MarketingFeedItem.FeedMessage -> WhatsNewItem.Message(item)
        }
    }
}
