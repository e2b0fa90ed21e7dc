/*
 * Turns offer-details screen actions into OfferDetailsState values pushed to the inherited
 * stateStream. Most actions map straight to a state on the calling thread. The call-to-action
 * button first records analytics, then resolves its URL through kochavaLinksWrapper on the io
 * scheduler and maps the resulting destination to a navigation state. Any failure in that chain
 * becomes an error-dialog state. The subscription is added to the subscriptions container also
 * handed to the base class, so it lives only as long as that container.
 */
package com.tornedex.btfe.home.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.service.FeedAnalyticsTracker
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import com.tornedex.btfe.service.repository.RepositoryService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class OfferDetailsProcessor(
    private val feedAnalyticsService: FeedAnalyticsTracker,
    private val kochavaLinksWrapper: KochavaLinksWrapper,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<OfferDetailsAction>(lifecycle, subscriptions) {
    /**
     * A subject-less when lets `is` checks and `==` comparisons against singleton actions share
     * one block; an action that matches no branch emits nothing, because there is no else.
     */
    override fun handleAction(action: OfferDetailsAction) {
        when {
            // Re-emits the offer carried by the action, so the screen shows whatever offer the
            // caller supplied.
            action is OfferDetailsAction.ViewWillAppear -> stateStream.accept(OfferDetailsState.ShowOffer(action.offer))
            action is OfferDetailsAction.CallToActionButtonTouched ->
                handleCallToActionTouched(action)
            // Empty-space, back and close taps all produce the same CloseScreen state.
            action == OfferDetailsAction.EmptySpaceTouched ||
                action == OfferDetailsAction.BackTouched ||
                action == OfferDetailsAction.CloseButtonTouched ->
                stateStream.accept(OfferDetailsState.CloseScreen)
            action == OfferDetailsAction.DialogOkTouched ->
                stateStream.accept(OfferDetailsState.DismissDialog)
            // Unlike the call-to-action path, this URL is opened directly without deep-link
            // resolution.
            action is OfferDetailsAction.NavigateToWeb ->
                stateStream.accept(OfferDetailsState.OpenURL(action.url))
        }
    }

    /**
     * Analytics is tracked before URL resolution starts, so the tap is recorded even when the URL
     * later fails to resolve.
     */
    private fun handleCallToActionTouched(action: OfferDetailsAction.CallToActionButtonTouched) {
        feedAnalyticsService.trackCallToAction(action.callToActionAnalyticData)

        // The strings are read once on the calling thread, before subscribeOn moves work to io.
        // The errorDialog built from them is emitted only if processUrl or the mapping throws.
        // onErrorReturnItem swaps that error for ShowInvalidCallToActionDialog and ends the chain
        // normally.
        val title = resources.getString(R.string.error_deep_link_title)
        val message = resources.getString(R.string.error_deep_link_message)
        val errorDialog = SubmissionError.CustomError(title, message)

        // No observeOn follows. States therefore reach stateStream on whatever thread the upstream
        // emits on, which is not necessarily the main thread.
        kochavaLinksWrapper.processUrl(action.url)
            .subscribeOn(Schedulers.io())
            .map(
                fun(it: KochavaUriDestination): OfferDetailsState {
                    // This when is used as an expression with no else, so it must cover every
                    // KochavaUriDestination subtype. A newly added subtype will not compile until
                    // it is mapped here.
                    return when (it) {
                        is KochavaUriDestination.BtfeCoordinator -> {
                            // This flag is true only when a cached user exists and has a
                            // coordinatorSchoolId. A null currentUser or a null id both give
                            // false.
                            val isCachedUserCoordinator =
                                repositoryService.currentUser?.coordinatorSchoolId != null

                            OfferDetailsState.NavigateToAccount(
                                AccountNavigator.AccountSubpage.CoordinatorExperience(
                                    isCachedUserCoordinator,
                                    it.coordinatorDestination
                                )
                            )
                        }
                        is KochavaUriDestination.BtfeAccount -> {
                            // The account screen opens with AccountSubpage.None rather than a
                            // specific subpage.
                            OfferDetailsState.NavigateToAccount(AccountNavigator.AccountSubpage.None)
                        }
                        is KochavaUriDestination.BtfeMessageCenter -> {
                            OfferDetailsState.NavigateToAccount(
                                AccountNavigator.AccountSubpage.MessageCenter(it.messageId)
                            )
                        }
                        is KochavaUriDestination.BtfeConnectedAccounts ->
                            OfferDetailsState.NavigateToAccount(
                                AccountNavigator.AccountSubpage.ConnectedAccounts(it.clientId)
                            )
                        is KochavaUriDestination.BtfeInviteAFriend ->
                            OfferDetailsState.NavigateToAccount(AccountNavigator.AccountSubpage.InviteFriends)
                        is KochavaUriDestination.BtfeManageSchools ->
                            OfferDetailsState.NavigateToAccount(AccountNavigator.AccountSubpage.ManageSchools)
                        is KochavaUriDestination.BtfeRedeemCode ->
                            OfferDetailsState.NavigateToAccount(AccountNavigator.AccountSubpage.RedeemCode)
                        is KochavaUriDestination.BtfeLanguagePreferences ->
                            OfferDetailsState.NavigateToAccount(
                                AccountNavigator.AccountSubpage.LanguagePreferences
                            )
                        is KochavaUriDestination.BtfeCommSettings ->
                            OfferDetailsState.NavigateToAccount(
                                AccountNavigator.AccountSubpage.CommPreferences
                            )
                        is KochavaUriDestination.BtfeChallengesDetailView ->
                            OfferDetailsState.NavigateToChallengesDetails
                        is KochavaUriDestination.BtfeLeaderboard ->
                            OfferDetailsState.NavigateToLeaderboard
                        is KochavaUriDestination.BtfeBonusOffers -> OfferDetailsState.NavigateToBonusOffers
                        is KochavaUriDestination.BtfeWhatsNew -> OfferDetailsState.NavigateToWhatsNew
                        is KochavaUriDestination.BtfeScan -> OfferDetailsState.NavigateToScan(it)
                        is KochavaUriDestination.BtfeCategories -> OfferDetailsState.NavigateToProducts(it)
                        is KochavaUriDestination.BtfeFeed -> OfferDetailsState.NavigateToFeed
                        is KochavaUriDestination.BtfeUnknown, is KochavaUriDestination.Web ->
                            OfferDetailsState.OpenURL(action.url)
                        is KochavaUriDestination.BtfeMyEarnings -> {
                            // The destination's receiptId is passed through unchanged and may be
                            // null.
                            OfferDetailsState.NavigateToMyEarnings(it.receiptId)
                        }
                    }
                }
            )
            .onErrorReturnItem(
                OfferDetailsState.ShowInvalidCallToActionDialog(errorDialog)
            )
            .subscribe(stateStream)
            .addTo(subscriptions)
    }
}
