/*
 * Models the rows of the What's New list: a message wrapping a marketing feed entry, a loading
 * placeholder and an end-of-feed marker. Each exposes an id through Identifiable. A message reuses
 * its entry's messageId, and the end marker has a fixed string.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.ui.common.Identifiable
import java.util.UUID

sealed class WhatsNewItem : Identifiable {

    data class Message(
        val feedItem: MarketingFeedItem.FeedMessage,
    ) : WhatsNewItem() {

        override val id: String
            get() = feedItem.messageId
    }

    data object Skeleton : WhatsNewItem() {

        // Every skeleton placeholder gets a fresh id.
        override val id: String
            get() = UUID.randomUUID().toString()
    }

    data object CaughtUp : WhatsNewItem() {

        override val id: String
            get() = "CaughtUp"
    }
}
