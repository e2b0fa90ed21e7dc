/*
 * Pairs a feed bonus with its offers row and an optional product, which defaults to null.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.feed.FeedBonus

data class OffersFeedItemWithProduct(
    val feedItem: FeedBonus,
    val offersItem: OffersItem,
    val product: Product2? = null
)
