/*
 * Defines the closed set of results that a home-feed processor can emit, each one an immutable
 * value. Variants named Store carry domain models such as users, partners, feed items and
 * challenge data. Variants named Show and Navigate carry only the arguments a screen, dialog or
 * tooltip needs. Variants with no payload are data objects, so each is a single shared instance.
 * Because the class is sealed, an exhaustive `when` over it must handle every variant, and adding
 * a variant breaks each such `when` until a branch is added.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.home.ui.adapter.HomeFeedItem
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import com.tornedex.btfe.service.settings.FeedbackComponentSettings
import com.tornedex.btfe.service.settings.SurveySettings
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.FeedbackBottomSheet
import com.tornedex.btfe.ui.common.FeedbackBottomSheetFragment
import java.math.BigDecimal

/**
 * Every direct subclass is nested here, which lets the compiler check that a `when` covers every
 * case. Data classes compare by their properties, so two emissions with equal payloads are equal.
 */
sealed class FeaturedState {

    data class StoreMonthlyChallenges(
        val monthlyChallengeData: MonthlyChallengeData
    ) : FeaturedState()

    data class StoreUser(val user: User) : FeaturedState()

    /**
     * Holds raw FeedItem models rather than HomeFeedItem adapter rows. The metadata may be null,
     * and the Boolean records whether these items should replace the stored list.
     */
    data class StoreFeedItems(
        val feedItems: List<FeedItem>,
        val metadata: Metadata?,
        val shouldReplaceFeedItems: Boolean
    ) : FeaturedState()

    data class StorePartners(val partners: List<Partner>) : FeaturedState()

    data class StoreDeepLinkFeedItem(val feedItem: FeedItem) : FeaturedState()

    /**
     * Carries HomeFeedItem adapter rows, unlike StoreFeedItems, which carries raw FeedItem models.
     */
    data class UpdateFeed(val feedItems: List<HomeFeedItem>) : FeaturedState()

    data class UpdateCurrentSchool(val newCurrentSchool: ResourceItem.School) : FeaturedState()

    /**
     * Has no payload, so every use of this name refers to the same singleton instance.
     */
    data object DismissBottomSheet : FeaturedState()

    data class ShowMyEarningsButton(val show: Boolean) : FeaturedState()

    data object NavigateToFeed : FeaturedState()

    data class NavigateToWeb(val url: String) : FeaturedState()

    /**
     * The category id may be null, so the handler must work without a category.
     */
    data class ShowProductScreen(val categoryId: String?) : FeaturedState()

    data class ShowOfferDetailScreen(val offerDetails: OfferDetails) : FeaturedState()

    data object DismissErrorDialog : FeaturedState()

    data object StopSwipeToRefreshIndicator : FeaturedState()

    data class UpdateToolbar(val toolbarTitle: String) : FeaturedState()

    data object ShowInvalidCallToActionDialog : FeaturedState()

    /**
     * Pairs the account subpage to open with a flag about whether the connected-accounts row shows
     * an error.
     */
    data class NavigateToAccount(
        val destination: AccountNavigator.AccountSubpage,
        val shouldConnectedAccountsRowShowError: Boolean
    ) : FeaturedState()

    data class ShowChangeSchoolBottomSheet(
        val currentSchool: ResourceItem,
        val savedSchools: List<ResourceItem>
    ) : FeaturedState()

    data class UpdateAvatarBadge(
        val animation: Int,
        val showBadge: Boolean
    ) : FeaturedState()

    data object ShowLoadingToolbar : FeaturedState()

    data object ShowNotificationPermissionBottomSheet : FeaturedState()

    data class ShowFeedbackComponentResponseDialog(
        val binding: FeedbackBottomSheet.ViewBinding
    ) : FeaturedState()

    data class ShowFeedbackComponentRatingDialog(
        val binding: FeedbackBottomSheetFragment.FeedbackArgs,
        val feedbackComponentSettings: FeedbackComponentSettings
    ) : FeaturedState()

    data class ShowSurveyDialog(
        val binding: BottomSheetFragment.DialogContent,
        val surveySettings: SurveySettings
    ) : FeaturedState()

    data class JoinMonthlyChallenge(val isJoining: Boolean) : FeaturedState()

    data class MonthlyChallengesConfettiSeen(val confettiSeen: Boolean) : FeaturedState()

    data class NavigateToMyEarnings(val receiptId: String?) : FeaturedState()

    /**
     * Both fields may be null, so this state can be emitted without a session id, a scan URI, or
     * either.
     */
    data class NavigateToScan(
        val scanSessionId: String?,
        val scanUri: KochavaUriDestination.BtfeScan?
    ) : FeaturedState()

    data class ShowAddSchoolModal(val school: ResourceItem.School) : FeaturedState()

    data object NavigateToWhatsNew : FeaturedState()

    data object NavigateToBonusOffers : FeaturedState()

    data object NavigateToLeaderboard : FeaturedState()

    /**
     * Bundles the error content, the feed list passed in with the state and a FeaturedAction. One
     * emission therefore carries both the earlier rows and an action that can be dispatched again.
     */
    data class ShowChangeSchoolErrorDialog(
        val dialogBinding: SubmissionError,
        val oldAdapterList: List<HomeFeedItem>,
        val retryAction: FeaturedAction
    ) : FeaturedState()

    data class ShowAlreadyCoordinatorModal(val schoolName: String) : FeaturedState()

    /**
     * The goal is a BigDecimal, so it keeps exact decimal values, while the supporter and receipt
     * counts are plain Ints.
     */
    data class ShowGoalMetModal(
        val schoolName: String,
        val goal: BigDecimal,
        val schoolYearSupporters: Int,
        val schoolYearReceiptCount: Int
    ) : FeaturedState()

    data class ShowErrorDialog(val binding: SubmissionError) : FeaturedState()

    data class ShowMonthlyChallengeDialog(
        val isInitialChallengeAnnouncement: Boolean,
        val monthlyChallenge: ProgressiveChallenge
    ) : FeaturedState()

    data class ShowSchoolChangingTooltip(
        val hasOffset: Boolean,
        val tooltipBoldSection: String,
        val tooltipMessage: String
    ) : FeaturedState()

    data object ShowNewSchoolYearBottomSheet : FeaturedState()

    data object ShowWelcomeModal : FeaturedState()

    /**
     * Carries the whole ChallengeDTO list rather than a single challenge.
     */
    data class NavigateToChallengesDetails(val monthlyChallengesData: List<ChallengeDTO>) :
        FeaturedState()

    /**
     * Carries no data and only signals a request.
     */
    data object RequestCachedData : FeaturedState()

    data class NavigateToSchoolEarnings(val school: ResourceItem.SchoolWithEarnings) :
        FeaturedState()

    data class ShowConnectedAccountsPartnerErrorsModal(
        val linkedPartnerErrorsList: List<Partner>
    ) : FeaturedState()
}
