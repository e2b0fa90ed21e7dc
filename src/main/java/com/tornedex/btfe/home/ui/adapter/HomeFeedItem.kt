/*
 * Defines every row the home feed can show as a closed set of variants, each with an `id` (from
 * `Identifiable`) and a `viewType`. Fixed rows such as headers, skeletons and section markers are
 * `data object`s with a constant string `id`. Rows that wrap server feed content take their `id`
 * from the wrapped `FeedItem`. Sections with several states (skeleton, error, loaded) are nested
 * sealed classes whose subclasses inherit one shared `id` and `viewType`.
 */
package com.tornedex.btfe.home.ui.adapter

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.tornedex.btfe.home.transformer.RewardThreshold
import com.tornedex.btfe.models.ProgressMessage
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.ui.common.Identifiable

sealed class HomeFeedItem : Identifiable {

    /**
     * Only two values appear in this hierarchy: 1 for `WhatsNewLegacy` and `BonusOffers`, and 2
     * for every other variant.
     */
    abstract val viewType: Int

    data object Skeleton : HomeFeedItem() {
        override val id = "Skeleton"
        override val viewType = 2
    }

    data object Spacer : HomeFeedItem() {
        override val id = "Spacer"
        override val viewType = 2
    }

    data object BonusOffersHeader : HomeFeedItem() {
        override val id = "BonusOffersHeader"
        override val viewType = 2
    }

    data object Empty : HomeFeedItem() {
        override val id = "Empty"
        override val viewType = 2
    }

    /**
     * `id` and `viewType` are declared on the parent, so `Skeleton` and `NonSkeleton` both report
     * id "Earnings". The placeholder and the loaded row share an id and differ only by equality.
     */
    sealed class Earnings : HomeFeedItem() {
        override val id = "Earnings"
        override val viewType = 2

        data object Skeleton : Earnings()

        /**
         * Data-class equality compares all five fields, so a change to the user or the school
         * yields an unequal item under the same id.
         */
        data class NonSkeleton(
                val bannerBoldSection: String,
                val bannerText: String,
                @DrawableRes val focusedFundImageResId: Int,
                val school: ResourceItem.SchoolWithEarnings,
                val user: User
        ) : Earnings()
    }

    data object WhatsNewLegacy : HomeFeedItem() {
        /**
         * The id string differs from the object name; any lookup by id must use "WhatsNew".
         */
        override val id = "WhatsNew"
        override val viewType = 1
    }

    /**
     * All four states (`Skeleton`, `Invalid`, `ServerError`, `NonSkeleton`) inherit the single id
     * "MonthlyChallenges" and `viewType` 2.
     */
    sealed class MonthlyChallenges : HomeFeedItem() {
        data object Skeleton : MonthlyChallenges()

        data object Invalid : MonthlyChallenges()

        data object ServerError : MonthlyChallenges()

        /**
         * `isLoading` takes part in equality, so toggling it produces an item that is unequal but
         * keeps the same id.
         */
        data class NonSkeleton(
                val challengeId: Int,
                val titleText: String,
                val bodyText: String?,
                val callToActionText: String,
                val monthlyChallengesJoinImage: String?,
                val isLoading: Boolean
        ) : MonthlyChallenges()

        override val id = "MonthlyChallenges"
        override val viewType = 2
    }

    sealed class JoinedMonthlyChallenges : HomeFeedItem() {
        /**
         * Nothing here checks that `previousProgress` or `currentProgress` lie between 0 and
         * `maximumProgress`.
         */
        data class NonSkeleton(
                val challengeId: Int,
                val titleText: String,
                val bodyText: String?,
                val statusMessage: String?,
                val maximumProgress: Double,
                val previousProgress: Double,
                val currentProgress: Double,
                val contentDescription: String?,
                val monthlyChallengesImage: String?,
                val rewardImage: String?,
                val showConfetti: Boolean,
                val rewardThresholdList: List<RewardThreshold>
        ) : JoinedMonthlyChallenges()

        override val id = "JoinedMonthlyChallenges"
        override val viewType = 2
    }

    /**
     * The id is read from the wrapped message on each access. `Message` does the same, so wrapping
     * one `FeedMessage` in both gives two items with equal ids.
     */
    data class MustReadUpdate(val feedItem: FeedItem.FeedMessage) : HomeFeedItem() {
        override val id: String
            get() = feedItem.id
        override val viewType = 2
    }

    data object MustReadUpdateSkeleton : HomeFeedItem() {
        override val id = "MustReadUpdateSkeleton"
        override val viewType = 2
    }

    data class Message(val feedItem: FeedItem.FeedMessage) : HomeFeedItem() {
        override val id: String
            get() = feedItem.id
        override val viewType = 2
    }

    /**
     * Its id "LegacyEarnings" is distinct from "Earnings", so both earnings sections can be told
     * apart by id.
     */
    sealed class LegacyEarnings : HomeFeedItem() {
        data object Skeleton : LegacyEarnings()

        data class NonSkeleton(
                val user: User,
                val school: ResourceItem.SchoolWithEarnings,
                val isBadgeVisible: Boolean,
                val milestoneType: ProgressMessage?,
                @ColorInt val trackColor: Int,
                val trackMax: Int,
                val trackProgress: Int
        ) : LegacyEarnings()

        override val id = "LegacyEarnings"
        override val viewType = 2
    }

    data object BonusOfferSkeletons : HomeFeedItem() {
        override val id = "BonusOfferSkeletons"
        override val viewType = 2
    }

    data object BonusOffers : HomeFeedItem() {
        override val id = "BonusOffers"
        override val viewType = 1
    }

    /**
     * The id stays "BonusOfferList" whatever the list holds, including an empty list; only
     * equality reflects changes in `feedItemList`.
     */
    data class BonusOfferList(val feedItemList: List<FeedItem>) : HomeFeedItem() {
        override val id = "BonusOfferList"
        override val viewType = 2
    }

    data class Featured(
            val feedItem: FeedItem.FeaturedBonus,
            val showPill: Boolean,
            val pillText: String?,
            @ColorInt val pillColor: Int
    ) : HomeFeedItem() {
        override val id: String
            get() = feedItem.id
        override val viewType = 2
    }

    /**
     * Section header; the header text also serves as the item id.
     */
    data class Header(val headerText: String) : HomeFeedItem() {
        /**
         * Two headers with the same text therefore have equal ids and are also equal as data
         * classes.
         */
        override val id: String
            get() = headerText
        override val viewType = 2
    }

    data class Personalized(val feedItem: FeedItem.PersonalizedBonus) : HomeFeedItem() {
        /**
         * Like `Featured`, the id comes from the wrapped bonus item.
         */
        override val id: String
            get() = feedItem.id
        override val viewType = 2
    }
}
