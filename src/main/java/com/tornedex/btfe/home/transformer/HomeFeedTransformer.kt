/*
 * Turns feed items, the user and monthly challenge state into the ordered list of HomeFeedItem
 * rows for the home screen. buildHomeItems and buildPlaceholderItems read feature flags from
 * appSettingsProvider on every call. The FocusedFunds flag picks the earnings banner style, and
 * the BonusOffers flag picks either a bonus-offers and must-read layout or an explore and featured
 * layout. Null inputs become skeleton rows and empty lists become an Empty row. The private
 * builders use resources for strings, colors and the night-mode image choice. filterPinnedItems
 * then keeps only the rows that come from converted feed items.
 */
package com.tornedex.btfe.home.transformer

import android.content.res.Resources
import com.tornedex.btfe.extensions.isComplete
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.processor.MonthlyChallengeData
import com.tornedex.btfe.home.processor.MonthlyChallengesState
import com.tornedex.btfe.home.ui.adapter.HomeFeedItem
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.ChallengeType
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedFund
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.FocusedFundType
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class HomeFeedTransformer(
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val btfePreferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val resources: Resources
) {

    /**
     * Rows are added in a fixed order: the earnings row, then the monthly challenge row, then the
     * flag-selected feed section, then an optional spacer. A null argument means that data has not
     * loaded yet, and each builder turns it into a skeleton or an Invalid row rather than failing.
     */
    fun buildHomeItems(
        feedItems: List<FeedItem>?,
        feedAd: FeedItem?,
        feedMetadata: Metadata?,
        user: User?,
        monthlyChallengesState: MonthlyChallengesState?
    ): List<HomeFeedItem> {
        return mutableListOf<HomeFeedItem>().apply {
            // The setting is cast directly, so a value that is not a FeedFund throws
            // ClassCastException here.
            if ((appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.FocusedFunds) as FeedFund).isOn) {
                add(buildEarningsBanner(user))
            } else {
                add(buildFundProgress(user))
            }
            add(buildMonthlyChallengeItem(monthlyChallengesState))

            if (appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.BonusOffers) as Boolean) {
                // With a null feedItems, the safe call leaves both lists null rather than empty,
                // and that null is what later selects the skeleton rows.
                val bonusOffers = feedItems?.filterIsInstance<FeedItem.FeaturedBonus>()
                val feedItemMessages = feedItems?.filterIsInstance<FeedItem.FeedMessage>()

                // The dedicated BonusOffersHeader is used only when at least one offer exists. A
                // null or empty offer list falls back to a plain titled header.
                val bonusOfferHeader = if (bonusOffers?.isNotEmpty() == true) {
                    HomeFeedItem.BonusOffersHeader
                } else {
                    HomeFeedItem.Header(resources.getString(R.string.bonus_offers_feed_title))
                }

                add(bonusOfferHeader)
                // Three states are handled: null (still loading) gives skeletons, empty gives an
                // Empty row, and otherwise all offers go into one BonusOfferList row.
                if (bonusOffers == null) {
                    add((HomeFeedItem.BonusOfferSkeletons))
                } else if (bonusOffers.isEmpty()) {
                    add(HomeFeedItem.Empty)
                } else {
                    add(HomeFeedItem.BonusOfferList(bonusOffers))
                }

                add(HomeFeedItem.Header(resources.getString(R.string.must_read_updates_feed_title)))

                if (feedItemMessages == null) {
                    // Two skeleton rows are added, matching the pair that buildPlaceholderItems
                    // adds for this section.
                    addAll(listOf(HomeFeedItem.MustReadUpdateSkeleton, HomeFeedItem.MustReadUpdateSkeleton))
                } else if (feedItemMessages.isEmpty()) {
                    add(HomeFeedItem.Empty)
                } else {
                    feedItemMessages.forEach { add(HomeFeedItem.MustReadUpdate(it)) }
                }
            } else {
                val exploreHeader = HomeFeedItem.Header(resources.getString(R.string.featured_feed_explore_header))
                val featuredHeader = HomeFeedItem.Header(resources.getString(R.string.featured_feed_featured_header))
                // These four rows always come before the feed content in the legacy layout,
                // whatever state the feed is in.
                addAll(listOf(exploreHeader, HomeFeedItem.BonusOffers, HomeFeedItem.WhatsNewLegacy, featuredHeader))

                if (feedItems == null) {
                    add(HomeFeedItem.Skeleton)
                } else if (feedItems.isEmpty()) {
                    add(HomeFeedItem.Empty)
                } else {
                    // The ad goes first. Feed items with the same id are then dropped so the ad
                    // does not appear a second time.
                    if (feedAd != null) {
                        add(feedAd.toFeedItemUi())
                    }

                    addAll(feedItems.filter { it.id != feedAd?.id }.map { it.toFeedItemUi() })
                    // The load-more skeleton is added only when the feed is non-empty, after every
                    // converted item.
                    addLoadMoreItem(feedMetadata)
                }
            }

            val isConnectedAccountsFlagOn =
                appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.ConnectedAccountsBanner) as Boolean
            if (isConnectedAccountsFlagOn && !btfePreferences.isHasDismissedConnectedAccountsAnnouncementBanner) {
                // This reads currentUser from repositoryService, not the user argument. A null
                // currentUser also makes the count null, so the spacer is added in that case too.
                val shouldShowAnnouncementBanner =
                    repositoryService.currentUser?.linkedAccountsCount == 0

                // Also shown while the linked accounts have not been loaded yet
                if (shouldShowAnnouncementBanner || repositoryService.currentUser?.linkedAccountsCount == null) {
                    add(HomeFeedItem.Spacer)
                }
            }
        }.toList()
    }

    /**
     * Produces the rows buildHomeItems would give with all-null inputs, with two differences. The
     * challenge row here is a Skeleton instead of Invalid, and no connected-accounts spacer is
     * added.
     */
    fun buildPlaceholderItems(): List<HomeFeedItem> {
        return mutableListOf<HomeFeedItem>().apply {
            if ((appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.FocusedFunds) as FeedFund).isOn) {
                add(HomeFeedItem.Earnings.Skeleton)
            } else {
                add(HomeFeedItem.LegacyEarnings.Skeleton)
            }
            add((HomeFeedItem.MonthlyChallenges.Skeleton))

            if (appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.BonusOffers) as Boolean) {
                val bonusOffersHeader = HomeFeedItem.Header(resources.getString(R.string.bonus_offers_feed_title))
                val mustReadUpdatesHeader = HomeFeedItem.Header(resources.getString(R.string.must_read_updates_feed_title))
                addAll(
                    listOf(
                        bonusOffersHeader,
                        HomeFeedItem.BonusOfferSkeletons,
                        mustReadUpdatesHeader,
                        HomeFeedItem.MustReadUpdateSkeleton,
                        HomeFeedItem.MustReadUpdateSkeleton
                    )
                )
            } else {
                val exploreHeader = HomeFeedItem.Header(resources.getString(R.string.featured_feed_explore_header))
                val featuredHeader = HomeFeedItem.Header(resources.getString(R.string.featured_feed_featured_header))
                addAll(
                    listOf(exploreHeader, HomeFeedItem.BonusOffers, HomeFeedItem.WhatsNewLegacy, featuredHeader, HomeFeedItem.Skeleton)
                )
            }
        }
    }

    /**
     * Keeps only the three row types that toFeedItemUi produces and keeps their order. Headers,
     * skeletons, banners and challenge rows are all dropped.
     */
    fun filterPinnedItems(allItems: List<HomeFeedItem>): List<HomeFeedItem> = allItems.filter {
        it is HomeFeedItem.Featured || it is HomeFeedItem.Message || it is HomeFeedItem.Personalized
    }

    private fun buildBonusOfferItem(
        bonusOffer: FeedItem.FeaturedBonus
    ): HomeFeedItem.Featured {
        // The defaults stand when the offer is not expiring or has no expirationDate. In that case
        // isExpiring is false, the label is null and the color is 0.
        var isExpiring = false
        var daysLeftRemaining: String? = null
        var color = 0

        if (bonusOffer.isExpiring) {
            bonusOffer.expirationDate?.let {
                isExpiring = true
                // DAYS.between counts whole days and truncates. An expiration 36 hours ahead gives
                // 1, one 20 hours ahead gives 0, and a past date gives a negative number.
                val daysLeft = ChronoUnit.DAYS.between(LocalDateTime.now(), it)
                // Zero or negative days both show the last-day string, so an already expired offer
                // still reads as its last day.
                daysLeftRemaining = if (daysLeft <= 0L) {
                    resources.getString(R.string.bonus_offer_days_last_day)
                } else {
                    // daysLeft is passed twice: as an Int to choose the plural form, and as the
                    // format argument for the displayed number.
                    resources.getQuantityString(R.plurals.bonus_offer_days_time_remaining, daysLeft.toInt(), daysLeft)
                }
                color = resources.getColor(R.color.feed_item_expiring_background, null)
            }
        }

        return HomeFeedItem.Featured(bonusOffer, isExpiring, daysLeftRemaining, color)
    }

    /**
     * A null state means there is no challenge data to show, so the row is Invalid rather than a
     * skeleton.
     */
    private fun buildMonthlyChallengeItem(monthlyChallengesState: MonthlyChallengesState?): HomeFeedItem {
        return when (monthlyChallengesState) {
            null -> HomeFeedItem.MonthlyChallenges.Invalid
            else -> buildChallengeCard(monthlyChallengesState)
        }
    }

    /**
     * Without a user there is no school to describe, so a skeleton is shown until the user loads.
     */
    private fun buildEarningsBanner(user: User?): HomeFeedItem {
        if (user == null) {
            return HomeFeedItem.Earnings.Skeleton
        }

        val focusedFundFeatureFlag = appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.FocusedFunds) as FeedFund
        // A fund type set on the feature flag takes precedence. Only when it is null does the
        // school's own focused fund type apply.
        val focusedFundType = focusedFundFeatureFlag.focusedFundType ?: user.currentSchool.earnings.focusedFundType

        var bannerText: String
        var boldSectionText: String

        if (focusedFundType == FocusedFundType.DEFAULT) {
            bannerText = resources.getString(R.string.earnings_banner_default)
            boldSectionText = resources.getString(R.string.earnings_banner_default_bold_section)
        } else {
            // If the fund type has no name resource, the bold section is an empty string, and that
            // empty string is also inserted into the banner format.
            boldSectionText = focusedFundType.nameStringRes?.let {
                resources.getString(it) } ?: ""

            bannerText = resources.getString(R.string.earnings_banner_focused_fund_format, boldSectionText)
        }

        val fundImageRes = getFundImageRes(focusedFundType)

        return HomeFeedItem.Earnings.NonSkeleton(
            bannerBoldSection = boldSectionText,
            bannerText = bannerText,
            focusedFundImageResId = fundImageRes,
            school = user.currentSchool,
            user = user
        )
    }

    private fun getFundImageRes(focusedFundType: FocusedFundType): Int {
        // This when is an expression over the enum, so adding a FocusedFundType value without a
        // branch here fails to compile.
        return when(focusedFundType){
            FocusedFundType.ART_SUPPLIES -> R.drawable.ic_focused_fund_image_art
            FocusedFundType.BOOKS -> R.drawable.ic_focused_fund_image_books
            FocusedFundType.CLASSROOM_SUPPLIES -> R.drawable.ic_focused_fund_image_supplies
            FocusedFundType.CLASSROOM_TECHNOLOGY -> R.drawable.ic_focused_fund_image_tech
            FocusedFundType.DEFAULT -> R.drawable.ic_focused_fund_image_default
            FocusedFundType.FIELD_TRIPS -> R.drawable.ic_focused_fund_image_field_trip
            FocusedFundType.MUSIC_THEATER -> R.drawable.ic_focused_fund_image_theater
            FocusedFundType.PLAYGROUND_EQUIPMENT -> R.drawable.ic_focused_fund_image_playground
            FocusedFundType.SCIENCE_EQUIPMENT -> R.drawable.ic_focused_fund_image_science
            FocusedFundType.SPORTS_EQUIPMENT -> R.drawable.ic_focused_fund_image_sports
        }
    }

    private fun buildChallengeCard(monthlyChallengesState: MonthlyChallengesState): HomeFeedItem {
        // A server error gets its own row. A valid challenge is passed on together with the whole
        // state, because the later builders also need its progress, confetti and joining flags.
        return when(val monthlyChallengeData = monthlyChallengesState.monthlyChallengeData) {
            is MonthlyChallengeData.ServerError -> HomeFeedItem.MonthlyChallenges.ServerError
            is MonthlyChallengeData.ValidChallenge -> {
                buildChallengeItem(
                    monthlyChallengeData.challengeDTO,
                    monthlyChallengesState
                )
            }
        }
    }

    private fun buildFundProgress(user: User?): HomeFeedItem {
        val currentSchool = user?.currentSchool

        // This checks user again even though currentSchool already comes from it, which
        // smart-casts user to non-null for the return below.
        if (user == null || currentSchool == null) {
            return HomeFeedItem.LegacyEarnings.Skeleton
        }

        // setScale(2) followed by unscaledValue gives the amount in hundredths as an Int, so 12.5
        // becomes 1250. BigDecimal.setScale without a rounding mode throws ArithmeticException if
        // the value has more than two decimal places.
        val schoolEarningsLow = currentSchool.earningsLow.setScale(2).unscaledValue().toInt()
        val schoolEarningsHigh = currentSchool.earningsHigh.setScale(2).unscaledValue().toInt()
        val schoolMilestones = currentSchool.milestones
        // The badge shows only when milestones exist and carry a milestoneType.
        val showFundBadge = schoolMilestones?.milestoneType != null

        val earningsHighColor: Int
        val maxProgress: Int
        val currentProgress: Int

        // Worked examples for the three branches. Low 1250 and high 5000 gives a grape bar at 1250
        // of 5000. High 0 can only be reached when low is above 0, and it gives a gray bar at the
        // fixed 1 of 10000. Low 5000 and high 1250 gives a gray bar at 1250 of 5000.
        when {
            schoolEarningsHigh >= schoolEarningsLow -> {
                earningsHighColor = com.tornedex.btfe.R.color.grape_dark
                maxProgress = schoolEarningsHigh
                currentProgress = schoolEarningsLow
            }

            schoolEarningsHigh == 0 -> {
                earningsHighColor = com.tornedex.btfe.R.color.gray_2
                maxProgress = SCROLL_AND_REDEEM_MAX
                currentProgress = SCROLL_AND_REDEEM_START
            }

            else -> {
                earningsHighColor = com.tornedex.btfe.R.color.gray_2
                maxProgress = schoolEarningsLow
                currentProgress = schoolEarningsHigh
            }
        }

        return HomeFeedItem.LegacyEarnings.NonSkeleton(
            user = user,
            school = currentSchool,
            isBadgeVisible = showFundBadge,
            milestoneType = schoolMilestones?.milestoneType,
            trackColor = earningsHighColor,
            trackMax = maxProgress,
            trackProgress = currentProgress
        )
    }

    private fun buildChallengeItem(
        challengeDTO: ChallengeDTO,
        monthlyChallengesState: MonthlyChallengesState
    ): HomeFeedItem {
        // Only PROGRESSIVE challenges produce a card, and any other type is Invalid. A null joined
        // value shows the join card, and any non-null value shows the progress card.
        return when (challengeDTO.type) {
            ChallengeType.PROGRESSIVE -> if (challengeDTO.payload.joined == null) {
                buildStandardChallenge(challengeDTO, monthlyChallengesState)
            } else {
                buildProgressiveChallenge(challengeDTO, monthlyChallengesState)
            }
            else -> HomeFeedItem.MonthlyChallenges.Invalid
        }
    }

    private fun buildProgressiveChallenge(
        challengeDTO: ChallengeDTO,
        monthlyChallengesState: MonthlyChallengesState
    ): HomeFeedItem {
        val payload = challengeDTO.payload
        // One threshold is built per reward, with the image picked for the current night mode. A
        // null rewards list gives an empty list.
        val rewardThresholds = mutableListOf<RewardThreshold>().apply {
            payload.rewards?.forEach {
                if (resources.isNightMode()) {
                    add(RewardThreshold(it.progressThreshold.toInt(), it.imageDark))
                } else {
                    add(RewardThreshold(it.progressThreshold.toInt(), it.imageLight))
                }
            }
        }
        val challengeState =
            payload.currentProgress.let {
                // These are exact Double comparisons. The challenge reads as completed by the same
                // rule as the completed pill.
                when {
                    (it == 0.0) -> resources.getString(R.string.monthly_challenges_card_not_started_content_desc)
                    payload.isComplete() -> resources.getString(R.string.monthly_challenges_card_completed_content_desc)
                    else -> resources.getString(R.string.monthly_challenges_card_started_content_desc)
                }
            }
        val totalProgress = payload.currentProgress
        val progressAmountDescription = payload.progressMessage ?: ""
        val progressPillType = payload.statusMessage
        val rewardTitle = payload.rewards?.firstOrNull()?.title
        // The five format arguments must match the placeholders in the description string
        // resource. Markdown symbols are removed from the reward title before it is inserted, and
        // a null title stays null.
        val description = resources.getString(
            R.string.monthly_challenges_card_content_desc,
            totalProgress, progressAmountDescription, progressPillType, challengeState,
            rewardTitle?.replace(Regex(MARKDOWN_CHARACTER_DENY_LIST_REGEX), "")
        )
        // The pill shows the local completed string whenever isComplete() is true and otherwise
        // shows the server's statusMessage. This is the same completion rule that sets
        // challengeState above.
        val progressPillCompleteString =
            if (payload.isComplete()) {
                resources.getString(R.string.monthly_challenges_pill_completed)
            } else {
                payload.statusMessage
            }
        val challengeImage = if (resources.isNightMode()) {
            payload.imageDark
        } else {
            payload.imageLight
        }
        val rewardImage =
            payload.rewards?.firstOrNull()?.let {
                if (resources.isNightMode()) {
                    it.imageDark
                } else {
                    it.imageLight
                }
            }

        // Both the previous and the current progress are passed, together with showConfetti from
        // the state. The row receives both values along with that flag.
        return HomeFeedItem.JoinedMonthlyChallenges.NonSkeleton(
            payload.id,
            payload.title,
            payload.shortDescription,
            progressPillCompleteString,
            payload.maximumProgress,
            monthlyChallengesState.previousProgress,
            payload.currentProgress,
            description,
            challengeImage,
            rewardImage,
            monthlyChallengesState.showConfetti,
            rewardThresholds
        )
    }

    private fun buildStandardChallenge(
        challengeDTO: ChallengeDTO,
        monthlyChallengesState: MonthlyChallengesState
    ): HomeFeedItem {
        val payload = challengeDTO.payload

        // This is the join card: it uses only the join fields of the payload plus the isJoining
        // flag from the state.
        return HomeFeedItem.MonthlyChallenges.NonSkeleton(
            payload.id,
            payload.joinTitle,
            payload.joinDescription,
            payload.joinCallToAction,
            if (resources.isNightMode()) payload.joinImageDark else payload.joinImageLight,
            monthlyChallengesState.isJoining
        )
    }

    /**
     * A trailing skeleton acts as the load-more row, and it is added only while pages remain. For
     * example, page 2 of 3 adds it, page 3 of 3 does not, and null metadata adds nothing.
     */
    private fun MutableList<HomeFeedItem>.addLoadMoreItem(feedMetadata: Metadata?) {
        if (feedMetadata == null) return
        if (feedMetadata.page < feedMetadata.totalPages) {
            add(HomeFeedItem.Skeleton)
        }
    }

    /**
     * FeaturedBonus goes through buildBonusOfferItem to get its expiry label and color. The other
     * two types are wrapped as they are.
     */
    private fun FeedItem.toFeedItemUi(): HomeFeedItem = when (this) {
        is FeedItem.FeaturedBonus -> buildBonusOfferItem(this)
        is FeedItem.FeedMessage -> HomeFeedItem.Message(this)
        is FeedItem.PersonalizedBonus -> HomeFeedItem.Personalized(this)
    }

    companion object {
        /**
         * Used only when high earnings are zero but low earnings are positive, which gives a bar
         * filled to 1 out of 10000.
         */
        private const val SCROLL_AND_REDEEM_MAX = 10000
        private const val SCROLL_AND_REDEEM_START = 1
        /**
         * A character class that matches each single *, _, ~, ` or # character.
         */
        private const val MARKDOWN_CHARACTER_DENY_LIST_REGEX = "[*_~`#]"
    }
}
