/*
 * Parcelable analytics payload describing a tapped call-to-action in a feed list. Three secondary
 * constructors build it from each feed model. Each one fixes the section type and its matching
 * tracking and Kochava event pair, so callers supply only the item and its position.
 */
package com.tornedex.btfe.service.analytics

import android.os.Parcelable
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.MarketingFeedItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedItemCallToAction(
    val itemId: String,
    val type: Type,
    val ctaLabel: String,
    val position: Int,
    val contentType: FeedItemContentType,
    val trackingEvent: TrackingEvent,
    val kochavaEvent: KochavaEvent,
    val retailerName: String?,
) : Parcelable {
    enum class Type {
        FEATURED,
        MARKETING,
        OFFERS,
    }

    /**
     * Featured feed items: the label falls back to "Unknown" when the item has no action. Only the
     * two bonus subtypes carry a retailer name, so a feed message yields null.
     */
    constructor(feedItem: FeedItem, position: Int) : this(
        itemId = feedItem.id,
        type = Type.FEATURED,
        ctaLabel = feedItem.action?.getActionText() ?: "Unknown",
        position = position,
        contentType = FeedItemContentType.forFeedItem(feedItem),
        trackingEvent = TrackingEvent.FeedCTAClick,
        kochavaEvent = KochavaEvent.FeedCTAClick,
        retailerName = when (feedItem) {
            is FeedItem.FeaturedBonus -> feedItem.retailerName
            is FeedItem.PersonalizedBonus -> feedItem.retailerName
            else -> null
        },
    )

    constructor(feedItem: MarketingFeedItem, position: Int) : this(
        itemId = feedItem.messageId,
        type = Type.MARKETING,
        ctaLabel = feedItem.action?.getActionText() ?: "Unknown",
        position = position,
        contentType = FeedItemContentType.forFeedItem(feedItem),
        trackingEvent = TrackingEvent.WhatsNewCTAClick,
        kochavaEvent = KochavaEvent.WhatsNewCTAClick,
        retailerName = null,
    )

    /**
     * Offers items: the when over FeedBonus has no else branch, so both subtypes must expose
     * retailerName, and a new subtype will not compile until it is handled.
     */
    constructor(feedItem: FeedBonus, position: Int) : this(
        itemId = feedItem.messageId,
        type = Type.OFFERS,
        ctaLabel = feedItem.action?.getActionText() ?: "Unknown",
        position = position,
        contentType = FeedItemContentType.forFeedItem(feedItem),
        trackingEvent = TrackingEvent.BonusOffersCTAClick,
        kochavaEvent = KochavaEvent.BonusOffersCTAClick,
        retailerName = when (feedItem) {
            is FeedBonus.FeaturedBonus -> feedItem.retailerName
            is FeedBonus.PersonalizedBonus -> feedItem.retailerName
        },
    )
}
