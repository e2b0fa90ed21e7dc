/*
 * Models offers feed rows as a closed set of variants, each supplying an id that identifies the
 * row. Featured and personalized rows take the wrapped bonus's message id, so two rows for the
 * same message count as the same item, while the caught-up row uses a constant. Featured rows also
 * carry pill visibility, text and colour.
 */
package com.tornedex.btfe.home.ui.adapter

import androidx.annotation.ColorInt
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.ui.common.Identifiable
import java.util.UUID

sealed class OffersItem : Identifiable {

    data object CaughtUp : OffersItem() {
        override val id: String = "CaughtUp"
    }

    data class Featured(
        val feedItem: FeedBonus.FeaturedBonus,
        val showPill: Boolean,
        val pillText: String?,
        @ColorInt val pillColor: Int,
    ) : OffersItem() {

        override val id: String
            get() = feedItem.messageId
    }

    data class Personalized(
        val feedItem: FeedBonus.PersonalizedBonus,
    ) : OffersItem() {

        override val id: String
            get() = feedItem.messageId
    }

    data object Skeleton : OffersItem() {
        // A fresh id on every read, so skeleton rows never match each other
        override val id: String
            get() = UUID.randomUUID().toString()
    }
}
