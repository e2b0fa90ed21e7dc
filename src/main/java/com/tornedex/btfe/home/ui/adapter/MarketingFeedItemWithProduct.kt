/*
 * Pairs a marketing feed item with its what's-new entry and an optional product, null by default.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.feed.MarketingFeedItem

data class MarketingFeedItemWithProduct(
    val feedItem: MarketingFeedItem,
    val whatsNewItem: WhatsNewItem,
    val product: Product2? = null,
)
