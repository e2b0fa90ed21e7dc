/*
 * Runs the "what's new" marketing feed screen. handleAction sends each incoming action to one
 * handler. Each handler either pushes a state straight onto stateStream or starts an Rx chain that
 * is subscribed into stateStream and kept in subscriptions. Creation and refresh show placeholders
 * and then fetch page 0. Paging fetches later pages. Call-to-action clicks turn the item's URL
 * into a navigation state. Learn-more opens an offer detail screen under request code 2001, and
 * handleActivityResultReceived reads that screen's OK result back.
 */
package com.tornedex.btfe.home.processor

import android.app.Activity
import android.os.Build
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.home.processor.WhatsNewAction.ActionClicked
import com.tornedex.btfe.home.processor.WhatsNewAction.ActivityResultReceived
import com.tornedex.btfe.home.processor.WhatsNewAction.GetNextPage
import com.tornedex.btfe.home.processor.WhatsNewAction.LearnMoreClicked
import com.tornedex.btfe.home.processor.WhatsNewAction.NewDataReceived
import com.tornedex.btfe.home.processor.WhatsNewState.ShowErrorDialog
import com.tornedex.btfe.home.processor.WhatsNewState.ShowInvalidCallToActionDialog
import com.tornedex.btfe.home.processor.WhatsNewState.ShowOfferDetailScreen
import com.tornedex.btfe.home.processor.WhatsNewState.StoreFeedItems
import com.tornedex.btfe.home.processor.WhatsNewState.UpdateFeed
import com.tornedex.btfe.home.service.FeedAnalyticsTracker
import com.tornedex.btfe.home.transformer.FeedListTransformer
import com.tornedex.btfe.home.ui.activity.OfferDetailsActivityResult
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.feed.MarketingFeedResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.rx.transformer.withDelay
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.FeedItemCallToAction
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * A new PublishRelay is handed to the base class, and lifecycle and subscriptions are only passed
 * on. The other constructor dependencies are used by the handlers below.
 */
