/*
 * Holds a feed item together with its home-feed entry and an optional product, with value-based
 * equality so that instances built from equal parts compare equal and hash alike.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.feed.FeedItem

class FeaturedFeedItemWithProduct(
    val feedItem: FeedItem,
    val featuredItem: HomeFeedItem,
    val product: Product2? = null
) {

    /**
     * FLAGS combines the product flag constant with the feed item's default flags using a bitwise
     * or.
     */
    companion object {
        val FLAGS = Product2.FLAGS_NONE or
                FeedItem.DEFAULT_FLAGS
    }

    /**
     * Equal only when all three fields are equal; two null products count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedFeedItemWithProduct) return false

        if (feedItem != other.feedItem) return false
        if (featuredItem != other.featuredItem) return false
        if (product != other.product) return false

        return true
    }

    /**
     * Mixes the three field hashes with the usual multiplier of 31; a null product adds 0, which
     * matches equals.
     */
    override fun hashCode(): Int {
        var result = feedItem.hashCode()
        result = 31 * result + featuredItem.hashCode()
        result = 31 * result + (product?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeaturedFeedItemWithProduct(feedItem=$feedItem, featuredItem=$featuredItem, product=$product)"
    }
}
