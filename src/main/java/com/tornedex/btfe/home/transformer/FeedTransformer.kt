/*
 * Builds offer rows from bonus feed items. Featured bonuses become Featured rows with an optional
 * expiry pill, and personalized bonuses are wrapped unchanged. Each page ends with a CaughtUp or
 * Skeleton footer based on page versus totalPages. Resources supplies the pill text and colour.
 */
package com.tornedex.btfe.home.transformer

import android.content.res.Resources
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.ui.adapter.OffersItem
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.network.response.Metadata
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class FeedTransformer(private val resources: Resources) {
    fun empty(): List<OffersItem> {
        return emptyList()
    }

    fun transform(
        networkItems: List<FeedBonus>,
        metadata: Metadata
    ): List<OffersItem> {
        // The footer rule is the same as in the list: page >= totalPages gives CaughtUp, and any
        // earlier page gives a trailing Skeleton row.
        return networkItems.map(::toFeedItem).toMutableList().apply {
            add(
                if (metadata.page >= metadata.totalPages) {
                    OffersItem.CaughtUp
                } else {
                    OffersItem.Skeleton
                }
            )
        }
    }

    fun placeholders(): List<OffersItem.Skeleton> {
        return listOf(
            OffersItem.Skeleton,
            OffersItem.Skeleton,
            OffersItem.Skeleton
        )
    }

    private fun toFeedItem(networkItem: FeedBonus): OffersItem {
        return when (networkItem) {
            is FeedBonus.FeaturedBonus -> toExpiringItem(networkItem)
            is FeedBonus.PersonalizedBonus -> OffersItem.Personalized(networkItem)
        }
    }

    private fun toExpiringItem(networkItem: FeedBonus.FeaturedBonus): OffersItem.Featured {
        val isExpiring: Boolean
        val message: String?
        val backgroundColor: Int

        // A pill appears only when the bonus is flagged expiring and also has a date. A flag
        // without a date falls to the else branch, which gives no pill, null text and colour 0.
        if (networkItem.isExpiring && networkItem.expirationDate != null) {
            // DAYS.between counts whole days and truncates. A date 36 hours ahead gives 1, 20
            // hours ahead gives 0, and a past date gives a negative number.
            val daysToExpire =
                ChronoUnit.DAYS.between(LocalDateTime.now(), networkItem.expirationDate)
            isExpiring = true
            // Zero or negative days show the last-day string. Otherwise the day count both picks
            // the plural form and fills the format argument.
            message = if (daysToExpire <= 0) {
                resources.getString(
                    R.string.bonus_offer_days_last_day
                )
            } else {
                resources.getQuantityString(
                    R.plurals.bonus_offer_days_time_remaining,
                    daysToExpire.toInt(),
                    daysToExpire
                )
            }
            backgroundColor = resources.getColor(
                R.color.feed_item_expiring_background,
                null
            )
        } else {
            isExpiring = false
            message = null
            backgroundColor = 0
        }
        return OffersItem.Featured(
            feedItem = networkItem,
            showPill = isExpiring,
            pillText = message,
            pillColor = backgroundColor
        )
    }
}
