/*
 * Defines the closed set of events the featured home screen can raise: data arrival, taps, dialog
 * and bottom-sheet results, lifecycle callbacks and paging. Data objects carry no payload, while
 * data classes carry the feed items, metadata, user and challenge state that handling the event
 * needs. Because the hierarchy is sealed, a when over FeaturedAction can be exhaustive, so adding
 * a subtype forces every such when to cover it.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.ui.adapter.FeaturedFeedItemWithProduct
import com.tornedex.btfe.home.ui.adapter.HomeFeedItem
import com.tornedex.btfe.home.ui.fragment.FeaturedFragment
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.network.response.Metadata

sealed class FeaturedAction {

    /**
     * All payload fields except isFromAccountCreation are nullable, so a handler has to cope with
     * any of user, feed, metadata, challenges or partners being absent.
     */
    data class NewDataReceived(
        val user: User?,
        val deeplinkItem: FeedItem?,
        val feedItems: List<FeedItem>?,
        val metadata: Metadata?,
        val isFromAccountCreation: Boolean,
        val monthlyChallenges: MonthlyChallengesState?,
        val partners: List<Partner>?
    ) : FeaturedAction()

    /**
     * Carries the same kinds of data as NewDataReceived, minus partners, with the parameters in a
     * different order, so positional construction cannot be swapped between the two.
     */
    data class ReportCachedData(
        val deepLinkItem: FeedItem?,
        val feedItems: List<FeedItem>?,
        val isFromAccountCreation: Boolean,
        val metadata: Metadata?,
        val user: User?,
        val monthlyChallenges: MonthlyChallengesState?
    ) : FeaturedAction()

    data object WhatsNewClicked : FeaturedAction()

    data object AvatarClicked : FeaturedAction()

    data object RefreshClicked : FeaturedAction()

    data object AddSchoolButtonClicked : FeaturedAction()

    data object SwipeToRefreshDragged : FeaturedAction()

    data class CTAButtonClicked(val url: String) : FeaturedAction()

    data object AskMeLaterBottomSheetButtonClicked : FeaturedAction()

    /**
     * The deep-link item rides along with the dismissal, so a handler has it available once the
     * dialog closes.
     */
    data class StartupDialogDismissed(val deepLinkItem: FeedItem?) : FeaturedAction()

    /**
     * isDialogBeingShown travels with the creation arguments, letting a handler know whether a
     * dialog is already visible.
     */
    data class OnCreated(
        val arguments: FeaturedFragment.FeaturedArguments?,
        val isDialogBeingShown: Boolean
    ) : FeaturedAction()

    data object TurnOnNotificationsButtonClicked : FeaturedAction()

    /**
     * The current feed items, metadata, user and challenge state are bundled with the chosen
     * school, so a handler receives them in the same event.
     */
    data class SchoolSelected(
        val currentFeedItems: List<FeedItem>,
        val deepLinkItem: FeedItem?,
        val currentMetadata: Metadata?,
        val selectedSchool: ResourceItem,
        val user: User?,
        val monthlyChallenges: MonthlyChallengesState?
    ) : FeaturedAction()

    data object AlreadyCoordinatorButtonClicked : FeaturedAction()

    data class GetNextPage(val metadata: Metadata?) : FeaturedAction()

    data class SchoolEarningsClicked(val school: ResourceItem.SchoolWithEarnings) : FeaturedAction()

    /**
     * pendingState is nullable; null means no state was held while the screen was away.
     */
    data class OnResumed(val pendingState: FeaturedState?) : FeaturedAction()

    data object BonusOffersClicked : FeaturedAction()

    data object MonthlyChallengesClicked : FeaturedAction()

    data class ReturnedFromChallengeAnnouncement(val navigateToChallengeDetails: Boolean) :
        FeaturedAction()

    data class MonthlyChallengesConfettiComplete(val challengeId: Int) : FeaturedAction()

    data class JoinMonthlyChallengeClicked(val challengeId: Int) : FeaturedAction()

    data class ReturnedFromNbaConfirmation(
        val currentFeedItems: List<FeedItem>,
        val deepLinkItem: FeedItem?,
        val currentMetadata: Metadata?,
        val monthlyChallenges: MonthlyChallengesState?
    ) : FeaturedAction()

    data object BottomSheetDismissed : FeaturedAction()

    data object MyEarningsClicked : FeaturedAction()

    data class SchoolEarningsLongClicked(val user: User) : FeaturedAction()

    data object ScanReceiptClicked : FeaturedAction()

    /**
     * The current adapter list is passed with the tapped item, so a handler can derive a new list
     * from what is shown.
     */
    data class ActionClicked(
        val actionItem: FeaturedFeedItemWithProduct,
        val currentAdapterItems: List<HomeFeedItem>
    ) : FeaturedAction()

    data class LearnMoreClicked(
        val learnMoreItem: FeaturedFeedItemWithProduct,
        val currentAdapterItems: List<HomeFeedItem>
    ) : FeaturedAction()

    data class FeedbackComponentRatingSubmitted(val rating: Int) : FeaturedAction()

    /**
     * Unlike FeedbackComponentRatingSubmitted, the rating here may be null, so a text response can
     * arrive without any rating.
     */
    data class FeedbackComponentResponseSubmitted(
        val rating: Int?,
        val response: String
    ) : FeaturedAction()
}
