/*
 * Forwards feed impressions and call-to-action events to AnalyticsService and tags each event with
 * this tracker's session identifier. Each method passes its arguments straight through, so all
 * events sent from one instance share a session.
 */
package com.tornedex.btfe.home.service

import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.FeedItemCallToAction
import java.util.UUID

class FeedAnalyticsTracker(private val analyticsService: AnalyticsService) {

    /**
     * This is generated once per instance, so creating a new tracker starts a new session value.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    fun trackWhatsNew(feedItem: MarketingFeedItem, position: Int) {
        analyticsService.trackWhatsNewDetail(feedItem, position, sessionId)
    }

    fun trackFeedItem(feedItem: FeedItem, position: Int) {
        analyticsService.trackFeedDetail(feedItem, position, sessionId)
    }

    fun trackBonusOffer(feedItem: FeedBonus, position: Int) {
        analyticsService.trackBonusOffersDetail(feedItem, position, sessionId)
    }

    fun trackCallToAction(feedItemCallToAction: FeedItemCallToAction) {
        analyticsService.trackCallToAction(feedItemCallToAction, sessionId)
    }
}
