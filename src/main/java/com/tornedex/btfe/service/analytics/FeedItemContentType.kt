/*
 * Classifies feed models for analytics. The overload is picked by the argument's static type, and
 * each is an exhaustive when, so a new subtype of any model breaks compilation until it is mapped.
 */
package com.tornedex.btfe.service.analytics

import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.MarketingFeedItem

enum class FeedItemContentType {
    FeaturedBonus,
    PersonalizedBonus,
    FeedMessage,
    Other,
    ;

    companion object {
        fun forFeedItem(feedItem: FeedBonus) = when (feedItem) {
            is FeedBonus.FeaturedBonus -> FeaturedBonus
            is FeedBonus.PersonalizedBonus -> PersonalizedBonus
        }

        fun forFeedItem(feedItem: FeedItem) = when (feedItem) {
            is FeedItem.FeaturedBonus -> FeaturedBonus
            is FeedItem.PersonalizedBonus -> PersonalizedBonus
            is FeedItem.FeedMessage -> FeedMessage
        }

        /**
         * MarketingFeedItem has only one handled subtype, so this always returns FeedMessage.
         */
        fun forFeedItem(feedItem: MarketingFeedItem) = when (feedItem) {
            is MarketingFeedItem.FeedMessage -> FeedMessage
        }
    }
}
