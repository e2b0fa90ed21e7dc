package com.tornedex.btfe.home.transformer

import com.tornedex.btfe.home.ui.adapter.WhatsNewItem
import com.tornedex.btfe.models.feed.WhatsNewFeedItem
import com.tornedex.btfe.network.response.Metadata

class FeedListTransformer {
    fun empty(): List<WhatsNewItem> {
        return emptyList()
    }

    fun transform(
        networkItems: List<WhatsNewFeedItem>,
        metadata: Metadata
    ): List<WhatsNewItem> {
        // CaughtUp once page >= totalPages, otherwise one Skeleton for the next page.
        return networkItems.map(::toFeedItem).toMutableList().apply {
            add(
                if (metadata.page >= metadata.totalPages) {
                    WhatsNewItem.CaughtUpItem.instance
                } else {
                    WhatsNewItem.SkeletonItem.instance
                }
            )
        }
    }

    /**
     * Two skeleton rows shown before the first page.
     */
    fun placeholders(): List<WhatsNewItem.SkeletonItem> {
        return listOf(
            WhatsNewItem.SkeletonItem.instance,
            WhatsNewItem.SkeletonItem.instance
        )
    }

    fun toFeedItem(item: WhatsNewFeedItem): WhatsNewItem.MessageItem {
        // The when must stay exhaustive, so each new WhatsNewFeedItem type needs a branch here.
        return when (item) {
            is WhatsNewFeedItem.FeedMessage -> WhatsNewItem.MessageItem(item)
        }
    }
}
