/*
 * Renders the home "featured" feed and turns every FeaturedState the processor emits into a UI
 * change, a navigation, a dialog or a cached value. User input from the toolbar, the feed adapter,
 * swipe-to-refresh, dialogs and fragment results is mapped to FeaturedAction values and pushed
 * onto actionStream for the processor. The fragment keeps the last known user, feed items,
 * metadata, partners, deep-link item and monthly-challenge state, and resends that whole snapshot
 * in a NewDataReceived action whenever one part changes. Dialogs that arrive before the fragment
 * is STARTED are parked in pendingState and handed back to the processor through OnResumed.
 */
package com.tornedex.btfe.home.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.tornedex.btfe.R as BaseR
import com.tornedex.btfe.extensions.applyTextAppearance
import com.tornedex.btfe.extensions.isComplete
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.FeaturedBinding
import com.tornedex.btfe.home.di.HomeComponent2
import com.tornedex.btfe.home.navigation.MainNavigation
import com.tornedex.btfe.home.processor.FeaturedAction
import com.tornedex.btfe.home.processor.FeaturedProcessor
import com.tornedex.btfe.home.processor.FeaturedState
import com.tornedex.btfe.home.processor.FeaturedState.*
import com.tornedex.btfe.home.processor.MonthlyChallengeData
import com.tornedex.btfe.home.processor.MonthlyChallengesState
import com.tornedex.btfe.home.processor.SynchronousFeaturedAction
import com.tornedex.btfe.home.ui.activity.OfferDetailsActivity
import com.tornedex.btfe.home.ui.adapter.FeaturedFeedAdapter
import com.tornedex.btfe.home.ui.adapter.FeaturedFeedItemWithProduct
import com.tornedex.btfe.home.ui.adapter.decoration.SpacingItemDecoration
import com.tornedex.btfe.home.ui.base.BaseBindingFragment
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.ChangeSchoolNavigator
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.MonthlyChallengesNavigator
import com.tornedex.btfe.navigation.intent.OffersIntentProvider
import com.tornedex.btfe.navigation.intent.WhatsNewIntentProvider
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.extensions.requirecontext.dismissDialog
import com.tornedex.btfe.extensions.requirecontext.dp
import com.tornedex.btfe.extensions.requirecontext.dpFloat
import com.tornedex.btfe.extensions.requirecontext.openWebPage
import com.tornedex.btfe.extensions.requirecontext.screenWidth
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.ConnectedAccountsPartnerErrorsDialogFragment
import com.tornedex.btfe.ui.common.FeedbackBottomSheet
import com.tornedex.btfe.ui.common.FeedbackBottomSheetFragment
import com.tornedex.btfe.ui.common.PagingScrollListener
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.common.view.TooltipBackgroundDrawable
import com.tornedex.btfe.ui.notification.NotificationLocation
import com.tornedex.btfe.ui.notification.NotificationPermissionBottomSheet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.cast
import java.lang.ref.WeakReference
import java.net.URI
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * Also acts as the PagingListener for its own scroll listener, so reaching the end of the list
 * calls onLoadMore and totalCount is read from the adapter.
 */
