/*
 * Drives the Featured home screen by turning each FeaturedAction into zero or more FeaturedState
 * values pushed onto stateStream. Handlers call the REST service, repository, user preferences and
 * analytics, then emit navigation, dialog, toolbar or feed-update states. On creation, getAllData
 * merges four request streams (user, feed, monthly challenges, partners) and runs a completion
 * callback once all four complete. That callback computes partner earnings errors, sets the avatar
 * badge and asks showNextDialog for at most one startup dialog. Mutable fields such as
 * adapterItems, monthlyChallengesData, partners and the earnings-error list are written by Rx
 * callbacks and read by later handlers. Persisted preference flags record what was already shown,
 * so most prompts appear only once.
 */
package com.tornedex.btfe.home.processor

import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import com.tornedex.btfe.extensions.isComplete
import com.tornedex.btfe.extensions.toFeedbackCard
import com.tornedex.btfe.extensions.toSurveyPrompt
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.home.service.FeedAnalyticsTracker
import com.tornedex.btfe.home.transformer.HomeFeedTransformer
import com.tornedex.btfe.home.ui.adapter.HomeFeedItem
import com.tornedex.btfe.home.ui.fragment.FeaturedFragment
import com.tornedex.btfe.models.Address
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.ChallengeType
import com.tornedex.btfe.models.Geolocation
import com.tornedex.btfe.models.Milestones
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.PartnerErrorCategory
import com.tornedex.btfe.models.PartnerErrorsGroup
import com.tornedex.btfe.models.ProgressMessage
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedFund
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.MonthlyChallengesJoinMock
import com.tornedex.btfe.network.response.MonthlyChallengesMock
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.rx.transformer.withDelay
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.FeedItemCallToAction
import com.tornedex.btfe.service.deeplink.KochavaLinkDestination
import com.tornedex.btfe.service.deeplink.KochavaLinkPaths
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.messaging.MessagingService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.service.settings.FeedbackComponentSettings
import com.tornedex.btfe.service.settings.SurveySettings
import com.tornedex.btfe.transformer.FeedSubjectTransformer
import com.tornedex.btfe.ui.common.FeedbackBottomSheet
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.math.BigDecimal
import java.net.URI
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Every subscription made in this class is added to the shared CompositeDisposable, so disposing
 * that container cancels in-flight requests and pending delays. All outward results are sent
 * through stateStream.accept rather than returned, except the synchronous initialize path.
 */
