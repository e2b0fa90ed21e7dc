/*
 * Turns Offers-screen actions into OffersState values pushed onto stateStream. It loads pages of
 * bonus offers from restService and maps an offer's call-to-action link to a navigation state.
 * handleAction sends each action to one private handler. On create, on refresh and on an OK result
 * from settings, the handler first shows placeholders and then calls getFeedOffersData, which
 * emits StoreFeedItems that replace the list, or an empty error feed and an error dialog.
 * handleGetNextPage fetches later pages whose items are added to the list, and every Rx
 * subscription is added to the shared subscriptions container.
 */
package com.tornedex.btfe.home.processor

import android.app.Activity.RESULT_OK
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.home.service.FeedAnalyticsTracker
import com.tornedex.btfe.home.transformer.FeedTransformer
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.rx.transformer.withDelay
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.FeedItemCallToAction
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The constructor creates a new PublishRelay and hands it to ActionProcessor together with
 * lifecycle and subscriptions. The handlers below emit through stateStream and register each Rx
 * subscription in subscriptions.
 */
class OffersProcessor(
    private val analyticsService: AnalyticsService,
    private val feedAnalyticsService: FeedAnalyticsTracker,
    private val kochavaLinksWrapper: KochavaLinksWrapper,
    private val transformer: FeedTransformer,
    private val repositoryService: RepositoryService,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<OffersAction>(lifecycle, subscriptions, com.jakewharton.rxrelay3.PublishRelay.create()) {
    /**
     * Each action maps to exactly one handler. OnCreated and SettingsClicked are matched by
     * identity as singleton objects, and the other cases by type.
     */
    override fun handleAction(action: OffersAction) {
        when (action) {
            OffersAction.OnCreated -> handleOnCreated()
            is OffersAction.NewDataReceived -> handleNewDataReceived(action)
            is OffersAction.UpClicked -> handleUpClicked()
            OffersAction.SettingsClicked -> handleSettingsClicked()
            is OffersAction.RefreshClicked -> handleRefreshClicked()
            is OffersAction.LearnMoreClicked -> handleLearnMoreClicked(action)
            is OffersAction.ActionClicked -> handleActionClicked(action)
            is OffersAction.ActivityResultReceived -> handleActivityResultReceived(action)
            is OffersAction.GetNextPage -> handleGetNextPage(action)
        }
    }

    /**
     * Tracks the view first. It then shows placeholders so the list has loading rows while the
     * request is in flight, and only then starts the first-page fetch.
     */
    private fun handleOnCreated() {
        analyticsService.trackBonusOffersView()
        stateStream.accept(OffersState.UpdateFeed(transformer.placeholders(), isError = false))
        getFeedOffersData()
    }

    /**
     * Always requests pageIndex 0 with PAGE_COUNT (20) items and passes REQUEST_MIN_DURATION_MS
     * (750 ms) to withDelay. flatMapObservable is used because a failed response emits two states
     * in order, while a success emits one.
     */
    private fun getFeedOffersData() {
        restService.getFeedOffers(pageIndex = 0, count = PAGE_COUNT)
                .withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
                .flatMapObservable { response ->
                    when (response) {
                        is NetworkResponse.Success -> Observable.just(
                            OffersState.StoreFeedItems(
                                feedItems = response.body.items,
                                metadata = response.body.metadata,
                                shouldReplaceFeedItems = true
                            )
                        )
                        else -> {
                            // A NetworkError logs its own throwable. Any other failure gets a new
                            // Throwable with a fixed message, so something is always logged.
                            Timber.e(
                                (response as? NetworkResponse.NetworkError)?.throwable
                                    ?: Throwable("Failed to acquire Offers Feed.")
                            )
                            // Only NetworkError and ServiceError are reported to analytics. Other
                            // non-success responses are logged but not tracked.
                            if (response is NetworkResponse.NetworkError) {
                                analyticsService.trackNetworkErrorModalView()
                            } else if (response is NetworkResponse.ServiceError) {
                                // endpoint and httpMethod are read as properties of the object
                                // returned for the "getFeedOffers" key.
                                with(restService.getHttpMethodAndEndpoint("getFeedOffers")) {
                                    analyticsService.trackServerErrorModalView(endpoint, httpMethod)
                                }
                            }
                            // The empty error feed is emitted before the dialog, so the list
                            // already shows its error state when the dialog opens. The response is
                            // cast to BindableError to build the dialog binding.
                            Observable.just(
                                OffersState.UpdateFeed(transformer.empty(), isError = true),
                                OffersState.ShowErrorDialog(binding = (response as BindableError).toBinding())
                            )
                        }
                    }
                }
                .onErrorResumeNext {
                    // An error raised upstream or thrown inside the flatMapObservable lambda lands
                    // here. It yields the same two states as a failed response, but with
                    // SubmissionError.UnknownError as the binding.
                    Timber.d(it, "Failed to acquire Offers Feed.")
                    Observable.just(
                        OffersState.UpdateFeed(transformer.empty(), isError = true),
                        OffersState.ShowErrorDialog(SubmissionError.UnknownError)
                    )
                }
                .subscribe { stateStream.accept(it) }
                .addTo(subscriptions)
    }

    /**
     * isError comes from the raw item count, not from the transformed list. For example, a page
     * with 0 items gives an error-state feed, while 3 items give isError = false.
     */
    private fun handleNewDataReceived(action: OffersAction.NewDataReceived) {
        stateStream.accept(
            OffersState.UpdateFeed(
                feedItems = transformer.transform(action.feedItems, action.metadata),
                isError = action.feedItems.isEmpty()
            )
        )
    }

    /**
     * Only emits a state; closing the screen is left to whoever consumes stateStream.
     */
    private fun handleUpClicked() {
        stateStream.accept(OffersState.CloseActivity)
    }

    /**
     * REQUEST_CODE_FEED_SETTINGS (1001) travels with the navigation state so that
     * handleActivityResultReceived can recognise the result from settings.
     */
    private fun handleSettingsClicked() {
        stateStream.accept(OffersState.NavigateToSettings(REQUEST_CODE_FEED_SETTINGS))
    }

    /**
     * Same order as on create, placeholders and then a fresh page 0, but without the view
     * tracking.
     */
    private fun handleRefreshClicked() {
        stateStream.accept(OffersState.UpdateFeed(feedItems = transformer.placeholders(),
            isError = false))
        getFeedOffersData()
    }

    /**
     * indexOf returns -1 when offersItem is not in currentAdapterList. That same index goes to
     * both the tracking call and the call-to-action analytic data.
     */
    private fun handleLearnMoreClicked(action: OffersAction.LearnMoreClicked) {
        with(action.learnMoreItem) {
            val index = action.currentAdapterList.indexOf(offersItem)
            feedAnalyticsService.trackBonusOffer(feedItem = feedItem, position = index)
            stateStream.accept(
                OffersState.ShowOfferDetailScreen(
                    offerDetails = when (feedItem) {
                        is FeedBonus.FeaturedBonus -> {
                            // Featured and personalized bonuses copy the same fields. The only
                            // difference between the two branches is isPersonalized.
                            OfferDetails(
                                id = feedItem.messageId,
                                title = feedItem.title,
                                detail = feedItem.detail,
                                longDescription = feedItem.longDescription,
                                imageURL = feedItem.imageUrl,
                                retailerIconUrl = feedItem.retailerIconUrl,
                                retailerName = feedItem.retailerName,
                                finePrint = feedItem.finePrint,
                                products = feedItem.products,
                                callToAction = feedItem.action,
                                isPersonalized = false,
                                callToActionAnalyticData = FeedItemCallToAction(feedItem, index)
                            )
                        }
                        is FeedBonus.PersonalizedBonus -> {
                            OfferDetails(
                                id = feedItem.messageId,
                                title = feedItem.title,
                                detail = feedItem.detail,
                                longDescription = feedItem.longDescription,
                                imageURL = feedItem.imageUrl,
                                retailerIconUrl = feedItem.retailerIconUrl,
                                retailerName = feedItem.retailerName,
                                finePrint = feedItem.finePrint,
                                products = feedItem.products,
                                callToAction = feedItem.action,
                                isPersonalized = true,
                                callToActionAnalyticData = FeedItemCallToAction(feedItem, index)
                            )
                        }
                    }
                )
            )
        }
    }

    /**
     * The call to action is tracked before feedItem.action is checked, so a tap on an item with no
     * action is still recorded.
     */
    private fun handleActionClicked(action: OffersAction.ActionClicked) {
        with(action.actionItem) {
            feedAnalyticsService.trackCallToAction(
                FeedItemCallToAction(
                    feedItem,
                    action.currentAdapterList.indexOf(offersItem)
                )
            )
            // processUrl is subscribed on the io scheduler. Each resolved destination is mapped to
            // exactly one navigation state.
            feedItem.action?.let { feedItemAction ->
                kochavaLinksWrapper.processUrl(feedItemAction.getActionUrl())
                    .subscribeOn(Schedulers.io())
                    .map { uri ->
                        when (uri) {
                            is KochavaUriDestination.Web,
                            is KochavaUriDestination.BtfeUnknown -> {
                                // Both web links and unrecognised in-app links open the action URL
                                // itself, not the resolved destination.
                                OffersState.NavigateToWeb(url = feedItemAction.getActionUrl())
                            }
                            is KochavaUriDestination.BtfeFeed -> {
                                OffersState.NavigateToFeed
                            }
                            is KochavaUriDestination.BtfeWhatsNew -> {
                                OffersState.NavigateToWhatsNew
                            }
                            is KochavaUriDestination.BtfeMyEarnings -> {
                                // The receiptId from the resolved destination is passed along to
                                // the earnings screen.
                                OffersState.NavigateToMyEarnings(uri.receiptId)
                            }
                            is KochavaUriDestination.BtfeInviteAFriend -> {
                                OffersState.NavigateToAccount(destination = AccountNavigator.AccountSubpage.InviteFriends)
                            }
                            is KochavaUriDestination.BtfeCommSettings -> {
                                OffersState.NavigateToAccount(destination = AccountNavigator.AccountSubpage.CommPreferences)
                            }
                            is KochavaUriDestination.BtfeLanguagePreferences -> {
                                OffersState.NavigateToAccount(destination = AccountNavigator.AccountSubpage.LanguagePreferences)
                            }
                            is KochavaUriDestination.BtfeMessageCenter -> {
                                // The messageId from the resolved destination selects the message
                                // to open in the message center.
                                OffersState.NavigateToAccount(
                                    destination = AccountNavigator.AccountSubpage.MessageCenter(uri.messageId)
                                )
                            }
                            is KochavaUriDestination.BtfeConnectedAccounts -> {
                                OffersState.NavigateToAccount(
                                    destination = AccountNavigator.AccountSubpage.ConnectedAccounts(uri.clientId)
                                )
                            }
                            is KochavaUriDestination.BtfeManageSchools -> {
                                OffersState.NavigateToAccount(destination = AccountNavigator.AccountSubpage.ManageSchools)
                            }
                            is KochavaUriDestination.BtfeRedeemCode -> {
                                OffersState.NavigateToAccount(destination = AccountNavigator.AccountSubpage.RedeemCode)
                            }
                            is KochavaUriDestination.BtfeAccount -> {
                                OffersState.NavigateToAccount(destination = AccountNavigator.AccountSubpage.None)
                            }
                            is KochavaUriDestination.BtfeCoordinator -> {
                                // A null currentUser, or a user without a coordinatorSchoolId,
                                // gives isCoordinator = false. The subroute is still passed
                                // through in both cases.
                                val coordinatorDestination = uri.coordinatorDestination
                                // Users who coordinate a school land on the experience hub by default
                                val defaultToExperienceHub = repositoryService.currentUser?.coordinatorSchoolId != null
                                OffersState.NavigateToAccount(
                                    destination = AccountNavigator.AccountSubpage.CoordinatorExperience(
                                        isCoordinator = defaultToExperienceHub,
                                        subroute = coordinatorDestination
                                    )
                                )
                            }
                            is KochavaUriDestination.BtfeCategories -> {
                                // The categories destination hands its own uri to the product
                                // screen.
                                OffersState.ShowProductScreen(uri.uri)
                            }
                            is KochavaUriDestination.BtfeLeaderboard -> {
                                OffersState.NavigateToLeaderboard
                            }
                            is KochavaUriDestination.BtfeScan -> {
                                // The whole resolved destination is passed as scanUri, not just a
                                // field of it.
                                OffersState.NavigateToScan(scanUri = uri)
                            }
                            is KochavaUriDestination.BtfeBonusOffers -> {
                                OffersState.NavigateToBonusOffers
                            }
                            is KochavaUriDestination.BtfeChallengesDetailView -> {
                                OffersState.NavigateToChallengesDetails
                            }
                        }
                    }
                    .onErrorReturnItem(OffersState.ShowInvalidCallToActionDialog)
                    .subscribe { stateStream.accept(it) }
                    .addTo(subscriptions)
            } ?: run {
                // Items without an action show the same dialog that a failed link resolution does.
                stateStream.accept(OffersState.ShowInvalidCallToActionDialog)
            }
        }
    }

    /**
     * Both checks must hold: a result from another request code, or a cancelled settings screen,
     * leaves the feed as it is.
     */
    private fun handleActivityResultReceived(action: OffersAction.ActivityResultReceived) {
        if (action.requestCode == REQUEST_CODE_FEED_SETTINGS && action.resultCode == RESULT_OK) {
            stateStream.accept(OffersState.UpdateFeed(feedItems = transformer.placeholders(),
                isError = false))
            getFeedOffersData()
        }
    }

    /**
     * Does nothing when metadata is null or no pages remain. For example, page 3 with totalPages 3
     * returns early, while page 1 with totalPages 3 requests pageIndex 1.
     */
    private fun handleGetNextPage(action: OffersAction.GetNextPage) {
        val metadata = action.metadata ?: return
        if (metadata.page >= metadata.totalPages) return

        // metadata.page is passed unchanged as pageIndex, with the same page size and the same
        // withDelay call as the first load.
        restService.getFeedOffers(pageIndex = metadata.page, count = PAGE_COUNT)
                .withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
                .map { response ->
                    when (response) {
                        is NetworkResponse.Success -> {
                            // shouldReplaceFeedItems = false marks these items to be added to the
                            // existing list rather than replacing it.
                            OffersState.StoreFeedItems(
                                feedItems = response.body.items,
                                metadata = response.body.metadata,
                                shouldReplaceFeedItems = false
                            )
                        }
                        else -> {
                            // The fallback message includes the page number, so a failure on a
                            // later page can be told apart from a first-load failure in the log.
                            Timber.e(
                                (response as? NetworkResponse.NetworkError)?.throwable
                                    ?: Throwable("Failed to acquire Offers Feed page ${metadata.page}.")
                            )
                            if (response is NetworkResponse.NetworkError) {
                                analyticsService.trackNetworkErrorModalView()
                            } else if (response is NetworkResponse.ServiceError) {
                                with(restService.getHttpMethodAndEndpoint("getFeedOffers")) {
                                    analyticsService.trackServerErrorModalView(endpoint, httpMethod)
                                }
                            }
                            // A plain map is enough here because a failed later page emits only a
                            // dialog and does not blank the feed already shown.
                            OffersState.ShowErrorDialog(binding = (response as BindableError).toBinding())
                        }
                    }
                }
                .onErrorReturn {
                    // As with the first load, any error raised in the chain becomes a single
                    // UnknownError dialog, and the feed is left untouched.
                    Timber.d(it, "Failed to acquire Offers Feed page ${metadata.page}.")
                    OffersState.ShowErrorDialog(binding = SubmissionError.UnknownError)
                }
                .subscribe { stateStream.accept(it) }
                .addTo(subscriptions)
    }

    companion object {
        /**
         * Page size used by both the first-page and next-page requests.
         */
        private const val PAGE_COUNT = 20
        /**
         * Request code shared by the settings navigation and the check in
         * handleActivityResultReceived.
         */
        private const val REQUEST_CODE_FEED_SETTINGS = 1001
        /**
         * Value in milliseconds passed to withDelay on every feed request.
         */
        private const val REQUEST_MIN_DURATION_MS: Long = 750L
    }
}
