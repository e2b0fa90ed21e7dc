package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.feed.FeedItem

/**
 * The product defaults to null, so users must handle items without one.
 */
internal data class MarketingFeedItemWithProduct(
    val feedItem: FeedItem,
    val whatsNewItem: WhatsNewItem,
    val product: Product2? = null,
)