class WhatsNewProcessor(private val analyticsService: AnalyticsService,
                        private val feedAnalyticsService: FeedAnalyticsTracker,
                        private val kochavaLinksWrapper: KochavaLinksWrapper,
                        private val repositoryService: RepositoryService,
                        private val restService: BoxTopsApiService,
                        private val transformer: FeedListTransformer,
                        lifecycle: Lifecycle,
                        subscriptions: CompositeDisposable
) : ActionProcessor<WhatsNewAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Dispatches each action to its handler. Actions that carry data are matched by type with is,
     * while OnCreated, RefreshClicked and UpClicked are matched by value.
     */
    override fun handleAction(action: WhatsNewAction) {
        when (action) {
            is WhatsNewAction.ActionClicked -> handleActionClicked(action)
            is WhatsNewAction.ActivityResultReceived -> handleActivityResultReceived(action)
            is WhatsNewAction.GetNextPage -> handleGetNextPage(action)
            is WhatsNewAction.LearnMoreClicked -> handleLearnMoreClicked(action)
            is WhatsNewAction.NewDataReceived -> handleNewDataReceived(action)
            WhatsNewAction.OnCreated -> handleOnCreated()
            WhatsNewAction.RefreshClicked -> handleRefreshClicked()
            WhatsNewAction.UpClicked -> handleUpClicked()
        }
    }

    /**
     * Always asks for page 0 with PAGE_COUNT items. On success it emits StoreFeedItems with true
     * as the third argument, whereas the paging request passes false. Any other response emits two
     * states in order: an empty feed, then an error dialog.
     */
    private fun getFeedWhatsNewData() {
        restService.getFeedMarketing(0, PAGE_COUNT)
                .withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
                .flatMapObservable { response: NetworkResponse<MarketingFeedResponse> ->
                    when (response) {
                        is NetworkResponse.Success -> Observable.just(StoreFeedItems(response.body.items, response.body.metadata, true))
                        else -> {
                            // Logs the NetworkError's own throwable when there is one; for any
                            // other failed response it logs a generic Throwable.
                            Timber.e((response as? NetworkResponse.NetworkError)?.throwable ?: Throwable("Failed to acquire Offers Feed."))
                            // Every non-success response is cast to BindableError. If the cast
                            // fails, it throws inside flatMapObservable, and the onErrorResumeNext
                            // below turns that into the UnknownError pair.
                            Observable.just(
                                    UpdateFeed(transformer.empty(), true),
                                    ShowErrorDialog((response as BindableError).toBinding()))
                        }
                    }
                }
                .onErrorResumeNext({ throwable: Throwable ->
                    Timber.d(throwable, "Failed to acquire Offers Feed.")
                    // A thrown request or failed cast gets the same empty-feed-then-dialog
                    // fallback, so the chain emits states instead of passing an error on to
                    // subscribe(stateStream).
                    Observable.just(UpdateFeed(transformer.empty(), true), ShowErrorDialog(SubmissionError.UnknownError))
                })

                .subscribe(stateStream)
                .addTo(subscriptions)
    }

    /**
     * The analytics index is where the item's whatsNewItem sits in the current adapter list.
     * indexOf gives -1 when it is not in that list.
     */
    private fun handleActionClicked(action: ActionClicked) {
        val actionItem = action.actionItem
        feedAnalyticsService.trackCallToAction(FeedItemCallToAction(actionItem.feedItem, action.currentAdapterList.indexOf(actionItem.whatsNewItem)))

        val cta = actionItem.feedItem.action
        // With no call to action there is no URL to resolve, so only the invalid-action dialog is
        // shown.
        if (cta == null) {
            stateStream.accept(ShowInvalidCallToActionDialog)
            return
        }
        // The URL is resolved on the io scheduler, and each destination maps to exactly one state.
        // Unknown and web destinations reopen the original URL through NavigateToWeb. Any error in
        // resolving or mapping ends in ShowInvalidCallToActionDialog.
        kochavaLinksWrapper.processUrl(cta.getActionUrl())
                .subscribeOn(Schedulers.io())
                .map { destination ->
                    when (destination) {
                        is KochavaUriDestination.BtfeFeed -> WhatsNewState.NavigateToFeed
                        is KochavaUriDestination.BtfeAccount -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.None)
                        is KochavaUriDestination.BtfeWhatsNew -> WhatsNewState.NavigateToWhatsNew
                        is KochavaUriDestination.BtfeLeaderboard -> WhatsNewState.NavigateToLeaderboard
                        is KochavaUriDestination.BtfeScan -> WhatsNewState.NavigateToScan(destination)
                        is KochavaUriDestination.BtfeBonusOffers -> WhatsNewState.NavigateToBonusOffers
                        is KochavaUriDestination.BtfeMyEarnings -> WhatsNewState.NavigateToMyEarnings(destination.receiptId)
                        is KochavaUriDestination.BtfeInviteAFriend -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.InviteFriends)
                        is KochavaUriDestination.BtfeManageSchools -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.ManageSchools)
                        is KochavaUriDestination.BtfeCommSettings -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.CommPreferences)
                        is KochavaUriDestination.BtfeMessageCenter -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.MessageCenter(destination.messageId))
                        is KochavaUriDestination.BtfeRedeemCode -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.RedeemCode)
                        is KochavaUriDestination.BtfeCategories -> WhatsNewState.ShowProductScreen(destination.uri)
                        is KochavaUriDestination.BtfeChallengesDetailView -> WhatsNewState.NavigateToChallengesDetails
                        is KochavaUriDestination.BtfeConnectedAccounts -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.ConnectedAccounts(destination.clientId))
                        is KochavaUriDestination.BtfeCoordinator -> {
                            // False both when there is no current user and when the user has no
                            // coordinatorSchoolId.
                            val hasSchoolLinked = repositoryService.currentUser?.coordinatorSchoolId != null
                            WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.CoordinatorExperience(hasSchoolLinked, destination.coordinatorDestination))
                        }
                        is KochavaUriDestination.BtfeLanguagePreferences -> WhatsNewState.NavigateToAccount(AccountNavigator.AccountSubpage.LanguagePreferences)
                        is KochavaUriDestination.BtfeUnknown, is KochavaUriDestination.Web -> WhatsNewState.NavigateToWeb(cta.getActionUrl())
                    }
                }
                .onErrorReturnItem(ShowInvalidCallToActionDialog)
                .subscribe(stateStream)
                .addTo(subscriptions)
    }

    /**
     * The deprecation warning comes from the untyped getParcelableExtra used below API 33.
     */
    @Suppress("DEPRECATION")
    private fun handleActivityResultReceived(action: ActivityResultReceived) {
        // Only an OK result for request code 2001 is handled. Other request codes, cancelled
        // results and a null Intent emit nothing.
        if (action.requestCode == OFFER_DETAILS_REQUEST_CODE && action.resultCode == Activity.RESULT_OK) {
            action.data?.let { data ->
                val offerDetailsResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 (TIRAMISU) the class-typed overload is used; older versions use
                    // the reified generic call.
                    data.getParcelableExtra("offer_details_result", OfferDetailsActivityResult::class.java)
                } else {
                    data.getParcelableExtra<OfferDetailsActivityResult>("offer_details_result")
                }
                // If the extra is missing or does not deserialize, no state is sent.
                if (offerDetailsResult != null) {
                    stateStream.accept(WhatsNewState.ShowProductScreen(offerDetailsResult.destination))
                }
            }
        }
    }

    /**
     * With no metadata there is nothing to page, so it returns. Once page reaches totalPages it
     * stops: page 3 of 3 sends nothing, while page 2 of 3 asks for page 2 with 20 items. The page
     * number is sent as it comes in the metadata.
     */
    private fun handleGetNextPage(action: GetNextPage) {
        val metadata = action.metadata ?: return
        if (metadata.page >= metadata.totalPages) return

        metadata
            .let { metadata ->
                restService.getFeedMarketing(metadata.page, PAGE_COUNT)
                    .withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
                    .map { response ->
                        when (response) {
                            is NetworkResponse.Success -> WhatsNewState.StoreFeedItems(response.body.items, response.body.metadata, false)
                            else -> {
                                // Logs the NetworkError's throwable when there is one, otherwise a
                                // generic Throwable naming the page.
                                Timber.e((response as? NetworkResponse.NetworkError)?.throwable ?: Throwable("Failed to acquire Marketing Feed page ${metadata.page}."))
                                // Unlike the first-page path, a failed page emits only the error
                                // dialog and no empty feed. The same cast to BindableError applies
                                // here.
                                WhatsNewState.ShowErrorDialog((response as BindableError).toBinding())
                            }
                        }
                    }
                    .onErrorReturn { throwable: Throwable ->
                        Timber.d(throwable, "Failed to acquire" + "Marketing Feed page ${metadata.page}.")
                        // A thrown request or failed cast becomes this single UnknownError dialog,
                        // so paging errors do not reach stateStream as errors.
                        WhatsNewState.ShowErrorDialog(SubmissionError.UnknownError)
                    }
                    .subscribe(stateStream)
                    .addTo(subscriptions)
            }
    }

    /**
     * Analytics are tracked for every feed item type. Only FeedMessage opens a detail screen; any
     * other type stops after tracking.
     */
    private fun handleLearnMoreClicked(action: LearnMoreClicked) {
        val learnMoreItem = action.learnMoreItem
        val index = action.currentAdapterList.indexOf(learnMoreItem.whatsNewItem)
        feedAnalyticsService.trackWhatsNew(learnMoreItem.feedItem, index)
        when (val feedItem = learnMoreItem.feedItem) {
            is MarketingFeedItem.FeedMessage -> {
                // The same index (possibly -1) goes to analytics and to the detail screen's
                // callToActionAnalyticData. This message has no retailer or products.
                stateStream.accept(ShowOfferDetailScreen(OfferDetails(
                        id = feedItem.messageId,
                        title = feedItem.title,
                        detail = feedItem.detail,
                        longDescription = feedItem.longDescription,
                        imageURL = feedItem.imageUrl,
                        retailerIconUrl = null,
                        retailerName = null,
                        finePrint = feedItem.finePrint,
                        products = null,
                        callToAction = feedItem.action,
                        isPersonalized = false,
                        callToActionAnalyticData = FeedItemCallToAction(feedItem, index)
                ),
                  OFFER_DETAILS_REQUEST_CODE))
            }
        }
    }

    /**
     * The flag passed with the transformed list is true only when the incoming item list is empty.
     * Transformed metadata alone does not change it.
     */
    private fun handleNewDataReceived(action: NewDataReceived) {
        stateStream.accept(UpdateFeed(transformer.transform(action.feedItems, action.metadata), action.feedItems.isEmpty()))
    }

    /**
     * The view is tracked first. Placeholders are then shown before the fetch starts, so the list
     * is never blank while the request runs.
     */
    private fun handleOnCreated() {
        analyticsService.trackWhatsNewView()
        stateStream.accept(UpdateFeed(transformer.placeholders(), false))
        getFeedWhatsNewData()
    }

    /**
     * Same as creation but without the view tracking, so placeholders replace the current feed
     * until the new page 0 arrives.
     */
    private fun handleRefreshClicked() {
        stateStream.accept(UpdateFeed(transformer.placeholders(), false))
        getFeedWhatsNewData()
    }

    private fun handleUpClicked() {
        // Closing is left entirely to whatever observes stateStream.
        stateStream.accept(WhatsNewState.CloseActivity)
    }

    companion object {
        /**
         * Number of items asked for in every feed request, whether first page or later pages.
         */
        private const val PAGE_COUNT = 20
        /**
         * Passed to withDelay in both the first-page and paging requests.
         */
        private const val REQUEST_MIN_DURATION_MS = 750L
        /**
         * Attached to the offer detail launch in handleLearnMoreClicked and checked again in
         * handleActivityResultReceived, so the two must stay equal.
         */
        private const val OFFER_DETAILS_REQUEST_CODE = 2001
    }
}