class FeaturedProcessor(
    internal val analyticsService: AnalyticsService,
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val btfePreferences: UserPreferences,
    private val feedAnalyticsService: FeedAnalyticsTracker,
    internal val feedItemTransformer: FeedSubjectTransformer,
    private val kochavaLinksWrapper: KochavaLinksWrapper,
    private val messagingService: MessagingService,
    private val notificationManager: NotificationManagerCompat,
    private val resources: Resources,
    internal val repositoryService: RepositoryService,
    internal val restService: BoxTopsApiService,
    private val rxPermissions: RxPermissions,
    private val transformer: HomeFeedTransformer,
    lifecycle: androidx.lifecycle.Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<FeaturedAction>(
    lifecycle,
    subscriptions,
    com.jakewharton.rxrelay3.PublishRelay.create(),
) {

    // region Class Setup

    companion object {
        // Delay before emitting the unread message count for the avatar badge.
        private const val UPDATE_AVATAR_BADGE_DELAY_MS = 750L

        // Minimum duration for network requests.
        private const val REQUEST_MIN_DURATION_MS = 750L

        // The number of items to request on each page.
        private const val PAGE_COUNT = 20

        // The number of concurrent observables we need to kick off for the initial data pull.
        private const val OBSERVABLE_COUNT = 4

        // Delay before restoring the previous adapter items after a failed swipe-to-refresh.
        private const val SWIPE_TO_REFRESH_CACHE_DELAY = 25L

        // Used to convert decimal percentages (e.g., .50) to whole numbers (e.g., 50).
        private const val CONVERT_TO_PERCENTAGE = 100

        /**
         * Sentinel returned when the refer-a-friend school lookup fails. handleReferredSchool
         * compares the fetched school against it and ends with a null callback instead of showing
         * a modal.
         */
        internal val EMPTY_SCHOOL = ResourceItem.School(
            0,
            "",
            Address("", "", "", "", Geolocation(latitude = 0.0, longitude = 0.0)),
            null,
            null,
        )
    }

    @Suppress("CyclomaticComplexMethod", "ComplexMethod")
    override fun handleAction(action: FeaturedAction) {
        // Each action goes to exactly one private handler. Handlers that start requests return
        // immediately, and their states arrive later on the request's callback thread.
        when (action) {
            is FeaturedAction.ActionClicked -> handleActionClicked(action)
            // Only records analytics; any navigation for this button happens outside this
            // processor.
            FeaturedAction.AddSchoolButtonClicked -> handleAddSchoolModalButtonClicked()
            // Behaves the same as AvatarClicked: both open the account screen with no subpage and
            // pass the current earnings-error flag.
            FeaturedAction.AlreadyCoordinatorButtonClicked -> handleAlreadyCoordinatorButtonClicked()
            FeaturedAction.AskMeLaterBottomSheetButtonClicked -> handleAskMeLaterBottomSheetButtonClicked()
            FeaturedAction.AvatarClicked -> handleAvatarClicked()
            FeaturedAction.BonusOffersClicked -> handleBonusOffersClicked()
            FeaturedAction.BottomSheetDismissed -> handleBottomSheetDismissed()
            is FeaturedAction.CTAButtonClicked -> handleCTAButtonClicked(action)
            is FeaturedAction.FeedbackComponentRatingSubmitted -> handleFeedbackComponentRatingSubmitted(action)
            is FeaturedAction.FeedbackComponentResponseSubmitted -> handleFeedbackComponentResponseSubmitted(action)
            is FeaturedAction.GetNextPage -> handleGetNextPage(action)
            is FeaturedAction.JoinMonthlyChallengeClicked -> handleJoinMonthlyChallenge(action)
            is FeaturedAction.LearnMoreClicked -> handleLearnMoreClicked(action)
            is FeaturedAction.MonthlyChallengesClicked -> handleMonthlyChallengesDetailsClicked()
            is FeaturedAction.MonthlyChallengesConfettiComplete -> handleMonthlyChallengesConfettiComplete(action)
            // My Earnings is opened with a null argument, unlike SchoolEarningsClicked, which
            // passes a school.
            FeaturedAction.MyEarningsClicked -> handleMyEarningsClicked()
            is FeaturedAction.NewDataReceived -> handleNewDataReceived(action)
            is FeaturedAction.OnCreated -> handleOnCreate(action)
            is FeaturedAction.OnResumed -> handleOnResumed(action)
            is FeaturedAction.RefreshClicked -> handleRefreshClicked()
            is FeaturedAction.ReportCachedData -> handleReportCachedData(action)
            is FeaturedAction.ReturnedFromChallengeAnnouncement -> handleReturnedFromChallengeAnnouncement(action)
            is FeaturedAction.ReturnedFromNbaConfirmation -> handleReturnedFromNbaConfirmation(action)
            FeaturedAction.ScanReceiptClicked -> handleScanReceiptClicked()
            is FeaturedAction.SchoolEarningsClicked -> handleSchoolEarningsClicked(action)
            is FeaturedAction.SchoolEarningsLongClicked -> handleSchoolEarningsLongClicked(action)
            is FeaturedAction.SchoolSelected -> handleSchoolSelected(action)
            is FeaturedAction.StartupDialogDismissed -> handleStartupDialogDismissed(action)
            is FeaturedAction.SwipeToRefreshDragged -> handleSwipeToRefreshDragged()
            // The permission request itself runs only on API 33 and above; on older versions this
            // only dismisses the sheet and logs analytics.
            FeaturedAction.TurnOnNotificationsButtonClicked -> handleTurnOnNotificationsButtonClicked()
            FeaturedAction.WhatsNewClicked -> handleWhatsNewClicked()
        }
    }

    /**
     * Returns states directly instead of emitting them, so the caller can apply them before any
     * asynchronous action is handled.
     */
    fun handleSynchronousAction(action: SynchronousFeaturedAction): List<FeaturedState> {
        return when (action) {
            SynchronousFeaturedAction.Initialize -> handleSynchronousInitialize()
        }
    }

    /**
     * Most recently built feed list. handleNewDataReceived writes it, and the swipe-to-refresh
     * failure path restores it. The swipe handler snapshots it before replacing the feed with
     * placeholders.
     */
    private var adapterItems = listOf<HomeFeedItem>()

    /**
     * Fixed to the US locale, so an amount of 12.5 is always formatted as "$12.50" whatever the
     * device locale.
     */
    private val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US)

    /**
     * Stays empty until the OnCreated data pull completes. It then feeds the hasEarningsError flag
     * on account navigation and the connected-accounts errors modal.
     */
    private var linkedPartnersWithEarningsErrors = listOf<Partner>()

    /**
     * Guards against overlapping join requests. joinMonthlyChallenge sets it before the call and
     * clears it in doFinally.
     */
    private var monthlyChallengeIsJoining = false

    /**
     * Set only at the end of OnCreated's getAllData completion. Until then handleOnResumed skips
     * the survey and feedback checks, because the startup dialog flow runs those checks itself.
     */
    private var viewHasBeenCreated = false

    /**
     * Null until getPartnersData succeeds. A failed fetch emits an empty StorePartners state but
     * leaves this field unchanged, and getLinkedPartnersWithEarningsErrors treats null as an empty
     * list.
     */
    @VisibleForTesting
    var partners: List<Partner>? = null

    /**
     * Replaced by a successful challenges fetch or a successful join. Navigation, announcement
     * checks and dialogs read whatever was stored last, which is an empty list before the first
     * success.
     */
    internal var monthlyChallengesData: List<ChallengeDTO> = listOf()

    // endregion

    // region Action Handlers

    private fun handleActionClicked(action: FeaturedAction.ActionClicked) {
        // The click's position is its index in the current adapter list, so it is -1 when the item
        // is no longer in that list.
        val handleUrl = action.actionItem
        feedAnalyticsService.trackCallToAction(
            FeedItemCallToAction(
                action.actionItem.feedItem,
                action.currentAdapterItems.indexOf(handleUrl.featuredItem),
            ),
        )
        // An item with no action cannot be resolved, so the invalid call-to-action dialog is shown
        // and no link processing starts.
        val deepLink = handleUrl.feedItem.action ?: run {
            stateStream.accept(FeaturedState.ShowInvalidCallToActionDialog)
            return
        }
        // Captured before the asynchronous link lookup, so the mapper uses the error state at
        // click time.
        val hasEarningsError = linkedPartnersWithEarningsErrors.isNotEmpty()
        // The URL is resolved on the io scheduler and ActionClickedMapper turns the result into a
        // state. Any error in resolving or mapping becomes the invalid call-to-action dialog, so
        // the stream always ends with exactly one state.
        kochavaLinksWrapper.processUrl(deepLink.getActionUrl())
            .subscribeOn(Schedulers.io())
            .map(ActionClickedMapper(hasEarningsError, this, deepLink))
            .onErrorReturnItem(FeaturedState.ShowInvalidCallToActionDialog)
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)
    }

    /**
     * Only analytics; the modal's school handling is not done here.
     */
    private fun handleAddSchoolModalButtonClicked() {
        analyticsService.trackReferralAddSchoolTap()
    }

    private fun handleAlreadyCoordinatorButtonClicked() {
        val hasEarningsError = linkedPartnersWithEarningsErrors.isNotEmpty()
        // AccountSubpage.None opens the account screen at its top level.
        stateStream.accept(AccountNavigator.AccountSubpage.None.let {
            FeaturedState.NavigateToAccount(
                it,
                hasEarningsError,
            )
        })
    }

    /**
     * The tap is tracked before the sheet is dismissed. Unlike a plain dismissal, this does not
     * set the permission-denied preference, so the primer may be offered again in a later session.
     */
    private fun handleAskMeLaterBottomSheetButtonClicked() {
        analyticsService.trackSystemPushNotificationAskMeLater()
        stateStream.accept(FeaturedState.DismissBottomSheet)
    }

    /**
     * Same account navigation as the coordinator button, including the earnings-error flag
     * computed at tap time.
     */
    private fun handleAvatarClicked() {
        val hasEarningsError = linkedPartnersWithEarningsErrors.isNotEmpty()
        stateStream.accept(AccountNavigator.AccountSubpage.None.let {
            FeaturedState.NavigateToAccount(
                it,
                hasEarningsError,
            )
        })
    }

    private fun handleBonusOffersClicked() {
        analyticsService.trackBonusOffersViewAllTap()
        stateStream.accept(FeaturedState.NavigateToBonusOffers)
    }

    /**
     * A dismissal counts as a denial. Setting this preference stops checkForPermissionPrompt from
     * offering the notification bottom sheet again.
     */
    private fun handleBottomSheetDismissed() {
        analyticsService.trackSystemPushNotificationDismiss()
        btfePreferences.isNotificationPermissionsDenied = true
    }

    private fun handleCTAButtonClicked(action: FeaturedAction.CTAButtonClicked) {
        // The URL from the action is forwarded unchanged to the web navigation state.
        stateStream.accept(FeaturedState.NavigateToWeb(action.url))
    }

    /**
     * The chosen rating only opens the follow-up response dialog. Analytics are sent once the
     * response is submitted.
     */
    private fun handleFeedbackComponentRatingSubmitted(action: FeaturedAction.FeedbackComponentRatingSubmitted) {
        stateStream.accept(
            FeaturedState.ShowFeedbackComponentResponseDialog(
                FeedbackBottomSheet.ViewBinding(
                    action.rating,
                ),
            ),
        )
    }

    /**
     * The component id comes from the current settings, not from the action, so it reflects
     * whatever feedback settings are loaded when the response arrives.
     */
    private fun handleFeedbackComponentResponseSubmitted(action: FeaturedAction.FeedbackComponentResponseSubmitted) {
        analyticsService.trackFeedbackSubmission(
            appSettingsProvider.feedbackComponentSettings.id,
            action.rating,
            action.response,
        )
    }

    private fun handleGetNextPage(action: FeaturedAction.GetNextPage) {
        // Without metadata the current page position is unknown, so no request is made.
        val metadata = action.metadata ?: return

        // Prevent any more requests when all items have been fetched.
        if (metadata.page >= metadata.totalPages) return

        // Enforce a minimum request duration.
        restService.getFeedFeatured(metadata.page, PAGE_COUNT).withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
            .map(NextPageResponseMapper(metadata, this))
            .onErrorReturn {
                // The error is turned into a dialog state instead of terminating the stream, so
                // later pages can still be requested.
                Timber.d(it, "Failed to acquire Featured Feed page ${metadata.page}.")
                // Any thrown failure is reported as a network error, whatever its cause.
                FeaturedState.ShowErrorDialog(SubmissionError.NetworkError)
            }
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)
    }

    private fun handleJoinMonthlyChallenge(action: FeaturedAction.JoinMonthlyChallengeClicked) {
        // If a join is already in flight, joinMonthlyChallenge returns an empty observable and
        // this subscription emits nothing.
        joinMonthlyChallenge(action.challengeId)
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)
    }

    private fun handleLearnMoreClicked(action: FeaturedAction.LearnMoreClicked) {
        val feedItem = action.learnMoreItem.feedItem
        // indexOf gives -1 when the item is missing, and that value is forwarded to both analytics
        // and the details view.
        val position = action.currentAdapterItems.indexOf(action.learnMoreItem.featuredItem)

        feedAnalyticsService.trackFeedItem(feedItem, position)

        // Builds an OfferDetails from the feed item and emits the offer-detail screen state.
        launchDetailsView(feedItem, position)
    }

    private fun handleMonthlyChallengesConfettiComplete(action: FeaturedAction.MonthlyChallengesConfettiComplete) {
        // Stores the challenge id so the completion confetti is not replayed for the same
        // challenge.
        btfePreferences.addHasSeenMonthlyChallengePreviewCardComplete(action.challengeId)
        stateStream.accept(FeaturedState.MonthlyChallengesConfettiSeen(true))
    }

    private fun handleMonthlyChallengesDetailsClicked() {
        // Passes the whole cached list, which is empty if no challenges fetch has succeeded yet.
        stateStream.accept(FeaturedState.NavigateToChallengesDetails(monthlyChallengesData))
    }

    private fun handleMyEarningsClicked() {
        analyticsService.trackMyEarningsView()
        stateStream.accept(FeaturedState.NavigateToMyEarnings(null))
    }

    private fun handleNewDataReceived(action: FeaturedAction.NewDataReceived) {
        // The built list is kept in adapterItems, so a later failed swipe-to-refresh can restore
        // it.
        adapterItems = transformer.buildHomeItems(
            feedItems = action.feedItems,
            feedAd = action.deeplinkItem,
            feedMetadata = action.metadata,
            user = action.user,
            monthlyChallengesState = action.monthlyChallenges,
        )

        // Update the toolbar when user data is available.
        action.user?.let { updateToolbar(action.isFromAccountCreation, it) }

        // The feed is updated after the toolbar, so both reflect the same user data.
        stateStream.accept(FeaturedState.UpdateFeed(adapterItems))
    }

    private fun handleOnCreate(action: FeaturedAction.OnCreated) {
        // Each emission of the current user is mapped by StoreUserMapper into a state and
        // forwarded.
        repositoryService.currentUserObservable
            .map(StoreUserMapper)
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)

        // An error is replaced by a single Unit, so handleSchoolAdded still runs once and the
        // subscription then completes instead of failing.
        repositoryService.getSchoolAddedObservable()
            .onErrorReturnItem(Unit)
            .subscribe { handleSchoolAdded() }
            .addTo(subscriptions)

        // Observe changes to the focused-fund feature flag and emit the result.
        appSettingsProvider.getSettingChangesForFeatureFlag<FeedFund>(FeatureFlag.FocusedFunds)
            .flatMap { _ ->
                Observable.just<FeaturedState>(FeaturedState.RequestCachedData)
            }
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)

        // Reset each time the screen is created, so any earlier request to skip that onboarding
        // screen does not carry over.
        btfePreferences.isShouldSkipOnboardingFindASchoolScreen = false

        // Everything in this block waits for all four startup requests to complete, so partners
        // and monthlyChallengesData hold their fetched values when it runs.
        getAllData {
            // Must run after partners is filled by the data pull; before that it would always
            // return an empty list.
            linkedPartnersWithEarningsErrors = getLinkedPartnersWithEarningsErrors()
            // An earnings error takes precedence over the unread-message badge, and the
            // message-count stream is not subscribed at all in that case.
            if (linkedPartnersWithEarningsErrors.isNotEmpty()) {
                stateStream.accept(
                    FeaturedState.UpdateAvatarBadge(
                        R.raw.profile_error_indicator,
                        true,
                    ),
                )
            } else {
                // Each unread-count emission is mapped to a badge state and delayed by 750 ms
                // before being emitted.
                messagingService.getUnreadMessageCountStream()
                    .map(AvatarBadgeMapper)
                    .delay(UPDATE_AVATAR_BADGE_DELAY_MS, TimeUnit.MILLISECONDS)
                    .subscribe { stateStream.accept(it) }
                    .addTo(subscriptions)
            }

            // Check if we should display a dialog on startup.
            val isShowingDialog = showNextDialog(action.arguments?.destination, action.isDialogBeingShown)

            // Navigation and feed-item checks only apply when the fragment was opened with
            // arguments.
            action.arguments?.let {
                // Check if we need to navigate straight to the Monthly Challenges Details fragment.
                if (it.shouldNavigateToMonthlyChallengesDetail) {
                    // Emitted after any startup dialog, so the details screen opens with the
                    // challenges just fetched.
                    stateStream.accept(FeaturedState.NavigateToChallengesDetails(monthlyChallengesData))
                }

                // Check if we should display a feed item.
                if (btfePreferences.isShouldDisplayFeedItem) {
                    // The feed item's details open only if showNextDialog did not show a dialog.
                    // Otherwise the startup-dialog dismissal path opens them.
                    checkForFeedItemToDisplay(it, isShowingDialog)
                } else {
                    // A false value works as a one-time skip: it suppresses display once and is
                    // then reset to true.
                    btfePreferences.isShouldDisplayFeedItem = true
                }
            }

            // Allows onResumed to check for surveys and feedback components from now on.
            viewHasBeenCreated = true
        }
    }

    /**
     * A refresh runs only when another screen has set the refresh preference. The survey and
     * feedback checks run on every resume after creation.
     */
    private fun handleOnResumed(action: FeaturedAction.OnResumed) {
        // Refresh the feed if requested.
        if (btfePreferences.isShouldRefreshFeaturedFragment) {
            // Cleared before fetching, so repeated resumes do not start duplicate pulls.
            btfePreferences.isShouldRefreshFeaturedFragment = false
            // After a refresh, the announcement check runs against the newly fetched challenge
            // data.
            getAllData(completionHandler = {
                checkForMonthlyChallengeCompleteAnnouncement()?.let { stateStream.accept(it) }
            })
        }

        if (viewHasBeenCreated) {
            // Re-check for surveys/feedback each time we resume.
            (checkForAnySurveys() ?: checkForAnyFeedbackComponents())?.let {
                stateStream.accept(it)
            }
        }

        // Emit any pending state.
        action.pendingState?.let { stateStream.accept(it) }
    }

    private fun handleRefreshClicked() {
        // Placeholders replace the feed right away, before any request starts.
        stateStream.accept(FeaturedState.UpdateFeed(transformer.buildPlaceholderItems()))

        // The completion handler runs whether or not a request failed. Any announcement check uses
        // the freshly stored challenge data.
        getAllData(completionHandler = {
            checkForMonthlyChallengeCompleteAnnouncement()?.let { stateStream.accept(it) }
        })
    }

    /**
     * Renders cached data without any network call. The list goes straight into the emitted state
     * and is not stored in adapterItems.
     */
    private fun handleReportCachedData(action: FeaturedAction.ReportCachedData) {
        action.user?.let {
            updateToolbar(action.isFromAccountCreation, it)
        }

        stateStream.accept(
            FeaturedState.UpdateFeed(
                transformer.buildHomeItems(
                    action.feedItems,
                    action.deepLinkItem,
                    action.metadata,
                    action.user,
                    action.monthlyChallenges,
                ),
            ),
        )
    }

    /**
     * Only when the announcement asked for it, the challenges are re-fetched and their details
     * opened.
     */
    private fun handleReturnedFromChallengeAnnouncement(action: FeaturedAction.ReturnedFromChallengeAnnouncement) {
        if (action.navigateToChallengeDetails) {
            // doAfterNext runs after the store state reaches the subscriber, so the fresh
            // challenge is stored before navigation is emitted. Non-valid results, such as
            // ServerError, skip navigation.
            getMonthlyChallengesData()
                .doAfterNext { state ->
                    (state as? FeaturedState.StoreMonthlyChallenges)?.monthlyChallengeData
                        ?.let { data ->
                            (data as? MonthlyChallengeData.ValidChallenge)?.let { challenge ->
                                challenge.challengeDTO?.let { challengeDTO ->
                                    stateStream.accept(
                                        FeaturedState.NavigateToChallengesDetails(listOf(challengeDTO)),
                                    )
                                }
                            }
                        }
                }
                .subscribe { stateStream.accept(it) }
                .addTo(subscriptions)
        }
    }

    private fun handleReturnedFromNbaConfirmation(action: FeaturedAction.ReturnedFromNbaConfirmation) {
        // Cleared here because this handler does its own reload, so the next resume does not start
        // another full pull.
        btfePreferences.isShouldRefreshFeaturedFragment = false

        // Show placeholderItems while the new feed is loading.
        val placeholderList = transformer.buildHomeItems(
            action.currentFeedItems,
            action.deepLinkItem,
            action.currentMetadata,
            null,
            action.monthlyChallenges,
        )

        // Built with the user stored before the reload. It is shown again if the user request
        // fails.
        val errorList = transformer.buildHomeItems(
            action.currentFeedItems,
            action.deepLinkItem,
            action.currentMetadata,
            repositoryService.currentUser,
            action.monthlyChallenges,
        )
        stateStream.accept(FeaturedState.UpdateFeed(placeholderList))

        // The loading toolbar is shown only while the focused-fund flag is on.
        val flag = appSettingsProvider.getSettingForFeatureFlag<FeedFund>(FeatureFlag.FocusedFunds)
        if (flag.isOn()) {
            stateStream.accept(FeaturedState.ShowLoadingToolbar)
        }

        // Update the User data
        restService.getUser()
            .flatMapObservable { response: NetworkResponse<User> ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // On success no state is emitted. The new user is only stored in the
                        // repository.
                        repositoryService.currentUser = response.body
                        Observable.empty<FeaturedState>()
                    }
                    else -> {
                        // Covers every non-success response by putting back the feed built with
                        // the previous user.
                        Observable.just<FeaturedState>(FeaturedState.UpdateFeed(errorList))
                    }
                }
            }
            // If User call fails, just load the toolbar with the old user
            .onErrorReturnItem(FeaturedState.UpdateFeed(errorList))
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)

        // Challenges are reloaded in parallel with the user request; their states arrive in
        // whichever order the requests finish.
        getMonthlyChallengesData()
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)

        // The post-scan survey is checked right away and does not wait for either request.
        checkForSurvey(SurveySettings.SurveyTriggers.POST_SCAN_EARN.trigger)?.let {
            stateStream.accept(it)
        }
    }

    /**
     * Opens the scanner with both arguments null.
     */
    private fun handleScanReceiptClicked() {
        stateStream.accept(FeaturedState.NavigateToScan(null, null))
    }

    private fun handleSchoolAdded() {
        // The tooltip appears at most once, because the flag is set before the state is emitted.
        if (!btfePreferences.isHasSeenSchoolAddedTooltip) {
            // The toolbar scanning message is shown only while the focused-fund flag is off.
            val flag = appSettingsProvider.getSettingForFeatureFlag<FeedFund>(FeatureFlag.FocusedFunds)
            // The scanning message is included only when the focused-fund flag is off.
            val showToolbarScanningMessage = !flag.isOn()
            btfePreferences.isHasSeenSchoolAddedTooltip = true
            val tooltipBoldText = resources.getString(R.string.home_added_school_tooltip_bold)
            val tooltipMessageText = resources.getString(R.string.home_added_school_tooltip_message)
            stateStream.accept(
                FeaturedState.ShowSchoolChangingTooltip(
                    showToolbarScanningMessage,
                    tooltipBoldText,
                    tooltipMessageText,
                ),
            )
        }
    }

    private fun handleSchoolEarningsClicked(action: FeaturedAction.SchoolEarningsClicked) {
        analyticsService.trackSchoolDashboardView()
        // The school comes from the action and is passed unchanged to the earnings screen.
        stateStream.accept(FeaturedState.NavigateToSchoolEarnings(action.school))
    }

    private fun handleSchoolEarningsLongClicked(action: FeaturedAction.SchoolEarningsLongClicked) {
        analyticsService.trackSwitchSchoolHome()
        // The bottom sheet gets the user's current school and saved schools so it can list the
        // choices.
        stateStream.accept(
            FeaturedState.ShowChangeSchoolBottomSheet(
                action.user.currentSchool,
                action.user.savedSchools,
            ),
        )
    }

    private fun handleSchoolSelected(action: FeaturedAction.SchoolSelected) {
        // Nothing happens without a user or when the selected school is already the current one,
        // so re-selecting it makes no request.
        val user = action.user ?: return
        if (user.currentSchool.id == action.selectedSchool.id) return

        // Any earlier error dialog is cleared first, for example one left from a failed attempt
        // that this action retries.
        stateStream.accept(FeaturedState.DismissErrorDialog)

        val flag = appSettingsProvider.getSettingForFeatureFlag<FeedFund>(FeatureFlag.FocusedFunds)
        if (flag.isOn()) {
            stateStream.accept(FeaturedState.ShowLoadingToolbar)
        }

        // Built with a null user so user-dependent items show as placeholders during the update.
        val placeholderList = transformer.buildHomeItems(
            action.currentFeedItems,
            action.deepLinkItem,
            action.currentMetadata,
            null,
            action.monthlyChallenges,
        )
        // Placeholders are emitted before the update request, so the feed changes immediately.
        stateStream.accept(FeaturedState.UpdateFeed(placeholderList))

        // Built with the old user. The error dialog carries it so the view can restore the feed.
        val errorAdapterList = transformer.buildHomeItems(
            action.currentFeedItems,
            action.deepLinkItem,
            action.currentMetadata,
            action.user,
            action.monthlyChallenges,
        )

        // Errors reported as responses are handled inside map, and thrown errors are handled in
        // doOnError. Both emit the same change-school error dialog, which carries this action so
        // it can be retried.
        restService.updateAccount(UpdateProfileRequest.ofSchool(action.selectedSchool))
            .map { response: NetworkResponse<User> ->
                when (response) {
                    is NetworkResponse.NetworkError, is NetworkResponse.ServiceError, is NetworkResponse.Unauthorized -> {
                        // Error responses emit the change-school dialog from inside map. The map's
                        // own result is not used.
                        val errorDialog = FeaturedState.ShowChangeSchoolErrorDialog(
                            dialogBinding = SubmissionError.CustomError(
                                resources.getString(com.tornedex.btfe.R.string.change_school_error_title),
                                resources.getString(com.tornedex.btfe.R.string.change_school_error_message),
                            ),
                            oldAdapterList = errorAdapterList,
                            retryAction = action,
                        )
                        stateStream.accept(errorDialog)
                    }
                    is NetworkResponse.Success -> {
                        // Analytics are recorded before the new user is stored in the repository.
                        analyticsService.trackUpdateSchool()
                        // The feed is not rebuilt here; the new user reaches the view only through
                        // the repository.
                        repositoryService.currentUser = response.body
                    }
                    else -> {}
                }
            }
            .doOnError {
                // Thrown errors get the same dialog as error responses. The empty error callback
                // in subscribe stops the error from escaping after this.
                Timber.d(it, "Failed to update the user's school")
                val errorDialog =
                    FeaturedState.ShowChangeSchoolErrorDialog(
                        dialogBinding = SubmissionError.CustomError(
                            resources.getString(com.tornedex.btfe.R.string.change_school_error_title),
                            resources.getString(com.tornedex.btfe.R.string.change_school_error_message),
                        ),
                        oldAdapterList = errorAdapterList,
                        retryAction = action,
                    )
                stateStream.accept(errorDialog)
            }
            .subscribe({}, {})
            .addTo(subscriptions)
    }

    /**
     * Position -1 marks an item that did not come from a list row.
     */
    private fun handleStartupDialogDismissed(action: FeaturedAction.StartupDialogDismissed) {
        // Launch the feed item details view (if present), once a dialog is dismissed from the startup flow.
        action.deepLinkItem?.let { launchDetailsView(it, -1) }
    }

    /**
     * Pull-to-refresh shows the loading toolbar and placeholders, then reloads everything. On
     * failure it puts back the list shown before the pull.
     */
    private fun handleSwipeToRefreshDragged() {
        analyticsService.trackPullToRefresh()

        // Cache current adapter items.
        val currentAdapterItems = adapterItems

        // The loading toolbar is emitted whatever the focused-fund flag, unlike the school-change
        // and return-from-NBA paths.
        stateStream.accept(FeaturedState.ShowLoadingToolbar)
        stateStream.accept(FeaturedState.UpdateFeed(transformer.buildPlaceholderItems()))

        // The indicator is stopped whether or not a request failed. Only the failure path restores
        // the snapshot, and only success checks for the completion announcement.
        getAllData(completionHandler = { isFailure ->
            // Force-stop the SwipeToRefreshLayout indicator.
            stateStream.accept(FeaturedState.StopSwipeToRefreshIndicator)

            if (isFailure) {
                // Restore the previous adapter items after a short delay.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // adapterItems is reset as well, so a later refresh snapshots the restored
                        // list and not the placeholders.
                        adapterItems = currentAdapterItems
                        stateStream.accept(FeaturedState.UpdateFeed(currentAdapterItems))
                    },
                    SWIPE_TO_REFRESH_CACHE_DELAY
                )
            } else {
                // Runs only on success, so the check uses the freshly fetched challenges.
                checkForMonthlyChallengeCompleteAnnouncement()?.let { stateStream.accept(it) }
            }
        })
    }

    /**
     * Gives the adapter placeholder items to render before any network data arrives.
     */
    private fun handleSynchronousInitialize(): List<FeaturedState> {
        // Initialize the adapter to render the initial placeholder items.
        return listOf(FeaturedState.UpdateFeed(transformer.buildPlaceholderItems()))
    }

    private fun handleTurnOnNotificationsButtonClicked() {
        // The sheet is dismissed and the grant tap is tracked before the system prompt appears.
        // The analytics therefore record the tap, not the user's final choice.
        stateStream.accept(FeaturedState.DismissBottomSheet)
        analyticsService.trackSystemPushNotificationGranted()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so nothing is requested
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request the push notifications permission from the user.
            Observable
                .defer { rxPermissions.request(android.Manifest.permission.POST_NOTIFICATIONS) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map { permissionResponse ->
                    if (permissionResponse) {
                        // defer creates the request on subscription on the main thread. The result
                        // is handled on io, where a refusal is stored so the primer is not offered
                        // again.
                        Timber.i("Permission to use push notifications granted")
                    } else {
                        Timber.i("Permission to use push notifications rejected")
                        // Permanently stops checkForPermissionPrompt from offering the primer
                        // again.
                        btfePreferences.isNotificationPermissionsDenied = true
                    }
                }
                .subscribe()
                .addTo(subscriptions)
        }
    }

    private fun handleWhatsNewClicked() {
        stateStream.accept(FeaturedState.NavigateToWhatsNew)
    }

    // endregion

    // region Helpers

    private fun checkForAlreadyCoordinator(destination: URI): FeaturedState.ShowAlreadyCoordinatorModal? {
        // Applies only to coordinator links. Analytics and the welcome-modal flag are set even if
        // no user is stored, in which case the method still returns null.
        if (destination.host == KochavaLinkPaths.COORDINATOR.host) {
            analyticsService.trackAlreadyCoordinatorView()
            // Marking the welcome modal as seen stops checkForFirstTimeRun from stacking a second
            // dialog later.
            btfePreferences.isHasSeenWelcomeModal = true
            repositoryService.currentUser?.let { user ->
                val schoolName = if (user.coordinatorSchoolId == user.currentSchool.id) {
                    user.currentSchool.name
                } else {
                    user.savedSchools.find { school ->
                        school.id == user.coordinatorSchoolId
                    }?.name ?: resources.getString(
                        R.string.coordinator_already_coordinator_unknown_school,
                    )
                }
                return FeaturedState.ShowAlreadyCoordinatorModal(schoolName = schoolName)
            }
        }
        return null
    }

    /**
     * Looks only at the first PROGRESSIVE challenge. It returns a dialog only when that challenge
     * is joined, complete and not yet announced as complete. Each completion is shown once per
     * challenge id.
     */
    private fun checkForMonthlyChallengeCompleteAnnouncement(): FeaturedState? {
        val challenge =
            monthlyChallengesData.firstOrNull { it.type == ChallengeType.PROGRESSIVE }
        return challenge?.payload?.let {
            val challengeId = it.id.toString()

            // An unjoined challenge produces no dialog and leaves every seen flag unchanged.
            if (it.joined == null) {
                // Return early if this challenge is not joined.
                return null
            } else {
                // Mark the monthly challenge seen.
                btfePreferences.isHasSeenInitialChallengeAnnouncement = true
                // Joining counts as having seen the challenge, so
                // checkForMonthlyChallengeAvailableAnnouncement will not show its available dialog
                // again.
                btfePreferences.seenMonthlyChallenges = btfePreferences.seenMonthlyChallenges + challengeId

                // See if should show the Complete state on the Preview Card
                if (it.isComplete() && !btfePreferences.hasSeenMonthlyChallengeCompleteAnnouncement(it.id)) {
                    // Mark this Monthly Challenge's Complete state as having been seen.
                    btfePreferences.setHasSeenMonthlyChallengeCompleteAnnouncement(it.id)
                    // The completion flag is set before the dialog is returned, so a second call
                    // returns null.
                    return FeaturedState.ShowMonthlyChallengeDialog(isInitialChallengeAnnouncement = false, monthlyChallenge = it)
                }
            }
            return null
        }
    }

    /**
     * Only feedback settings whose trigger is the home-view trigger can match here.
     */
    private fun checkForAnyFeedbackComponents(): FeaturedState? {
        // Get the FeedbackComponentSettings for the home view.
        return checkForFeedbackComponent(FeedbackComponentSettings.FeedbackComponentTriggers.HOME_VIEW.trigger)
    }

    private fun checkForFeedItemToDisplay(
        featuredArguments: FeaturedFragment.FeaturedArguments,
        isShowingDialog: Boolean,
    ) {
        // A missing feed item means there is nothing to open.
        featuredArguments.feedItem?.let {
            if (!isShowingDialog) {
                launchDetailsView(it, position = -1)
            }
        }
    }

    private fun checkForAnySurveys(): FeaturedState? {
        // Two one-time flags are checked in order and the first true one wins. Its flag is cleared
        // even when checkForSurvey finds no matching survey.
        return when {
            btfePreferences.isHasVisitedDigitalReceiptRetailerScreenSinceSurveyTrigger -> {
                btfePreferences.isHasVisitedDigitalReceiptRetailerScreenSinceSurveyTrigger = false
                checkForSurvey(SurveySettings.SurveyTriggers.POST_DIGITAL_RECEIPT_TAP.trigger)
            }

            btfePreferences.isHasUserWithEarningsSeenMyEarningsScreen -> {
                btfePreferences.isHasUserWithEarningsSeenMyEarningsScreen = false
                checkForSurvey(SurveySettings.SurveyTriggers.MY_EARNINGS_VIEW.trigger)
            }

            else -> null
        }
    }

    /**
     * An empty list becomes null so the check chain moves on. A non-empty list becomes the modal
     * with those partners.
     */
    private fun checkForConnectedAccountsEarningsIssues(): FeaturedState? =
        linkedPartnersWithEarningsErrors
            .ifEmpty { null }
            ?.let { FeaturedState.ShowConnectedAccountsPartnerErrorsModal(it) }

    /**
     * Returns a dialog only when the settings' trigger matches, the settings convert to a card,
     * and the component id has not been seen. The id is then added to the seen set and tracked, so
     * each component appears once.
     */
    private fun checkForFeedbackComponent(trigger: String): FeaturedState? =
        appSettingsProvider.feedbackComponentSettings
            .takeIf { it.trigger == trigger }
            ?.toFeedbackCard()
            ?.let { feedbackCard ->
                val energyModalId = appSettingsProvider.feedbackComponentSettings.id
                // The seen-set check is what stops the same component from appearing again after
                // it has been shown once.
                when (btfePreferences.seenFeedbackComponents.contains(energyModalId)) {
                    true -> null
                    else -> {
                        btfePreferences.seenFeedbackComponents = btfePreferences.seenFeedbackComponents + energyModalId
                        analyticsService.trackFeedbackComponentView(energyModalId)

                        FeaturedState.ShowFeedbackComponentRatingDialog(
                            feedbackCard,
                            appSettingsProvider.feedbackComponentSettings,
                        )
                    }
                }
            }

    /**
     * Shows the welcome modal only once. The flag is set at the moment the state is produced.
     */
    private fun checkForFirstTimeRun(): FeaturedState? =
        when {
            btfePreferences.isHasSeenWelcomeModal -> null
            else -> {
                btfePreferences.isHasSeenWelcomeModal = true
                FeaturedState.ShowWelcomeModal
            }
        }

    /**
     * Looks at the first PROGRESSIVE challenge. The very first announcement ever is flagged as
     * initial. Later ones show only for ids not yet in the seen set. For example, with seen {"41"}
     * a challenge with id 42 returns a non-initial dialog and adds "42".
     */
    private fun checkForMonthlyChallengeAvailableAnnouncement(): FeaturedState? {
        val challenge =
            monthlyChallengesData.firstOrNull { it.type == ChallengeType.PROGRESSIVE }
        return challenge?.payload?.let {
            val challengeId = it.id.toString()
            return when {
                // Initially show the peek-over for the Monthly Challenge.
                !btfePreferences.isHasSeenInitialChallengeAnnouncement -> {
                    btfePreferences.isHasSeenInitialChallengeAnnouncement = true
                    btfePreferences.seenMonthlyChallenges = btfePreferences.seenMonthlyChallenges + challengeId
                    FeaturedState.ShowMonthlyChallengeDialog(true, it)
                }
                // Otherwise only show the peek-over for the Monthly Challenge if new.
                !btfePreferences.seenMonthlyChallenges.contains(challengeId) -> {
                    // Add challenge to seen challenge list.
                    btfePreferences.seenMonthlyChallenges = btfePreferences.seenMonthlyChallenges + challengeId
                    FeaturedState.ShowMonthlyChallengeDialog(false, it)
                }
                else -> null
            }
        }
    }

    /**
     * Picks a goal-met or new-school-year prompt from the school's milestone type. The two seen
     * flags are kept in step with the current milestone, so each prompt shows once per milestone
     * period.
     */
    private fun checkForNextMilestoneDialog(school: ResourceItem.SchoolWithEarnings): FeaturedState? {
        val milestones: Milestones? = school.milestones
        val milestoneType = milestones?.milestoneType

        // Without milestone data both flags are cleared, so a later milestone can prompt again.
        if (milestones == null || milestoneType == null) {
            btfePreferences.isHasSeenNewSchoolYear = false
            btfePreferences.isHasSeenMilestoneReached = false
            return null
        }

        // Both GOAL_MET and GOAL_EXCEEDED count as the goal being reached.
        val isGoalReached = milestoneType == ProgressMessage.GOAL_MET || milestoneType == ProgressMessage.GOAL_EXCEEDED

        return when {
            // Prioritize the goal met dialog over the new school year bottom sheet
            // Only show goal met dialog if goal met progress message received and if goal met dialog hasn't already been shown
            !btfePreferences.isHasSeenMilestoneReached && isGoalReached -> {
                btfePreferences.isHasSeenMilestoneReached = true
                // Reset new school year seen flag since we are showing goal met dialog
                btfePreferences.isHasSeenNewSchoolYear = false
                FeaturedState.ShowGoalMetModal(
                    school.name,
                    school.earnings.goalInDollars,
                    milestones.schoolYearSupporters,
                    milestones.schoolYearReceiptCount,
                )
            }
            // Only show new school year bottom sheet if new school year progress message received and if new school year
            // bottom sheet hasn't already been shown
            !btfePreferences.isHasSeenNewSchoolYear && milestoneType == ProgressMessage.NEW_SCHOOL_YEAR -> {
                btfePreferences.isHasSeenMilestoneReached = false
                btfePreferences.isHasSeenNewSchoolYear = true
                FeaturedState.ShowNewSchoolYearBottomSheet
            }
            else -> {
                // Sync the flags with the current milestone state.
                btfePreferences.isHasSeenMilestoneReached = isGoalReached
                btfePreferences.isHasSeenNewSchoolYear = milestoneType == ProgressMessage.NEW_SCHOOL_YEAR
                return null
            }
        }
    }

    /**
     * All four conditions must hold: API 33 or later, notifications off, no earlier denial, and no
     * primer yet this session. The session flag is set when the sheet is produced.
     */
    private fun checkForPermissionPrompt(): FeaturedState? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !notificationManager.areNotificationsEnabled() &&
            !btfePreferences.isNotificationPermissionsDenied &&
            !btfePreferences.isHasSeenNotificationPrimerThisSession
        ) {
            btfePreferences.isHasSeenNotificationPrimerThisSession = true
            FeaturedState.ShowNotificationPermissionBottomSheet
        } else {
            null
        }
    }

    /**
     * Returns a survey only for a matching trigger that converts to a prompt. The seen check
     * applies only when shouldShowOnlyOnce is set, yet the id is added to seenSurveys every time
     * the survey is shown.
     */
    private fun checkForSurvey(trigger: String): FeaturedState? =
        appSettingsProvider.surveySettings
            .takeIf { it.trigger == trigger }
            ?.toSurveyPrompt()
            ?.let { surveyPrompt ->
                val surveyId = appSettingsProvider.surveySettings.uuid
                val surveySeen = appSettingsProvider.surveySettings.shouldShowOnlyOnce && btfePreferences.seenSurveys.contains(surveyId)

                when {
                    surveySeen -> null
                    else -> {
                        btfePreferences.seenSurveys = btfePreferences.seenSurveys + surveyId
                        analyticsService.trackSurveyModalView(surveyId)

                        FeaturedState.ShowSurveyDialog(
                            surveyPrompt,
                            appSettingsProvider.surveySettings,
                        )
                    }
                }
            }

    /**
     * The result arrives through the callback, which may run later after the school lookup. The
     * method itself returns null in every case, so showNextDialog treats this path as showing no
     * dialog.
     */
    private fun checkForReferAFriendSchool(destination: URI, callback: (FeaturedState?) -> Unit): FeaturedState? {
        val user = repositoryService.currentUser

        val kochavaDestination = KochavaLinkDestination.PromotionGateScreen(destination)

        // Applies only to promotion-host links with the referafriend path and a stored user. Every
        // other case reports null through the callback at once.
        if (destination.host == KochavaLinkPaths.PROMOTION.host &&
            destination.path == "/referafriend" &&
            user != null
        ) {
            // A blank or missing school id skips the lookup. A failed lookup turns into
            // EMPTY_SCHOOL, which handleReferredSchool treats as no result.
            kochavaDestination.schoolId
                ?.takeIf { it.isNotEmpty() }
                ?.let { schoolId ->
                    restService.getSchool(schoolId)
                        .flatMap(ReferAFriendSchoolMapper)
                        .onErrorReturn { EMPTY_SCHOOL }
                        .subscribe { referredSchool: ResourceItem.School ->
                            handleReferredSchool(referredSchool, user, callback)
                        }
                        .addTo(subscriptions)

                    return null
                } ?: run {
                callback(null)
            }
        } else {
            callback(null)
        }
        return null
    }

    /**
     * Decides the outcome for a referred school. An already-saved school becomes the current
     * school. A school that is not current opens the add-school modal. The current school itself,
     * or a failed lookup, gives null.
     */
    private fun handleReferredSchool(
        referredSchool: ResourceItem.School,
        user: User,
        callback: (FeaturedState?) -> Unit,
    ) {
        if (referredSchool != EMPTY_SCHOOL) {
            // The ids are compared as strings for the current school, while the saved-school check
            // compares the ids directly.
            val isSessionUserCurrentSchool = (referredSchool.id.toString() == user.currentSchool.id.toString())
            val isSavedSchool = user.savedSchools.any { it.id == referredSchool.id }

            when {
                // The saved-school check comes first, so a saved school that is also the current
                // one still yields UpdateCurrentSchool.
                isSavedSchool -> {
                    callback(FeaturedState.UpdateCurrentSchool(referredSchool))
                }
                !isSessionUserCurrentSchool -> {
                    analyticsService.trackReferralAddSchoolView()
                    callback(FeaturedState.ShowAddSchoolModal(referredSchool))
                }
                else -> {
                    callback(null)
                }
            }
        } else {
            callback(null)
        }
    }

    /**
     * Runs the four startup requests together and calls completionHandler exactly once, after all
     * four complete. It passes true if any of them emitted an error dialog.
     */
    private fun getAllData(completionHandler: (Boolean) -> Unit) {
        // OBSERVABLE_COUNT must equal the number of merged sources below, or the handler never
        // runs.
        val completedObservableCount = AtomicInteger(0)
        val hasFailure = AtomicBoolean(false)
        // compareAndSet guarantees a single call even if two sources complete at the same moment
        // on different threads.
        val hasCompleted = AtomicBoolean(false)

        fun checkCompletion() {
            // The handler runs only when the count reaches 4. Each source ends with
            // onErrorResumeNext to empty, so a thrown error still completes and counts but does
            // not set the failure flag.
            if (completedObservableCount.get() == OBSERVABLE_COUNT && hasCompleted.compareAndSet(false, true)) {
                completionHandler(hasFailure.get())
            }
        }

        // Kick-off concurrent data observables that will complete the adapter items.
        Observable.merge(
            getUserData()
                .doOnNext { if (it is FeaturedState.ShowErrorDialog) hasFailure.set(true) }
                .doOnComplete {
                    completedObservableCount.incrementAndGet()
                    checkCompletion()
                },
            getFeedFeaturedData()
                .doOnNext { if (it is FeaturedState.ShowErrorDialog) hasFailure.set(true) }
                .doOnComplete {
                    completedObservableCount.incrementAndGet()
                    checkCompletion()
                },
            getMonthlyChallengesData()
                .doOnNext { if (it is FeaturedState.ShowErrorDialog) hasFailure.set(true) }
                .doOnComplete {
                    completedObservableCount.incrementAndGet()
                    checkCompletion()
                },
            getPartnersData()
                .doOnNext { if (it is FeaturedState.ShowErrorDialog) hasFailure.set(true) }
                .doOnComplete {
                    completedObservableCount.incrementAndGet()
                    checkCompletion()
                },
        )
            .subscribe { stateStream.accept(it) }
            .addTo(subscriptions)
    }

    /**
     * With the marketing flag off, fetches page 0 of the featured feed. With it on, it zips the
     * marketing and offers feeds, joins marketing items before offer items, and uses the marketing
     * metadata.
     */
    private fun getFeedFeaturedData(): Observable<FeaturedState> {
        val setting = appSettingsProvider.getSettingForFeatureFlag<Boolean>(FeatureFlag.MarketingAndOffersFeed)

        return if (!setting) {
            // Enforce a minimum request duration.
            restService.getFeedFeatured(0, PAGE_COUNT).withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
                .flatMapObservable { response ->
                    if (response is NetworkResponse.Success) {
                        // Each raw item is converted with toFeedItem before being stored.
                        val items = response.body.items.map(feedItemTransformer::toFeedItem)

                        // Return a list of all the featured items.
                        Observable.just<FeaturedState>(FeaturedState.StoreFeedItems(items, response.body.metadata, true))
                    } else {
                        handleFeaturedFeedError(response, "Featured")
                    }
                }
                .onErrorResumeNext { Observable.empty() }
        } else {
            // zip waits for both responses. The minimum delay is applied only to the marketing
            // request.
            Single.zip(
                // Enforce a minimum request duration.
                restService.getFeedMarketing().withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS),
                restService.getFeedOffers(),
            ) { marketingResponse, offersResponse ->
                if (marketingResponse is NetworkResponse.Success && offersResponse is NetworkResponse.Success) {
                    // Marketing items use the legacy conversion and offers use the settings
                    // conversion.
                    val marketingList = marketingResponse.body.items.map(feedItemTransformer::toLegacyFeedItem)
                    val offerList = offersResponse.body.items.map(feedItemTransformer::toSettingsFeedItem)

                    return@zip Observable.just<FeaturedState>(
                        FeaturedState.StoreFeedItems(marketingList + offerList, marketingResponse.body.metadata, true),
                    )
                } else if (offersResponse is NetworkResponse.NetworkError || offersResponse is NetworkResponse.ServiceError && marketingResponse !is NetworkResponse.NetworkError) {
                    handleFeaturedFeedError(offersResponse, "Offers")
                } else {
                    handleFeaturedFeedError(marketingResponse, "Marketing")
                }
            }
                .flatMapObservable { it }
                .onErrorResumeNext { Observable.empty() }
        }
    }

    /**
     * Logs the failure, records network or server-error analytics, and emits an empty feed store
     * followed by an error dialog. getAllData counts that error dialog as a failure.
     */
    private fun handleFeaturedFeedError(
        response: NetworkResponse<*>,
        feedName: String,
    ): Observable<FeaturedState> {
        val throwable = response as? NetworkResponse.NetworkError
        Timber.e(throwable?.throwable ?: Throwable("Failed to acquire $feedName Feed."))

        if (response is NetworkResponse.NetworkError) {
            analyticsService.trackNetworkErrorModalView()
        } else if (response is NetworkResponse.ServiceError) {
            // The endpoint key is built from the feed name, for example "getFeedOffers".
            val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getFeed$feedName")
            analyticsService.trackServerErrorModalView(
                httpMethodAndEndpoint.endpoint,
                httpMethodAndEndpoint.httpMethod,
            )
        }

        val featuredUpdate = FeaturedState.StoreFeedItems(emptyList(), null, true)
        val errorDialog = FeaturedState.ShowErrorDialog((response as BindableError).toBinding())

        // The empty store comes before the dialog, so the feed clears before the error is shown.
        return Observable.just<FeaturedState>(featuredUpdate, errorDialog)
    }

    private fun getJoinMonthlyChallengeResponse(
        response: NetworkResponse<List<ChallengeDTO>>,
    ): NetworkResponse<List<ChallengeDTO>> {
        // NETWORK_DEFAULT keeps the real join response. Any other flag value replaces it with its
        // own challengesResponse when that is non-null.
        return (appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.MonthlyChallengesJoinMockResponse)
                as MonthlyChallengesJoinMock).let {
            when (it) {
                MonthlyChallengesJoinMock.NETWORK_DEFAULT -> response
                else -> it.challengesResponse ?: response
            }
        }
    }

    /**
     * Lists linked partners whose client id appears in the partner-errors setting with an EARNINGS
     * error. For example, a setting entry with id "a" and errors [EARNINGS] matches a linked
     * partner whose client id is "a".
     */
    private fun getLinkedPartnersWithEarningsErrors(): List<Partner> {
        val gson: Gson = GsonBuilder()
            .create()

        val partnerErrorsGroup: PartnerErrorsGroup? = try {
            gson.fromJson(
                appSettingsProvider.connectedAccountsPartnerErrors,
                object : TypeToken<PartnerErrorsGroup>() {}.type,
            )
        } catch (e: Exception) {
            Timber.d(e, "Error occurred while trying to deserialize PartnerErrorsGroup.")
            // A parse error gives no partners with errors, so no badge and no modal appear.
            return emptyList()
        }

        // Entries are keyed by id, so for a duplicate id only the last entry is kept.
        val partnersMap = (partnerErrorsGroup?.partners ?: emptyList())
            .filter { partnerErrors -> partnerErrors.errors.contains(PartnerErrorCategory.EARNINGS) }
            .associateBy { partnerError -> partnerError.id }

        return (partners ?: emptyList())
            .filter { it.isLinked() && partnersMap.containsKey(it.getClientId()) }
    }

    /**
     * Fetches challenges, applies the response override, and stores the body before building
     * states. The announcement checks therefore see the new data once the stream emits.
     */
    private fun getMonthlyChallengesData(): Observable<FeaturedState> {
        // Enforce a minimum request duration.
        return restService.getMonthlyChallenges().withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
            .flatMapObservable { response ->
                getMonthlyChallengesResponse(response).let { monthlyChallengeFilteredResponse ->
                    if (monthlyChallengeFilteredResponse is NetworkResponse.Success) {
                        // Written before the states are built, so anything reacting to those
                        // states reads the updated list.
                        monthlyChallengesData = monthlyChallengeFilteredResponse.body
                        processGetMonthlyChallengesDataSuccess(monthlyChallengeFilteredResponse)
                    } else {
                        processGetMonthlyChallengesDataFailure(monthlyChallengeFilteredResponse)
                    }
                }
            }
            .onErrorResumeNext { Observable.empty() }
    }

    private fun getMonthlyChallengesResponse(
        response: NetworkResponse<List<ChallengeDTO>>,
    ): NetworkResponse<List<ChallengeDTO>> =
        with(appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.MonthlyChallengesMockResponse) as MonthlyChallengesMock) {
            // Same override rule as the join response, but driven by a different flag.
            when (this) {
                MonthlyChallengesMock.NETWORK_DEFAULT -> response
                else -> challengesResponse ?: response
            }
        }

    /**
     * Emits ServerError as the stored challenge state, then the error dialog, so the view can show
     * its error card before the dialog.
     */
    private fun processGetMonthlyChallengesDataFailure(
        response: NetworkResponse<List<ChallengeDTO>>,
    ): Observable<FeaturedState> {
        val throwable = response as? NetworkResponse.NetworkError
        Timber.e(
            throwable?.throwable
                ?: Throwable("Failed to acquire Monthly Challenges Feed due to server returning a non-200 response to GET /challenges"),
        )

        if (response is NetworkResponse.NetworkError) {
            analyticsService.trackNetworkErrorModalView()
        } else if (response is NetworkResponse.ServiceError) {
            val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getMonthlyChallenges")
            analyticsService.trackServerErrorModalView(
                httpMethodAndEndpoint.endpoint,
                httpMethodAndEndpoint.httpMethod,
            )
        }

        return Observable.just<FeaturedState>(
            FeaturedState.StoreMonthlyChallenges(MonthlyChallengeData.ServerError as MonthlyChallengeData),
            FeaturedState.ShowErrorDialog((response as BindableError).toBinding()),
        )
    }

    /**
     * Emits a store state only for the first PROGRESSIVE challenge. A list without one completes
     * empty, and the stored challenge state in the view is left unchanged.
     */
    private fun processGetMonthlyChallengesDataSuccess(
        response: NetworkResponse.Success<List<ChallengeDTO>>,
    ): Observable<FeaturedState.StoreMonthlyChallenges> = response.body
        .find { it.type == ChallengeType.PROGRESSIVE }
        ?.let { challenge ->
            // Track Monthly Challenge metrics based on current progress and maximum progress of that challenge.
            challenge.payload!!.let {
                // payload is dereferenced with !!, so a PROGRESSIVE challenge must carry a payload
                // here.
                val currentProgress = it.currentProgress
                val maxProgress = it.maximumProgress
                val challengeId = it.id
                // With zero progress only "joined" is tracked, between zero and the maximum only
                // "in progress", and at or beyond the maximum only "completed".
                if (it.joined != null) {
                    // Challenge Joined
                    if (currentProgress == 0.0) analyticsService.trackChallengeJoined(
                        challengeId,
                    )

                    // Challenge In Progress (Progress Percent = (current progress / max progress) * 100)
                    if (currentProgress > 0 && currentProgress < maxProgress) {
                        // For example, current 3 and maximum 4 give 0.75 times 100 = 75, reported
                        // as "75". toInt truncates, so 2 of 3 gives 66.
                        val progressPercent = currentProgress.div(maxProgress)
                            .times(CONVERT_TO_PERCENTAGE)
                            .toInt()
                        analyticsService.trackChallengeInProgress(
                            challengeId,
                            progressPercent.toString(),
                        )
                    }

                    // Challenge Completed (current progress >= max progress)
                    if (currentProgress >= maxProgress) analyticsService.trackChallengeCompleted(
                        challengeId,
                    )
                } else {
                    // Challenge Not Joined
                    analyticsService.trackChallengeNotJoined(challengeId)
                }
            }
            // Wraps the challenge as ValidChallenge; handleReturnedFromChallengeAnnouncement
            // relies on this wrapper when it reads the stored state.
            Observable.just(FeaturedState.StoreMonthlyChallenges(MonthlyChallengeData.ValidChallenge(challenge) as MonthlyChallengeData))
        } ?: Observable.empty()

    /**
     * Emits a joining-true state, calls the join endpoint, and on success stores the returned list
     * and emits its first element. A second call while one is pending returns empty without a
     * request.
     */
    private fun joinMonthlyChallenge(challengeId: Int): Observable<FeaturedState> {
        return if (!monthlyChallengeIsJoining) {
            monthlyChallengeIsJoining = true
            // Emitted at once, before the request, so the view can show progress during the call.
            stateStream.accept(FeaturedState.JoinMonthlyChallenge(monthlyChallengeIsJoining))
            restService.joinMonthlyChallenge(challengeId).withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
                .flatMapObservable {
                    getJoinMonthlyChallengeResponse(it)
                        .let { joinMonthlyChallengeFilteredResponse ->
                            if (joinMonthlyChallengeFilteredResponse is NetworkResponse.Success) {
                                analyticsService.trackChallengeJoin(challengeId)

                                // The join response replaces the whole cached list, not just the
                                // joined entry.
                                monthlyChallengesData = joinMonthlyChallengeFilteredResponse.body

                                // An empty response body emits nothing, but doFinally still resets
                                // the joining state.
                                monthlyChallengesData.firstOrNull()?.let {
                                    val monthlyChallenge =
                                        MonthlyChallengeData.ValidChallenge(it)
                                    Observable.just<FeaturedState>(
                                        FeaturedState.StoreMonthlyChallenges(monthlyChallenge),
                                    )
                                } ?: Observable.empty()
                            } else {
                                val throwable =
                                    joinMonthlyChallengeFilteredResponse as? NetworkResponse.NetworkError
                                Timber.e(
                                    throwable?.throwable
                                        ?: Throwable("Failed to Join Monthly Challenge."),
                                )

                                if (joinMonthlyChallengeFilteredResponse is NetworkResponse.NetworkError) {
                                    analyticsService.trackNetworkErrorModalView()
                                } else if (joinMonthlyChallengeFilteredResponse is NetworkResponse.ServiceError) {
                                    val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("joinMonthlyChallenge")
                                    analyticsService.trackServerErrorModalView(
                                        httpMethodAndEndpoint.endpoint,
                                        httpMethodAndEndpoint.httpMethod,
                                    )
                                }

                                // An error response becomes a dialog state. A thrown error is
                                // dropped by onErrorResumeNext, so it shows no dialog.
                                Observable.just<FeaturedState>(
                                    FeaturedState.ShowErrorDialog(
                                        (joinMonthlyChallengeFilteredResponse as BindableError).toBinding(),
                                    ),
                                )
                            }
                        }
                }
                .onErrorResumeNext { Observable.empty() }
                .doFinally {
                    // doFinally also runs on dispose, so the flag is cleared and false is emitted
                    // even when the screen goes away mid-request.
                    monthlyChallengeIsJoining = false
                    stateStream.accept(
                        FeaturedState.JoinMonthlyChallenge(monthlyChallengeIsJoining),
                    )
                }
        } else {
            Observable.empty()
        }
    }

    /**
     * On success, stores the partners in the field that the earnings-error check reads. On failure
     * it emits an empty partners state followed by an error dialog.
     */
    private fun getPartnersData(): Observable<FeaturedState> {
        // Enforce a minimum request duration.
        return restService.getPartners().withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
            .flatMapObservable { response ->
                if (response is NetworkResponse.Success) {
                    // The field and the emitted state each get their own toList result.
                    partners = response.body.toList()

                    Observable.just<FeaturedState>(
                        FeaturedState.StorePartners(response.body.toList()),
                    )
                } else {
                    val throwable = response as? NetworkResponse.NetworkError

                    Timber.e(
                        throwable?.throwable
                            ?: Throwable("Failed GET /Partners request."),
                    )

                    if (response is NetworkResponse.NetworkError) {
                        analyticsService.trackNetworkErrorModalView()
                    } else if (response is NetworkResponse.ServiceError) {
                        val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getPartners")
                        analyticsService.trackServerErrorModalView(
                            httpMethodAndEndpoint.endpoint,
                            httpMethodAndEndpoint.httpMethod,
                        )
                    }
                    Observable.just<FeaturedState>(
                        FeaturedState.StorePartners(listOf()),
                        FeaturedState.ShowErrorDialog((response as BindableError).toBinding()),
                    )
                }
            }.onErrorResumeNext { Observable.empty() }
    }

    /**
     * On success the user is stored in the repository and nothing is emitted, so the stream just
     * completes. Only failures produce a state.
     */
    private fun getUserData(): Observable<FeaturedState> {
        // Enforce a minimum request duration.
        return restService.getUser().withDelay(REQUEST_MIN_DURATION_MS, TimeUnit.MILLISECONDS)
            .flatMapObservable { response: NetworkResponse<User> ->
                if (response is NetworkResponse.Success) {
                    repositoryService.currentUser = response.body
                    Observable.empty<FeaturedState>()
                } else {
                    val throwable = response as? NetworkResponse.NetworkError
                    Timber.e(
                        throwable?.throwable
                            ?: Throwable("Failed to acquire User Earnings data."),
                    )

                    if (response is NetworkResponse.NetworkError) {
                        analyticsService.trackNetworkErrorModalView()
                    } else if (response is NetworkResponse.ServiceError) {
                        val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getUser")
                        analyticsService.trackServerErrorModalView(
                            httpMethodAndEndpoint.endpoint,
                            httpMethodAndEndpoint.httpMethod,
                        )
                    }
                    // This dialog is what getAllData uses to set its failure flag for the user
                    // request.
                    Observable.just<FeaturedState>(FeaturedState.ShowErrorDialog((response as BindableError).toBinding()))
                }
            }.onErrorResumeNext { Observable.empty() }
    }

    /**
     * Builds one OfferDetails per FeedItem variant. A when used as a value must be exhaustive, so
     * these three branches cover every FeedItem subtype.
     */
    private fun launchDetailsView(
        feedItem: FeedItem,
        position: Int,
    ) {
        val offer = when (feedItem) {
            is FeedItem.FeaturedBonus -> {
                feedItem.run {
                    OfferDetails(
                        id = id,
                        title = title,
                        detail = detail,
                        longDescription = longDescription,
                        imageURL = imageUrl,
                        retailerIconUrl = retailerIconUrl,
                        retailerName = retailerName,
                        finePrint = finePrint,
                        products = products,
                        callToAction = action,
                        isPersonalized = false,
                        callToActionAnalyticData = FeedItemCallToAction(feedItem, position),
                    )
                }
            }
            is FeedItem.FeedMessage -> {
                // Messages have no retailer or products, so those fields are null.
                feedItem.run {
                    OfferDetails(
                        id = id,
                        title = title,
                        detail = detail,
                        longDescription = longDescription,
                        imageURL = imageUrl,
                        retailerIconUrl = null,
                        retailerName = null,
                        finePrint = finePrint,
                        products = null,
                        callToAction = action,
                        isPersonalized = false,
                        callToActionAnalyticData = FeedItemCallToAction(feedItem, position),
                    )
                }
            }
            is FeedItem.PersonalizedBonus -> {
                feedItem.run {
                    // Only this variant sets isPersonalized to true.
                    OfferDetails(
                        id = id,
                        title = title,
                        detail = detail,
                        longDescription = longDescription,
                        imageURL = imageUrl,
                        retailerIconUrl = retailerIconUrl,
                        retailerName = retailerName,
                        finePrint = finePrint,
                        products = products,
                        callToAction = action,
                        isPersonalized = true,
                        callToActionAnalyticData = FeedItemCallToAction(feedItem, position),
                    )
                }
            }
        }

        // Position travels inside the analytics data; -1 marks a launch that did not come from a
        // list row.
        stateStream.accept(FeaturedState.ShowOfferDetailScreen(offer))
    }

    /**
     * Emits at most one startup dialog and returns whether it did. A deep link ends the search
     * there, even when it yields nothing, so the regular checks below then do not run.
     */
    private fun showNextDialog(
        destination: URI?,
        isDialogBeingShown: Boolean,
    ): Boolean {
        // If a dialog is being launched from a previous state, don't show any dialog.
        if (isDialogBeingShown) return false

        // Try to fetch a deeplink state.
        destination?.let { uri ->
            val deeplinkState =
                checkForAlreadyCoordinator(uri)
                    ?: checkForReferAFriendSchool(uri) { state -> state?.let { stateStream.accept(it) } }

            // Only an immediately returned deep-link state counts as shown. A refer-a-friend
            // result delivered later through the callback does not.
            return deeplinkState?.let {
                stateStream.accept(deeplinkState)
                true
            } ?: false
        }

        // Iterate through a list of checks until a dialog state is returned.
        val nextDialogState =
            checkForMonthlyChallengeCompleteAnnouncement()
                ?: checkForAnySurveys()
                ?: checkForAnyFeedbackComponents()
                ?: checkForFirstTimeRun()
                ?: checkForConnectedAccountsEarningsIssues()
                ?: checkForMonthlyChallengeAvailableAnnouncement()
                ?: checkForPermissionPrompt()
                ?: repositoryService.currentUser?.currentSchool?.let { checkForNextMilestoneDialog(it) }

        // Show the dialog, if found.
        return nextDialogState?.let {
            stateStream.accept(nextDialogState)
            true
        } ?: false
    }

    private fun updateToolbar(
        isFromAccountCreation: Boolean,
        user: User,
    ) {
        // The focused-fund flag picks between the earnings-based title and the name-based
        // greeting.
        appSettingsProvider.getSettingForFeatureFlag<FeedFund>(FeatureFlag.FocusedFunds)
            .also {
                if (it.isOn()) updateToolbarWithFocusedFundGreeting(user) else updateToolbarWithGreeting(isFromAccountCreation, user)
            }
    }

    /**
     * The new-school-year title wins while that bottom sheet has not been seen. Otherwise zero or
     * negative lifetime earnings show the empty title, and a positive amount, say 12.5, shows the
     * earnings title with "$12.50".
     */
    private fun updateToolbarWithFocusedFundGreeting(user: User) {
        val earningsToPayoutText = user.earnings.lifetimeTotal
        val milestones = user.currentSchool.milestones

        val greetingText = when {
            milestones?.milestoneType == ProgressMessage.NEW_SCHOOL_YEAR && !btfePreferences.isHasSeenNewSchoolYear -> {
                resources.getString(R.string.featured_feed_title_new_school_year)
            }
            earningsToPayoutText <= BigDecimal.ZERO -> {
                resources.getString(R.string.featured_feed_title_empty)
            }
            else -> {
                val stringResourceId = R.string.featured_feed_title_earnings
                val formattedEarningsAmount = currencyFormatter.format(earningsToPayoutText)
                resources.getString(stringResourceId, formattedEarningsAmount)
            }
        }
        stateStream.accept(FeaturedState.UpdateToolbar(greetingText))
    }

    private fun updateToolbarWithGreeting(
        isFromAccountCreation: Boolean,
        user: User,
    ) {
        // Update the UI shell / toolbar with a greeting.
        val greetingNameFormat = R.string.home_feed_title_bold_format
        // The user's first name is formatted into the bold-name resource, and that result is then
        // passed into the greeting format.
        val greetingBoldName = resources.getString(greetingNameFormat, user.firstName)
        val greetingTextFormat =
            when {
                // New accounts get a separate greeting resource.
                isFromAccountCreation -> R.string.home_feed_title_new_user
                else -> R.string.home_feed_title
            }
        val greetingText = resources.getString(greetingTextFormat, greetingBoldName)
        stateStream.accept(FeaturedState.UpdateToolbar(greetingText))
    }

    // endregion
}