class FeaturedFragment : BaseBindingFragment<FeaturedState, FeaturedAction, FeaturedProcessor, FeaturedBinding>(),
    PagingScrollListener.PagingListener {

    /**
     * Host activity cast to MainNavigation in onAttach; used for the scan fallback and the
     * products screen, so those handlers must not run before attach.
     */
    private lateinit var homeTabSwitcher: MainNavigation

    /**
     * Injected in injectComponent; onCreate writes to it, so injection has to happen before
     * onCreate's body runs.
     */
    @Inject
    lateinit var btfePreferences: UserPreferences

    // State that could not be shown before the fragment was started; replayed in onResume
    private var pendingState: FeaturedState? = null
    /**
     * Shared, mutable challenge snapshot: join and confetti handlers change its fields in place,
     * while handleStoreMonthlyChallenges replaces it. Null until the first challenge data arrives.
     */
    private var monthlyChallengesState: MonthlyChallengesState? = null
    /**
     * Created with the fragment, not the view, so it outlives each view; onDestroyView detaches it
     * from the RecyclerView.
     */
    private val adapter = FeaturedFeedAdapter()
    /**
     * Holds this fragment through a WeakReference, so the listener does not keep the fragment
     * reachable.
     */
    private val paginationListener = PagingScrollListener(WeakReference(this))
    /**
     * Accumulated feed pages; null until the first StoreFeedItems. Several actions send it as
     * emptyList() when null.
     */
    private var feedItems: List<FeedItem>? = null
    /**
     * Deep-link item set by StoreDeepLinkFeedItem; most snapshots prefer args.feedItem over this
     * value.
     */
    private var feedItem: FeedItem? = null
    /**
     * Paging metadata of the last stored page, passed back with GetNextPage to request the
     * following page.
     */
    private var metaData: Metadata? = null
    private var user: User? = null
    private var partners: List<Partner>? = null

    /**
     * Reads FeaturedArguments from the fragment arguments on first access, using the typed
     * getParcelable on API 33+ and the deprecated untyped call below it. If there are no arguments
     * or no parcelable under KEY_ARGS, checkNotNull throws IllegalStateException with the message
     * shown, so the fragment must be built with newInstance.
     */
    @Suppress("DEPRECATION")
    private val args: FeaturedArguments by lazy {
        checkNotNull(
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_ARGS, FeaturedArguments::class.java)
                } else {
                    it.getParcelable<FeaturedArguments>(KEY_ARGS)
                }
            }
        ) { "Missing arguments. Did you use FeaturedFragment.newInstance?" }
    }

    /**
     * The notification permission sheet currently shown, kept so dismissBottomSheet can close it;
     * null when none is shown or after it was dismissed.
     */
    private var activeBottomSheet: NotificationPermissionBottomSheet? = null

    /**
     * Launch arguments parcelled into the fragment bundle under KEY_ARGS. The two flags are
     * non-null here because newInstance turns null into false.
     */
    @Parcelize
    data class FeaturedArguments(
        val destination: URI?,
        val feedItem: FeedItem?,
        val isFromAccountCreation: Boolean,
        val shouldNavigateToMonthlyChallengesDetail: Boolean,
    ) : Parcelable

    /**
     * Single dispatch point for processor output; also called directly with the results of the
     * synchronous Initialize action in onViewCreated. The when is exhaustive over FeaturedState,
     * so adding a state forces a new branch here.
     */
    override fun handleStateChanges(state: FeaturedState) {
        when (state) {
            is FeaturedState.UpdateFeed -> handleUpdateFeed(state)
            is FeaturedState.UpdateToolbar -> handleUpdateToolbar(state)
            is FeaturedState.JoinMonthlyChallenge -> handleJoinMonthlyChallenge(state)
            is FeaturedState.MonthlyChallengesConfettiSeen -> handleMonthlyChallengesConfettiSeen(state)
            is FeaturedState.NavigateToAccount -> handleNavigateToAccount(state)
            is FeaturedState.NavigateToBonusOffers -> navigateToBonusOffers()
            is FeaturedState.NavigateToChallengesDetails -> handleNavigateToChallengesDetails(state)
            is FeaturedState.NavigateToFeed -> navigateToFeed()
            // Object states are matched by equality rather than with is, as they carry no data.
            FeaturedState.NavigateToLeaderboard -> navigateToLeaderboard()
            is FeaturedState.NavigateToMyEarnings -> handleNavigateToMyEarnings(state)
            is FeaturedState.NavigateToScan -> handleNavigateToScan(state)
            is FeaturedState.NavigateToSchoolEarnings -> handleNavigateToSchoolEarnings(state)
            is FeaturedState.NavigateToWeb -> handleNavigateToWeb(state)
            is FeaturedState.NavigateToWhatsNew -> navigateToWhatsNew()
            FeaturedState.RequestCachedData -> handleRequestCachedData()
            is FeaturedState.ShowAddSchoolModal -> handleShowAddSchoolModal(state)
            is FeaturedState.ShowAlreadyCoordinatorModal -> handleShowAlreadyCoordinatorModal(state)
            is FeaturedState.ShowChangeSchoolBottomSheet -> handleShowChangeSchoolBottomSheet(state)
            is FeaturedState.ShowChangeSchoolErrorDialog -> handleShowChangeSchoolErrorDialog(state)
            is FeaturedState.ShowConnectedAccountsPartnerErrorsModal -> handleShowConnectedAccountsPartnerErrorsModal(state)
            is FeaturedState.ShowErrorDialog -> handleShowErrorDialog(state)
            is FeaturedState.ShowFeedbackComponentRatingDialog -> handleShowFeedbackComponentRatingDialog(state)
            is FeaturedState.ShowFeedbackComponentResponseDialog -> handleShowFeedbackComponentResponseDialog(state)
            is FeaturedState.ShowGoalMetModal -> handleShowGoalMetModal(state)
            is FeaturedState.ShowInvalidCallToActionDialog -> showDeepLinkErrorDialog()
            FeaturedState.ShowLoadingToolbar -> showLoadingToolbar()
            is FeaturedState.ShowMonthlyChallengeDialog -> handleShowMonthlyChallengeDialog(state)
            is FeaturedState.ShowMyEarningsButton -> handleShowMyEarningsButton(state)
            FeaturedState.ShowNewSchoolYearBottomSheet -> showNewSchoolYearBottomSheet()
            FeaturedState.ShowNotificationPermissionBottomSheet -> showNotificationPermissionBottomSheet()
            is FeaturedState.ShowOfferDetailScreen -> handleShowOfferDetailScreen(state)
            is FeaturedState.ShowProductScreen -> handleShowProductScreen(state)
            is FeaturedState.ShowSchoolChangingTooltip -> handleShowSchoolChangingTooltip(state)
            is FeaturedState.ShowSurveyDialog -> handleShowSurveyDialog(state)
            FeaturedState.ShowWelcomeModal -> showWelcomeModal()
            FeaturedState.StopSwipeToRefreshIndicator -> stopSwipeToRefreshIndicator()
            is FeaturedState.StoreDeepLinkFeedItem -> handleStoreDeepLinkFeedItem(state)
            is FeaturedState.StoreFeedItems -> handleStoreFeedItems(state)
            is FeaturedState.StoreMonthlyChallenges -> handleStoreMonthlyChallenges(state)
            is FeaturedState.StorePartners -> handleStorePartners(state)
            is FeaturedState.StoreUser -> handleStoreUser(state)
            is FeaturedState.UpdateAvatarBadge -> handleUpdateAvatarBadge(state)
            is FeaturedState.UpdateCurrentSchool -> handleUpdateCurrentSchool(state)
            FeaturedState.DismissErrorDialog -> dismissErrorDialog()
            FeaturedState.DismissBottomSheet -> dismissBottomSheet()
        }
    }

    /**
     * Hands the ready-made list to the adapter; the processor builds the list, this only displays
     * it.
     */
    private fun handleUpdateFeed(state: UpdateFeed) {
        adapter.submitList(state.feedItems)
    }

    private fun handleUpdateToolbar(state: UpdateToolbar) {
        viewBinding.toolbar.setToolbarTitle(state.toolbarTitle)
    }

    /**
     * Writes the joining flag into the shared challenge state, then republishes the full snapshot
     * so the processor rebuilds the feed with it. Does nothing to the flag when no challenge state
     * exists yet, but the snapshot is still sent.
     */
    private fun handleJoinMonthlyChallenge(state: JoinMonthlyChallenge) {
        monthlyChallengesState?.isJoining = state.isJoining
        val user = this.user
        val feedItems = this.feedItems
        actionStream.accept(
            FeaturedAction.NewDataReceived(
                user = user,
                deeplinkItem = args.feedItem ?: feedItem,
                feedItems = feedItems,
                metadata = metaData,
                isFromAccountCreation = args.isFromAccountCreation,
                monthlyChallenges = monthlyChallengesState,
                partners = partners,
            ),
        )
    }

    /**
     * Confetti is shown only while it has not been seen: confettiSeen true sets showConfetti
     * false. The snapshot is then resent the same way as in handleJoinMonthlyChallenge.
     */
    private fun handleMonthlyChallengesConfettiSeen(state: MonthlyChallengesConfettiSeen) {
        monthlyChallengesState?.showConfetti = !state.confettiSeen
        val user = this.user
        val feedItems = this.feedItems
        actionStream.accept(
            FeaturedAction.NewDataReceived(
                user = user,
                deeplinkItem = args.feedItem ?: feedItem,
                feedItems = feedItems,
                metadata = metaData,
                isFromAccountCreation = args.isFromAccountCreation,
                monthlyChallenges = monthlyChallengesState,
                partners = partners,
            ),
        )
    }

    /**
     * The third argument, true, is passed positionally; navigateToAccountDefault passes
     * noBackStack = false by name instead.
     */
    private fun handleNavigateToAccount(state: NavigateToAccount) {
        startActivity(
            AccountNavigator.createAccountIntent(state.shouldConnectedAccountsRowShowError, state.destination, true),
        )
    }

    private fun navigateToBonusOffers() {
        startActivity(OffersIntentProvider.instance.createOffersIntent())
    }

    /**
     * An empty challenge list means no details screen is opened and the state is dropped silently.
     */
    private fun handleNavigateToChallengesDetails(state: NavigateToChallengesDetails) {
        if (state.monthlyChallengesData.isNotEmpty()) {
            startActivity(MonthlyChallengesNavigator.createMonthlyChallengesIntent(state.monthlyChallengesData))
        }
    }

    /**
     * Public entry point that opens the connected-accounts subpage with no extra argument and
     * keeps the back stack.
     */
    fun navigateToAccountDefault() {
        startActivity(
            AccountNavigator.createAccountIntent(
                subpage = AccountNavigator.AccountSubpage.ConnectedAccounts(null),
                noBackStack = false,
            ),
        )
    }

    private fun navigateToFeed() {
        val intent = MainUINavigator.createMainUIIntent()
        // Assigning flags replaces any flags the intent already had; CLEAR_TOP brings an existing
        // main activity forward and closes activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun navigateToLeaderboard() {
        startActivity(EarningsNavigator.createLeaderboardIntent())
    }

    /**
     * Started from the host activity, not the fragment, so the result with REQUEST_CODE_EARNINGS
     * is delivered to the activity's onActivityResult.
     */
    @Suppress("DEPRECATION")
    fun handleNavigateToMyEarnings(state: NavigateToMyEarnings) {
        activity?.startActivityForResult(EarningsNavigator.createMyEarningsIntent(state.receiptId), REQUEST_CODE_EARNINGS)
    }

    /**
     * Chooses the scan flow by the path of the scan URI. "/paper" starts the scan activity and
     * finishes the host; "/digital" adds the retailers fragment on top; any other path, or a null
     * URI or path, falls back to the tab switcher's scan button handling.
     */
    private fun handleNavigateToScan(state: NavigateToScan) {
        when (state.scanUri?.uri?.path) {
            PATH_PAPER -> {
                activity?.let { activity ->
                    val intent = state.scanSessionId?.let { sessionId ->
                        DigitalReceiptNavigation.createScanIntent(sessionId).apply {
                            // With FORWARD_RESULT the new activity's result goes to whoever
                            // started the host activity, which is needed because the host finishes
                            // right after.
                            flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        }
                    }
                    // No session id means no intent, and the host activity is then left running.
                    if (intent != null) {
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }
            // Without a session id, or if the factory returns null, nothing is shown for the
            // digital path.
            PATH_DIGITAL -> {
                activity?.let { activity ->
                    state.scanSessionId?.let { sessionId ->
                        with(DigitalReceiptNavigation) { activity.supportFragmentManager.fragmentFactory.newRetailersFragment(sessionId) }
                            ?.let { fragment ->
                                navigationManager.addFragment(
                                    fragment,
                                    "DigitalReceiptRetailersFragment",
                                    FragmentNavigator.slideHorizontal,
                                )
                            }
                    }
                }
            }
            else -> homeTabSwitcher.onScanButtonClicked()
        }
    }

    /**
     * Same routing as the earnings screen: the activity receives the result under
     * REQUEST_CODE_EARNINGS.
     */
    @Suppress("DEPRECATION")
    private fun handleNavigateToSchoolEarnings(state: NavigateToSchoolEarnings) {
        activity?.startActivityForResult(EarningsNavigator.createSchoolEarningsIntent(state.school), REQUEST_CODE_EARNINGS)
    }

    private fun handleNavigateToWeb(state: NavigateToWeb) {
        openWebPage(state.url)
    }

    private fun navigateToWhatsNew() {
        startActivity(WhatsNewIntentProvider.instance.createWhatsNewIntent())
    }

    /**
     * Called by the base class to create the view binding; attachToParent is false because the
     * fragment manager attaches the view.
     */
    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FeaturedBinding {
        return FeaturedBinding.inflate(inflater, container, false)
    }

    /**
     * Answers the processor's request with the cached snapshot; unlike NewDataReceived it sends
     * the stored deep-link item rather than args.feedItem, and no partners.
     */
    private fun handleRequestCachedData() {
        actionStream.accept(
            FeaturedAction.ReportCachedData(
                deepLinkItem = feedItem,
                feedItems = feedItems,
                isFromAccountCreation = args.isFromAccountCreation,
                metadata = metaData,
                user = user,
                monthlyChallenges = monthlyChallengesState,
            ),
        )
    }

    /**
     * Public hook for the host after the NBA confirmation; sends current items, or an empty list
     * if none were stored yet.
     */
    fun handleReturnedFromNbaConfirmation() {
        actionStream.accept(
            FeaturedAction.ReturnedFromNbaConfirmation(
                currentFeedItems = feedItems ?: emptyList(),
                deepLinkItem = args.feedItem,
                currentMetadata = metaData,
                monthlyChallenges = monthlyChallengesState,
            ),
        )
    }

    /**
     * Dialog handlers below share one rule: show now only if the lifecycle is at least STARTED,
     * otherwise store the state in pendingState. Only one state is held, so a second deferred
     * dialog before onResume replaces the first.
     */
    private fun handleShowAddSchoolModal(state: ShowAddSchoolModal) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AddSchoolDialogFragment.newInstance(state.school).show(parentFragmentManager, "AddSchoolFragment")
        } else {
            pendingState = ShowAddSchoolModal(state.school)
        }
    }

    /**
     * Deferred with a rebuilt state carrying the same school name.
     */
    private fun handleShowAlreadyCoordinatorModal(state: ShowAlreadyCoordinatorModal) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AlreadyCoordinatorDialogFragment.newInstance(state.schoolName).show(parentFragmentManager, "AlreadyCoordinatorFragment")
        } else {
            pendingState = ShowAlreadyCoordinatorModal(state.schoolName)
        }
    }

    /**
     * The sheet comes from the ChangeSchoolNavigator factory extension on the parent fragment
     * manager; its choice returns via CHANGE_SCHOOL_BOTTOM_SHEET_REQUEST, handled in onCreate.
     */
    private fun handleShowChangeSchoolBottomSheet(state: ShowChangeSchoolBottomSheet) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            with(ChangeSchoolNavigator) { parentFragmentManager.fragmentFactory.createChangeSchoolSheet(state.currentSchool, state.savedSchools) }
                .show(parentFragmentManager, "ChangeSchoolBottomSheet")
        } else {
            pendingState = state
        }
    }

    /**
     * The previous adapter list is restored first, whatever the lifecycle state, so the feed
     * reverts even when the dialog itself is deferred. Retry sends state.retryAction through the
     * processor via showDialog.
     */
    private fun handleShowChangeSchoolErrorDialog(state: ShowChangeSchoolErrorDialog) {
        adapter.submitList(state.oldAdapterList)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showDialog(
                binding = state.dialogBinding,
                okRes = BaseR.string.change_school_error_retry,
                action = state.retryAction,
                processor = processor,
                cancelRes = BaseR.string.cancel_button,
                cancelTextColor = BaseR.color.text_dark_secondary_2,
            )
        } else {
            pendingState = state
        }
    }

    /**
     * The first argument, true, is passed positionally to the dialog factory together with the
     * partner error list.
     */
    private fun handleShowConnectedAccountsPartnerErrorsModal(state: ShowConnectedAccountsPartnerErrorsModal) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ConnectedAccountsPartnerErrorsDialogFragment.newInstance(true, state.linkedPartnerErrorsList)
                .show(parentFragmentManager, "ConnectedAccountsPartnerErrorsFragment")
        } else {
            pendingState = ShowConnectedAccountsPartnerErrorsModal(state.linkedPartnerErrorsList)
        }
    }

    /**
     * Generic error dialog built from the SubmissionError binding; the dialog can later be closed
     * by DismissErrorDialog.
     */
    private fun handleShowErrorDialog(state: ShowErrorDialog) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showDialog(binding = state.binding)
        } else {
            pendingState = state
        }
    }

    /**
     * currentItemsAmount is not read; the next page is chosen by the stored metadata alone.
     */
    override fun onLoadMore(currentItemsAmount: Int) {
        actionStream.accept(FeaturedAction.GetNextPage(metaData))
    }

    /**
     * Total used by the paging listener; it counts adapter rows, which can include rows other than
     * feed items.
     */
    override val totalCount: Int
        get() = adapter.itemCount

    /**
     * Listens only for SubmitTouched, dismisses the sheet, and forwards the chosen rating. The
     * subscription is added to subscriptions before the sheet is shown so no submit is missed.
     */
    private fun handleShowFeedbackComponentRatingDialog(state: ShowFeedbackComponentRatingDialog) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val sheet = FeedbackBottomSheetFragment.newInstance(state.binding)

            sheet.getEvents().filter { it is FeedbackBottomSheetFragment.Event.SubmitTouched }.cast<FeedbackBottomSheetFragment.Event.SubmitTouched>().map {
                sheet.dismiss()
                FeaturedAction.FeedbackComponentRatingSubmitted(it.rating)
            }.subscribe {
                actionStream.accept(it)
            }.addTo(subscriptions)

            sheet.show(parentFragmentManager, FEEDBACK_BOTTOM_SHEET_TAG)
        } else {
            pendingState = state
        }
    }

    /**
     * Two paths lead to the same action: an explicit submit sends the typed response, while a
     * dismissal sends the rating with an empty response string. Both dismiss the sheet first.
     */
    private fun handleShowFeedbackComponentResponseDialog(state: ShowFeedbackComponentResponseDialog) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val sheet = FeedbackBottomSheet.create(state.binding)

            Observable.merge(
                sheet.responseEvents().filter { it is FeedbackBottomSheet.FeedbackEvent.SubmitTouched }.cast<FeedbackBottomSheet.FeedbackEvent.SubmitTouched>().map {
                    sheet.dismiss()
                    FeaturedAction.FeedbackComponentResponseSubmitted(rating = it.rating, response = it.response)
                },
                sheet.responseEvents().filter { it is FeedbackBottomSheet.FeedbackEvent.BottomSheetDismissed }.cast<FeedbackBottomSheet.FeedbackEvent.BottomSheetDismissed>().map {
                    sheet.dismiss()
                    FeaturedAction.FeedbackComponentResponseSubmitted(rating = it.rating, response = "")
                },
            ).subscribe { featuredAction -> actionStream.accept(featuredAction) }.addTo(subscriptions)

            sheet.show(parentFragmentManager, FEEDBACK_BOTTOM_SHEET_TAG_RESPONSE)
        } else {
            pendingState = state
        }
    }

    /**
     * Shown under this fragment's own tag with the school's goal and year totals.
     */
    private fun handleShowGoalMetModal(state: ShowGoalMetModal) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            MilestoneReachedDialogFragment.newInstance(
                state.schoolName, state.goal, state.schoolYearSupporters, state.schoolYearReceiptCount,
            ).show(parentFragmentManager, tag)
        } else {
            pendingState = state
        }
    }

    /**
     * Used for ShowInvalidCallToActionDialog; unlike the other dialogs it is shown without a
     * lifecycle check.
     */
    private fun showDeepLinkErrorDialog() {
        val title = getString(R.string.error_deep_link_title)
        val message = getString(R.string.error_deep_link_message)
        showDialog(binding = SubmissionError.CustomError(title, message))
    }

    /**
     * Puts the toolbar into its skeleton state until UpdateToolbar sets a title.
     */
    private fun showLoadingToolbar() {
        viewBinding.toolbar.showSkeleton()
    }

    /**
     * The flag tells the dialog whether this is the first announcement; its result comes back via
     * CHALLENGE_ANNOUNCEMENT_REQUEST in onCreate.
     */
    private fun handleShowMonthlyChallengeDialog(state: ShowMonthlyChallengeDialog) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ChallengeAnnouncementDialogFragment.newInstance(state.isInitialChallengeAnnouncement, state.monthlyChallenge)
                .show(parentFragmentManager, "monthly_challenge_bottom_sheet")
        } else {
            pendingState = state
        }
    }

    private fun handleShowMyEarningsButton(state: ShowMyEarningsButton) {
        viewBinding.toolbar.setMyEarningsVisible(state.show)
    }

    /**
     * Dismissing the sheet is treated as a scan request: each dismiss event becomes
     * ScanReceiptClicked, throttled like other clicks. Shown through navigationManager instead of
     * parentFragmentManager.
     */
    private fun showNewSchoolYearBottomSheet() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ReceiptBottomSheetFragment.newInstance().apply {
                dismissEvents().map { FeaturedAction.ScanReceiptClicked }.throttleClicks().subscribe(actionStream).addTo(subscriptions)
            }.also {
                navigationManager.showDialog(it, "NewSchoolYearBottomSheet")
            }
        } else {
            pendingState = FeaturedState.ShowNewSchoolYearBottomSheet
        }
    }

    /**
     * Maps the sheet's three known actions to fragment actions; any other action throws inside
     * map, which ends that stream with an error. The sheet is kept in activeBottomSheet so
     * DismissBottomSheet and onPause can close it.
     */
    private fun showNotificationPermissionBottomSheet() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            NotificationPermissionBottomSheet.newInstance(NotificationLocation.HOME).also { sheet ->
                sheet.observeActions().map { event ->
                    when (event) {
                        NotificationPermissionBottomSheet.Action.TurnOnNotificationsTouched -> FeaturedAction.TurnOnNotificationsButtonClicked
                        NotificationPermissionBottomSheet.Action.AskMeLaterTouched -> FeaturedAction.AskMeLaterBottomSheetButtonClicked
                        NotificationPermissionBottomSheet.Action.BottomSheetDismissed -> FeaturedAction.BottomSheetDismissed
                        else -> throw IllegalArgumentException("Unexpected NotificationPermissionBottomSheet event")
                    }
                }.subscribe(actionStream).addTo(subscriptions)

                sheet.show(parentFragmentManager, NOTIFICATION_PERMISSION_BOTTOM_SHEET)
                activeBottomSheet = sheet
            }
        } else {
            pendingState = FeaturedState.ShowNotificationPermissionBottomSheet
        }
    }

    /**
     * The result goes to the host activity under REQUEST_CODE_OFFER_DETAILS; the overridden
     * transition slides the screen in from the bottom while the current one stays still.
     */
    @Suppress("DEPRECATION")
    private fun handleShowOfferDetailScreen(state: ShowOfferDetailScreen) {
        activity?.startActivityForResult(
            OfferDetailsActivity.createIntent(
                requireContext(),
                state.offerDetails,
            ),
            REQUEST_CODE_OFFER_DETAILS,
        )
        activity?.overridePendingTransition(BaseR.anim.slide_in_from_bottom, BaseR.anim.do_nothing)
    }

    /**
     * Switches to the products tab through the host, filtered by the category id.
     */
    private fun handleShowProductScreen(state: ShowProductScreen) {
        homeTabSwitcher.showProductsScreen(state.categoryId)
    }

    /**
     * take(1) makes only the first dismissal count. The action carries args.feedItem, or the
     * stored deep-link item when the arguments have none, so a pending deep link can be handled
     * after the welcome dialog.
     */
    private fun showWelcomeModal() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            WelcomeDialogFragment.newInstance().apply {
                dismissEvents.take(1).map {
                    FeaturedAction.StartupDialogDismissed(this@FeaturedFragment.args.feedItem ?: this@FeaturedFragment.feedItem)
                }.subscribe(actionStream).addTo(subscriptions)
            }.show(parentFragmentManager, WELCOME_DIALOG_FRAGMENT_TAG)
        } else {
            pendingState = FeaturedState.ShowWelcomeModal
        }
    }

    /**
     * Stops the spinner started by the swipe gesture; SwipeToRefreshDragged leaves stopping it to
     * this state.
     */
    private fun stopSwipeToRefreshIndicator() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    private fun handleStoreDeepLinkFeedItem(state: StoreDeepLinkFeedItem) {
        feedItem = state.feedItem
    }

    /**
     * A first page or refresh replaces the list; a later page appends. Example: 10 stored items, a
     * 5-item page with shouldReplaceFeedItems false gives 15 items; with true it gives the 5 new
     * items. Metadata is always taken from the newest page, and setLoading(false) at the end lets
     * the paging listener ask for the next one.
     */
    private fun handleStoreFeedItems(state: StoreFeedItems) {
        val feedItems = if (state.shouldReplaceFeedItems) {
            state.feedItems
        } else {
            (this.feedItems ?: emptyList()) + state.feedItems
        }
        this.feedItems = feedItems
        metaData = state.metadata
        val user = this.user
        actionStream.accept(
            FeaturedAction.NewDataReceived(
                user = user,
                deeplinkItem = args.feedItem ?: feedItem,
                feedItems = feedItems,
                metadata = metaData,
                isFromAccountCreation = args.isFromAccountCreation,
                monthlyChallenges = monthlyChallengesState,
                partners = partners,
            ),
        )
        paginationListener.setLoading(false)
    }

    /**
     * Rebuilds the challenge state from new data. Confetti is shown only for a valid, complete
     * challenge whose preview-card completion the preferences do not list as seen for that id; a
     * server error never shows it. The old progress is kept as previousProgress: e.g. a stored
     * valid challenge at 0.4 gives previousProgress 0.4, while no stored state or a stored server
     * error gives 0.0.
     */
    fun handleStoreMonthlyChallenges(state: StoreMonthlyChallenges) {
        val showPreviewCardCompleteBadgeAnimation = when (val monthlyChallengeData = state.monthlyChallengeData) {
            is MonthlyChallengeData.ValidChallenge -> with(monthlyChallengeData.challengeDTO.payload) {
                !btfePreferences.hasSeenMonthlyChallengePreviewCardComplete(id) && this.isComplete()
            }
            is MonthlyChallengeData.ServerError -> false
        }
        // let, not ?.let, so a null state still reaches the when and maps to 0.0.
        val currentProgress = monthlyChallengesState?.monthlyChallengeData.let {
            when (it) {
                is MonthlyChallengeData.ValidChallenge -> it.challengeDTO.payload.currentProgress
                is MonthlyChallengeData.ServerError -> 0.0
                null -> 0.0
            }
        }
        this.monthlyChallengesState = MonthlyChallengesState(
            false,
            state.monthlyChallengeData,
            previousProgress = currentProgress,
            showConfetti = showPreviewCardCompleteBadgeAnimation,
        )
        val user = this.user
        val feedItems = this.feedItems
        actionStream.accept(
            FeaturedAction.NewDataReceived(
                user = user,
                deeplinkItem = args.feedItem ?: feedItem,
                feedItems = feedItems,
                metadata = metaData,
                isFromAccountCreation = args.isFromAccountCreation,
                monthlyChallenges = monthlyChallengesState,
                partners = partners,
            ),
        )
    }

    /**
     * Stores partners, then resends the snapshot with the new list.
     */
    private fun handleStorePartners(state: StorePartners) {
        this.partners = state.partners
        val user = this.user
        val feedItems = this.feedItems
        this.actionStream.accept(
            FeaturedAction.NewDataReceived(
                user = user,
                deeplinkItem = args.feedItem ?: feedItem,
                feedItems = feedItems,
                metadata = metaData,
                isFromAccountCreation = args.isFromAccountCreation,
                partners = state.partners,
                monthlyChallenges = monthlyChallengesState,
            ),
        )
    }

    /**
     * Stores the user, then resends the snapshot so the feed is rebuilt with it.
     */
    private fun handleStoreUser(state: StoreUser) {
        user = state.user
        val feedItems = this.feedItems
        this.actionStream.accept(
            FeaturedAction.NewDataReceived(
                user = state.user,
                deeplinkItem = args.feedItem ?: feedItem,
                feedItems = feedItems,
                metadata = metaData,
                isFromAccountCreation = args.isFromAccountCreation,
                monthlyChallenges = monthlyChallengesState,
                partners = partners,
            ),
        )
    }

    /**
     * Plays the avatar animation, showing or hiding the badge as given.
     */
    private fun handleUpdateAvatarBadge(state: UpdateAvatarBadge) {
        viewBinding.toolbar.loadAnimation(state.animation, state.showBadge)
    }

    /**
     * Turns a school change from the processor into SchoolSelected with the current snapshot; the
     * same action is built in the change-school fragment result listener.
     */
    private fun handleUpdateCurrentSchool(state: UpdateCurrentSchool) {
        actionStream.accept(
            FeaturedAction.SchoolSelected(
                currentFeedItems = feedItems ?: emptyList(),
                deepLinkItem = args.feedItem,
                currentMetadata = metaData,
                selectedSchool = state.newCurrentSchool,
                user = user,
                monthlyChallenges = monthlyChallengesState,
            ),
        )
    }

    /**
     * Clearing the reference after dismissing means a second call does nothing.
     */
    private fun dismissBottomSheet() {
        activeBottomSheet?.dismiss()
        activeBottomSheet = null
    }

    private fun dismissErrorDialog(){
        dismissDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainNavigation or this cast throws ClassCastException
        // on attach.
        homeTabSwitcher = activity as MainNavigation
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the refresh flag in preferences each time the fragment is created.
        btfePreferences.isShouldRefreshFeaturedFragment = false

        // Fragment result listeners deliver only while this fragment is at least STARTED. A
        // missing school in the result bundle sends nothing.
        setFragmentResultListener(CHANGE_SCHOOL_BOTTOM_SHEET_REQUEST) { _, bundle ->
            val school: ResourceItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_CHANGE_SCHOOL_BOTTOM_SHEET_RESULT, ResourceItem::class.java)
            } else {
                bundle.getParcelable<ResourceItem>(KEY_CHANGE_SCHOOL_BOTTOM_SHEET_RESULT)
            }
            school?.let {
                this.actionStream.accept(
                    FeaturedAction.SchoolSelected(
                        currentFeedItems = feedItems ?: emptyList(),
                        deepLinkItem = args.feedItem,
                        currentMetadata = metaData,
                        selectedSchool = it,
                        user = user,
                        monthlyChallenges = monthlyChallengesState,
                    ),
                )
            }
        }
        // A valid add-school result sends two actions in this order: AddSchoolButtonClicked, then
        // SchoolSelected with the new current school.
        setFragmentResultListener(ADD_SCHOOL_REQUEST) { _, bundle ->
            val result: AddSchoolDialogResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ADD_SCHOOL_RESULT, AddSchoolDialogResult::class.java)
            } else {
                bundle.getParcelable<AddSchoolDialogResult>(ADD_SCHOOL_RESULT)
            }
            result?.let {
                this.actionStream.accept(FeaturedAction.AddSchoolButtonClicked)
                this.actionStream.accept(
                    FeaturedAction.SchoolSelected(
                        currentFeedItems = feedItems ?: emptyList(),
                        deepLinkItem = args.feedItem,
                        currentMetadata = metaData,
                        selectedSchool = it.newCurrentSchool,
                        user = user,
                        monthlyChallenges = monthlyChallengesState,
                    ),
                )
            }
        }

        // Only the presence of a result matters; its contents are not read.
        setFragmentResultListener(ALREADY_COORDINATOR_REQUEST) { _, bundle ->
            val result: AlreadyCoordinatorDialogResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ALREADY_COORDINATOR_RESULT, AlreadyCoordinatorDialogResult::class.java)
            } else {
                bundle.getParcelable<AlreadyCoordinatorDialogResult>(ALREADY_COORDINATOR_RESULT)
            }
            result?.let {
                this.actionStream.accept(FeaturedAction.AlreadyCoordinatorButtonClicked)
            }
        }

        // getBoolean returns false when the key is missing, which means not returning from the
        // details screen.
        setFragmentResultListener(CHALLENGE_ANNOUNCEMENT_REQUEST) { _, bundle ->
            val isReturnedFromDetails = bundle.getBoolean(CHALLENGE_ANNOUNCEMENT_RESULT)
            this.actionStream.accept(FeaturedAction.ReturnedFromChallengeAnnouncement(isReturnedFromDetails))
        }
    }

    /**
     * The adapter outlives the view, so it is detached here; otherwise the adapter would keep a
     * reference to the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The notification sheet is closed on every pause, so it does not stay open when the user
     * returns.
     */
    override fun onPause() {
        dismissBottomSheet()
        super.onPause()
    }

    /**
     * Hands the deferred state, or null, to the processor and clears it, so the same dialog is not
     * replayed on the next resume.
     */
    override fun onResume() {
        super.onResume()
        actionStream.accept(FeaturedAction.OnResumed(pendingState))
        pendingState = null
    }

    /**
     * Setup order matters: synchronous Initialize states are applied first, then click streams are
     * wired, then the list is set up, and finally OnCreated is sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        processor.handleSynchronousAction(SynchronousFeaturedAction.Initialize).forEach(::handleStateChanges)

        // All clicks go through one merged, throttled stream. The casts (as Int, as User, and so
        // on) throw ClassCastException if the adapter emits another type. currentList is read at
        // click time, so the action gets the list shown when it was tapped.
        Observable.mergeArray(
            viewBinding.toolbar.avatarClicks.map { FeaturedAction.AvatarClicked },
            viewBinding.toolbar.myEarningsButtonClicks.map { FeaturedAction.MyEarningsClicked },
            adapter.getFeedClicks().map { FeaturedAction.ActionClicked(actionItem = it as FeaturedFeedItemWithProduct, currentAdapterItems = adapter.currentList) },
            adapter.getHeaderClicks().map { FeaturedAction.BonusOffersClicked },
            adapter.getMonthlyChallengeClicks().map { FeaturedAction.JoinMonthlyChallengeClicked(it as Int) },
            adapter.getJoinedChallengeClicks().map { FeaturedAction.MonthlyChallengesConfettiComplete(it as Int) },
            adapter.getBonusOfferClicks().map { FeaturedAction.LearnMoreClicked(learnMoreItem = it as FeaturedFeedItemWithProduct, currentAdapterItems = adapter.currentList) },
            adapter.getMonthlyChallengeViews().map { FeaturedAction.RefreshClicked },
            adapter.getBannerClicks().map { FeaturedAction.WhatsNewClicked },
            adapter.getLegacyEarningsClicks().map { FeaturedAction.MyEarningsClicked },
            adapter.getEarningsViews().map { FeaturedAction.SchoolEarningsClicked(it as ResourceItem.SchoolWithEarnings) },
            adapter.getEarningsClicks().map { FeaturedAction.SchoolEarningsLongClicked(it as User) },
            adapter.getJoinedChallengeViews().map { FeaturedAction.MonthlyChallengesClicked },
        ).throttleClicks().subscribe(actionStream).addTo(subscriptions)

        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            actionStream.accept(FeaturedAction.SwipeToRefreshDragged)
        }
        viewBinding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(requireContext().getColor(R.color.feed_swipe_refresh_progress_spinner_background))
        viewBinding.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.feed_swipe_refresh_progress_spinner_indicator))
        // Pull-to-refresh is enabled only while the app bar's vertical offset is exactly 0; any
        // scroll of the app bar turns it off.
        viewBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val isCollapsed = verticalOffset == 0
            viewBinding.swipeRefreshLayout.isEnabled = isCollapsed
        }
        viewBinding.recyclerView.apply {
            // The layout manager is assumed to be a GridLayoutManager already set on the
            // RecyclerView; span sizes come from the adapter via AdapterSpanSizeLookup.
            val layoutManager = layoutManager as GridLayoutManager

            layoutManager.spanSizeLookup = AdapterSpanSizeLookup(this@FeaturedFragment.adapter)
            this.layoutManager = layoutManager
            // Change animations are turned off so items updated in place are not cross-faded.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            addItemDecoration(SpacingItemDecoration(firstItemTopPadding = false))
            this.adapter = this@FeaturedFragment.adapter
            addOnScrollListener(paginationListener)
        }

        // The arguments are passed only on first creation; after re-creation from saved state null
        // is sent, so the destination and deep link are not handled again.
        actionStream.accept(FeaturedAction.OnCreated(if (savedInstanceState == null) args else null, navigationManager.hasDialogFragment()))
    }

    override fun injectComponent(fc: HomeComponent2) {
        fc.injectHomeFragment(this)
    }

    /**
     * Builds the tooltip text with its bold part styled, then sizes and places the tooltip above
     * the list. It is measured at screen width minus dp(96) with unbounded height, so
     * measuredHeight is known before y is set.
     */
    private fun handleShowSchoolChangingTooltip(state: ShowSchoolChangingTooltip) {
        val tooltipSpan = SpannableString(state.tooltipMessage)

        tooltipSpan.applyTextAppearance(
            requireContext(),
            state.tooltipBoldSection,
            R.style.TooltipStyle_SchoolSwitching_Bold,
        )

        activity?.let { activity ->
            viewBinding.schoolChangeTooltip.apply {
                setSpannable(tooltipSpan)
                setArrow(BaseR.color.eggplant, TooltipBackgroundDrawable.PointerPosition.BOTTOM_LEFT)

                val width = screenWidth(activity) - requireContext().dp(96)
                measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )

                // Offset 4.5 dp without hasOffset places the tooltip's bottom 4.5 dp above the
                // list's top; with hasOffset the value is 4.5 - 24 = -19.5 dp, which puts the
                // bottom 19.5 dp below the list's top.
                y = viewBinding.recyclerView.y - measuredHeight - requireContext().dpFloat(4.5F - if (state.hasOffset) 24 else 0)

                show()
            }
        }
    }

    /**
     * The sheet's button click dismisses it and sends CTAButtonClicked with the survey URL; run
     * returns the sheet so show is called on it.
     */
    private fun handleShowSurveyDialog(state: ShowSurveyDialog) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            BottomSheetFragment.newInstance(state.binding).run {
                observeActions().filter { it is BottomSheetFragment.DialogEvent.ButtonClicked }.cast<BottomSheetFragment.DialogEvent.ButtonClicked>().map {
                    dismiss()
                    FeaturedAction.CTAButtonClicked(state.surveySettings.url)
                }.subscribe(actionStream).addTo(subscriptions)
                this
            }.show(parentFragmentManager, SURVEY_SHEET_TAG)
        } else {
            pendingState = state
        }
    }

    companion object {
        /**
         * Bundle key for FeaturedArguments; the same key is written in newInstance and read by
         * args.
         */
        private const val KEY_ARGS = "featured_key_args"
        /**
         * Compared with the scan URI's path in handleNavigateToScan; the leading slash is part of
         * the match.
         */
        private const val PATH_DIGITAL = "/digital"
        private const val PATH_PAPER = "/paper"
        /**
         * The two request codes tell the host activity's results apart: earnings screens use 1002,
         * offer details 1005.
         */
        private const val REQUEST_CODE_EARNINGS = 1002
        private const val REQUEST_CODE_OFFER_DETAILS = 1005
        /**
         * Request key for the change-school result listener in onCreate; the result key below
         * names the ResourceItem in that bundle.
         */
        private const val CHANGE_SCHOOL_BOTTOM_SHEET_REQUEST = "change.school.bottom.sheet.request"
        private const val KEY_CHANGE_SCHOOL_BOTTOM_SHEET_RESULT = "change.school.bottom.sheet.result"
        private const val ADD_SCHOOL_REQUEST = "AddSchoolRequest"
        private const val ADD_SCHOOL_RESULT = "AddSchoolResult"
        private const val ALREADY_COORDINATOR_REQUEST = "AlreadyCoordinatorRequest"
        private const val ALREADY_COORDINATOR_RESULT = "AlreadyCoordinatorResult"
        private const val CHALLENGE_ANNOUNCEMENT_REQUEST = "ChallengeAnnouncementRequest"
        private const val CHALLENGE_ANNOUNCEMENT_RESULT = "ChallengeAnnouncementResult"
        private const val FEEDBACK_BOTTOM_SHEET_TAG = "feedback_component_rating_sheet"
        private const val FEEDBACK_BOTTOM_SHEET_TAG_RESPONSE = "feedback_component_response_sheet"
        private const val NOTIFICATION_PERMISSION_BOTTOM_SHEET = "NotificationPermissionBottomSheet"
        private const val SURVEY_SHEET_TAG = "survey_sheet"
        private const val WELCOME_DIALOG_FRAGMENT_TAG = "WelcomeDialogFragment"

        /**
         * Required factory: args throws without the bundle it writes. Null flags become false,
         * while destination and feedItem stay nullable.
         */
        fun newInstance(
            destination: URI?,
            feedItem: FeedItem?,
            isFromAccountCreation: Boolean?,
            shouldNavigateToMonthlyChallengesDetail: Boolean?,
        ) = FeaturedFragment().also { fragment ->
            fragment.arguments = Bundle().apply {
                putParcelable(
                    KEY_ARGS,
                    FeaturedArguments(
                        destination,
                        feedItem,
                        isFromAccountCreation ?: false,
                        shouldNavigateToMonthlyChallengesDetail ?: false,
                    ),
                )
            }
        }
    }
}
