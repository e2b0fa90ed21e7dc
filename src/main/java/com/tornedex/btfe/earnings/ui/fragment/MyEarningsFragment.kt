/*
 * Shows a paged list of earnings with a stats section, and turns user input into
 * `MyEarningsAction` values on `actionStream`. The processor answers with `MyEarningsState`
 * values, and `handleStateChanges` sends each one to a navigation, dialog, tooltip or storage
 * method. Fetched items, paging metadata, stats and both error flags live in fragment fields. Each
 * `Created`, `NewDataReceived` and `ReturnedFromEarningsDetail` action carries a full copy of them
 * back to the processor. Some states arrive before the fragment is STARTED; these are parked in
 * `pendingState` and handed back through `OnResume`. List submissions wait until the
 * RecyclerView's item animations have finished.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.R.color
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.FragmentMyEarningsBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.MyEarningsAction
import com.tornedex.btfe.earnings.processor.MyEarningsProcessor
import com.tornedex.btfe.earnings.processor.MyEarningsState
import com.tornedex.btfe.earnings.processor.MyEarningsState.*
import com.tornedex.btfe.earnings.processor.SynchronousMyEarningsAction
import com.tornedex.btfe.earnings.ui.activity.EarningsDetailFragment
import com.tornedex.btfe.earnings.ui.adapter.MyEarningsAdapter
import com.tornedex.btfe.earnings.ui.adapter.MyEarningsAdapter.InfoClick
import com.tornedex.btfe.earnings.ui.adapter.decoration.TypedDividerDecoration
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.applyTextAppearance
import com.tornedex.btfe.extensions.requirecontext.appSettingsIntent
import com.tornedex.btfe.extensions.requirecontext.applyInsets
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.screenWidth
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.navigation.intent.ScanWalkthroughNavigation
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.ui.common.PagingScrollListener
import com.tornedex.btfe.ui.common.submitItems
import com.tornedex.btfe.ui.common.view.TooltipBackgroundDrawable
import com.tornedex.btfe.ui.scan.ScanMenuBottomSheet
import com.tornedex.btfe.ui.scan.ScanMenuResult
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference

/**
 * `PagingScrollListener` uses `totalCount` and `onLoadMore` from this class to decide when to
 * fetch the next page.
 */
class MyEarningsFragment :
    InjectedFragment<MyEarningsState, MyEarningsAction, MyEarningsProcessor, FragmentMyEarningsBinding>(),
    PagingScrollListener.PagingListener {

    companion object {
        /**
         * Bundle key shared by `newInstance`, which writes the arguments, and `args`, which reads
         * them back.
         */
        private const val ARGUMENT_KEY = "my_earnings_key_args"

        /**
         * A null `receiptId` is allowed and means no deep-linked receipt; it still gets wrapped so
         * that `args` always finds a `MyEarningsArguments`.
         */
        fun newInstance(receiptId: String?) =
            MyEarningsFragment().apply {
                arguments = Bundle().apply { putParcelable(ARGUMENT_KEY, MyEarningsArguments(receiptId)) }
            }
    }

    /**
     * Each mapper is a stateless singleton that ignores its input and yields a fixed action. The
     * one exception is `EarningsClickedMapper`, which carries the clicked earning.
     */
    object UpClickMapper : Function<Unit, MyEarningsAction.UpClicked> {
        override fun apply(unit: Unit) = MyEarningsAction.UpClicked
    }

    object ScanClickedMapper : Function<Unit, MyEarningsAction.ScanClicked> {
        override fun apply(unit: Unit) = MyEarningsAction.ScanClicked
    }

    object InfoIconClickedMapper : Function<InfoClick, MyEarningsAction.InfoIconClicked> {
        override fun apply(infoClick: InfoClick) = MyEarningsAction.InfoIconClicked
    }

    object EarningsClickedMapper : Function<Earning, MyEarningsAction.EarningsClicked> {
        override fun apply(earning: Earning) = MyEarningsAction.EarningsClicked(earning)
    }

    object RefreshStatsClickedMapper : Function<Unit, MyEarningsAction.RefreshStatsClicked> {
        override fun apply(unit: Unit) = MyEarningsAction.RefreshStatsClicked
    }

    object RefreshEarningsClickedMapper : Function<Unit, MyEarningsAction.RefreshEarningsClicked> {
        override fun apply(unit: Unit) = MyEarningsAction.RefreshEarningsClicked
    }

    override fun resolveDependencies(fragmentComponent: EarningsFragmentsComponent) =
        fragmentComponent.injectMyEarningsFragment(this)

    /**
     * `attachToParent` is false because the fragment manager adds the returned root to the
     * container itself.
     */
    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentMyEarningsBinding =
        FragmentMyEarningsBinding.inflate(inflater, container, false)

    /**
     * Counts every row the adapter holds, not the size of `items`, so the paging threshold is
     * measured against what is on screen.
     */
    override val totalCount: Int
        get() = adapter.itemCount

    /**
     * Created once per fragment instance, so it outlives each view. `onDestroyView` unhooks it
     * from the RecyclerView, and `onViewCreated` re-attaches it.
     */
    private val adapter = MyEarningsAdapter()
    /**
     * Holds the fragment weakly and calls `onLoadMore`; `storeEarnings` re-arms it with
     * `setLoading(false)` after each page arrives.
     */
    private val scrollListener = PagingScrollListener(WeakReference(this))

    /**
     * The stats fields survive view recreation and are sent in `Created`; `storeStats` is the only
     * writer.
     */
    private var stats: MyEarningsActivityStats? = null
    private var statsError: Boolean = false

    /**
     * Deep-link receipt id, set only on a fresh creation and cleared after the first
     * `storeEarnings` passes it on.
     */
    private var pendingReceiptId: String? = null
    /**
     * Accumulated pages of earnings, null until the first `StoreEarnings`.
     */
    private var items: List<Earning>? = null
    /**
     * Paging metadata from the last page; `onLoadMore` hands it to the processor to request the
     * following page.
     */
    private var metadata: Metadata? = null
    private var earningsError: Boolean = false
    /**
     * A state that could not be acted on before STARTED; `onResume` sends it once and then clears
     * it.
     */
    private var pendingState: MyEarningsState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dark status-bar icons are requested in light mode only; this runs before `super` sets up
        // the view.
        activity?.setLightStatusBar(!requireContext().isNightMode)
        super.onViewCreated(view, savedInstanceState)
        // When state is being restored, the deep link is not applied again, so the receipt is
        // opened only once.
        pendingReceiptId = if (savedInstanceState == null) args.receiptId else null

        // An empty adapter means no list has been shown yet. The states returned by `Initialize`
        // are then handled synchronously, before the click wiring below. A view recreated from the
        // back stack keeps the adapter's list and skips this.
        if (adapter.currentList.isEmpty()) {
            processor.handleSynchronousAction(SynchronousMyEarningsAction.Initialize).forEach(::handleStateChanges)
        }

        viewBinding.toolbar.run {
            // Every source ends as a `MyEarningsAction`. Sources that emit other types are cast or
            // mapped to `Unit` first, so that one mapper type fits each.
            val clicks = Observable.mergeArray(
                navigationClicks().map(UpClickMapper),
                adapter.earningsClicks.cast(Earning::class.java).map(EarningsClickedMapper),
                // The header's info tip emits an InfoClick; the empty state's scan button emits Unit.
                adapter.headerClicks.cast(InfoClick::class.java).map(InfoIconClickedMapper),
                adapter.statementClicks.map { Unit }.map(RefreshEarningsClickedMapper),
                adapter.cardClicks.map { Unit }.map(RefreshStatsClickedMapper),
                adapter.scanClicks.map { Unit }.map(ScanClickedMapper),
            )
            // Throttling spans the merged stream, so two quick taps on different rows yield a
            // single action.
            clicks.throttleClicks().subscribe(actionStream).addTo(subscriptions)
        }

        viewBinding.recyclerView.run {
            addItemDecoration(
                TypedDividerDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.my_earnings_divider)!!,
                ),
            )
            addOnScrollListener(scrollListener)
            // With change animations off, rebinding a changed row does not cross-fade, and
            // `postAnimationFinished` waits on fewer animations.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            // Qualified to pick the fragment's adapter field rather than the RecyclerView's own
            // `adapter` property.
            adapter = this@MyEarningsFragment.adapter
        }
        setupInsetHandling()
        registerResultListeners()
        // On first creation these values are all null or false. After a view recreation they hold
        // what earlier `StoreStats` and `StoreEarnings` states left behind.
        actionStream.accept(MyEarningsAction.Created(stats, items, metadata, earningsError, statsError))
    }

    override fun onResume() {
        super.onResume()
        // `pendingState` is null if nothing was deferred. Clearing it right after sending stops
        // the same navigation from replaying on every resume.
        actionStream.accept(MyEarningsAction.OnResume(pendingState))
        pendingState = null
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so clearing it releases the old RecyclerView
        // when the view is torn down.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * `startIndex` is not used; the next page is chosen by the processor from `metadata`.
     */
    override fun onLoadMore(startIndex: Int) {
        actionStream.accept(MyEarningsAction.GetNextPage(metadata))
    }

    override fun handleStateChanges(state: MyEarningsState) {
        // The stateless states are objects matched by equality, without `is`. Every branch either
        // acts on screen, defers, or stores data.
        when (state) {
            is NavigateToConnectedAccounts -> navigateToConnectedAccounts(state)
            is NavigateToDigitalReceipts -> navigateToDigitalReceipts(state)
            is NavigateToEarningsDetail -> navigateToEarningsDetail(state)
            is NavigateToScan -> navigateToScan(state)
            is NavigateToScanWalkthrough -> navigateToScanWalkthrough(state)
            NavigateToPermissionsSettings -> openPermissionsSettings()
            PopBackStack -> popBackStack()
            is ShowErrorDialog -> showErrorDialog(state)
            is ShowDigitalReceiptsTooltip -> showDigitalReceiptsTooltip(state)
            ShowMyEarningsTooltip -> showMyEarningsTooltip()
            is ShowPermissionsError -> showPermissionsError(state)
            ShowScanMenuBottomSheet -> showScanMenu()
            is StoreEarnings -> storeEarnings(state)
            is StoreStats -> storeStats(state)
            is UpdateList -> updateList(state)
        }
    }

    fun navigateToConnectedAccounts(state: NavigateToConnectedAccounts) {
        // Starting an activity is deferred until STARTED; the state is stored and replayed from
        // `onResume`.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }

        AccountNavigator.createAccountIntent(
            subpage = AccountSubpage.ConnectedAccounts(null),
        ).run(::startActivity)
    }

    fun navigateToDigitalReceipts(state: NavigateToDigitalReceipts) {
        // Nothing happens if the fragment is detached from its activity.
        activity?.run {
            navigationManager.replaceFragment(
                fragment = with(DigitalReceiptNavigation) {
                    supportFragmentManager.fragmentFactory.newRetailersFragment(state.attemptId)
                },
                tag = "DigitalReceiptRetailersFragment",
                animations = FragmentNavigator.slideUpFadeOut,
            )
        }
    }

    fun navigateToEarningsDetail(state: NavigateToEarningsDetail) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }

        navigationManager.addFragment(
            fragment = EarningsDetailFragment.newInstance(state.earningsActivity),
            tag = "EarningsDetailFragment",
            animations = FragmentNavigator.slideHorizontal,
        )
    }

    fun navigateToScan(state: NavigateToScan) {
        activity?.run {
            // `FLAG_ACTIVITY_FORWARD_RESULT` passes any pending result request to the scan
            // activity. `finish` then closes the current activity, so scanning replaces it rather
            // than stacking on top.
            val intent = DigitalReceiptNavigation.createScanIntent(state.sessionId).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
            startActivity(intent)
            finish()
        }
    }

    fun navigateToScanWalkthrough(state: NavigateToScanWalkthrough) {
        activity?.run {
            val intent = ScanWalkthroughNavigation.createWalkthroughIntent(state.sessionId).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
            startActivity(intent)
            finish()
        }
    }

    private fun openPermissionsSettings() {
        // Opens this app's settings page so the user can grant the permission there.
        requireContext().appSettingsIntent.run(::startActivity)
    }

    /**
     * Going through the dispatcher lets registered back callbacks handle the back press before the
     * default behaviour runs.
     */
    private fun popBackStack() = activity?.onBackPressedDispatcher?.onBackPressed()

    fun showErrorDialog(state: ShowErrorDialog) = showDialog(binding = state.dialogViewBinding)

    fun showDigitalReceiptsTooltip(state: ShowDigitalReceiptsTooltip) {
        // The tooltip position depends on a laid-out list row. If the root is not laid out yet or
        // has a pending layout, placement waits for the next layout pass.
        if (!viewBinding.root.isLaidOut || viewBinding.root.isLayoutRequested) {
            viewBinding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself, so the tooltip is placed once and not on every
                    // later layout.
                    view.removeOnLayoutChangeListener(this)
                    positionDigitalReceiptsTooltip(state)
                }
            })
            return
        }

        positionDigitalReceiptsTooltip(state)
    }

    // Places the tooltip just above the list item at adapter position 1 and shows it.
    private fun positionDigitalReceiptsTooltip(state: ShowDigitalReceiptsTooltip) {
        // If row 1 has no bound view holder, for example because the list is empty or scrolled
        // away, the tooltip is silently not shown.
        val anchorY = viewBinding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView?.y ?: return

        viewBinding.run {
            myEarningsOneTimeTooltip.run {
                setSpannable(
                    span = SpannableString(state.tooltipMessage).apply {
                        applyTextAppearance(
                            context = requireContext(),
                            sectionToStyle = state.tooltipBoldSection,
                            textAppearanceResId = R.style.TooltipStyle_MyEarningsTooltip_Bold,
                        )
                    },
                )
                // The arrow sits on the bottom-left edge so that it points down at the anchored
                // row.
                setArrow(color.eggplant, TooltipBackgroundDrawable.PointerPosition.BOTTOM_LEFT)

                // The width is fixed at screen width minus 40dp and the height is unconstrained.
                // This gives a valid `measuredHeight` before layout, which the y position below
                // needs.
                measure(
                    View.MeasureSpec.makeMeasureSpec(
                        screenWidth - context.dpToPx(40).toInt(),
                        View.MeasureSpec.EXACTLY,
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )
                // Places the tooltip's bottom just above the row, then lowers it 4.5dp so the
                // arrow overlaps. For example, row y 300, list y 56, measured height 120 and 4.5dp
                // as 9px at 2x density give y = 245.
                y = anchorY + recyclerView.y - measuredHeight + context.dpToPx(4.5f)
                show()
            }
        }
    }

    fun showMyEarningsTooltip() {
        // The info dialog makes the connected-accounts phrase inside its text clickable, and a tap
        // sends `ConnectedAccountsClicked`.
        showDialog(
            processor = processor,
            binding = SubmissionError.CustomError(
                getString(R.string.my_earnings_tooltip_title),
                SpannableString(getString(R.string.my_earnings_tooltip_text)).apply {
                    applyClickSpan(
                        context = requireContext(),
                        source = getString(R.string.my_earnings_tooltip_connected_accounts),
                        color = requireContext().getColor(color.text_interaction_blue),
                        clickAction = { actionStream.accept(MyEarningsAction.ConnectedAccountsClicked) },
                    )
                },
            ),
        )
    }

    fun showPermissionsError(state: ShowPermissionsError) {
        val title = getString(R.string.earnings_moments_scan_permissions_title)
        val message = getString(R.string.earnings_moments_scan_permissions_message)

        // Both branches use the same text. Only when no rationale is to be shown does the dialog
        // get a settings button that sends `PermissionsSettingsClicked`.
        if (state.shouldShowRequestPermissionRationale) {
            showDialog(
                processor = processor,
                binding = SubmissionError.CustomError(
                    title = title,
                    message = message,
                ),
            )
        } else {
            showDialog(
                processor = processor,
                binding = SubmissionError.CustomError(
                    title = title,
                    message = message,
                ),
                action = MyEarningsAction.PermissionsSettingsClicked,
                okRes = R.string.earnings_moments_scan_permissions_settings,
                cancelRes = R.string.earnings_moments_scan_permissions_cancel,
            )
        }
    }

    private fun showScanMenu() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Showing the bottom sheet needs a STARTED fragment, so it is deferred like the
            // navigations.
            pendingState = ShowScanMenuBottomSheet
            return
        }
        ScanMenuBottomSheet.newInstance().show(parentFragmentManager, "ScanMenuBottomSheet")
    }

    fun storeEarnings(state: StoreEarnings) {
        // A replace takes the page as is, even null. Otherwise the page is appended: [a, b] plus
        // [c] gives [a, b, c], and null on either side counts as empty.
        items = if (state.shouldReplaceItems) {
            state.items
        } else {
            items.orEmpty() + state.items.orEmpty()
        }
        metadata = state.metadata
        earningsError = state.isError
        // Sends the whole merged snapshot, not just the new page, so the processor works from the
        // fragment's copy.
        actionStream.accept(
            MyEarningsAction.NewDataReceived(
                stats = stats,
                deeplinkReceiptId = pendingReceiptId,
                items = items,
                metadata = metadata,
                isEarningsError = earningsError,
                isStatsError = statsError,
            ),
        )
        // Cleared after the first send, so later pages do not carry the deep link again.
        pendingReceiptId = null
        // Re-arms paging only once a page has been stored, which prevents duplicate next-page
        // requests.
        scrollListener.setLoading(false)
    }

    fun storeStats(state: StoreStats) {
        stats = state.stats
        statsError = state.isError
        // A stats-only update never carries the deep link; only earnings updates consume it.
        actionStream.accept(
            MyEarningsAction.NewDataReceived(
                stats = stats,
                deeplinkReceiptId = null,
                items = items,
                metadata = metadata,
                isEarningsError = earningsError,
                isStatsError = statsError,
            ),
        )
    }

    fun updateList(state: UpdateList) {
        // Submitting after animations finish avoids cutting off a running insert or remove
        // animation.
        viewBinding.recyclerView.postAnimationFinished {
            adapter.submitItems(state.items)
        }
    }

    /**
     * Posts a check that runs [callback] once the RecyclerView's item animations have finished.
     * @return the result of [View.post].
     */
    fun RecyclerView.postAnimationFinished(callback: (RecyclerView) -> Unit) =
        post {
            // Checked inside the posted runnable, so the list's state on the next frame decides
            // whether to wait.
            if (!isAnimating) {
                callback(this)
            } else {
                val animator = itemAnimator
                if (animator != null) {
                    // `ItemAnimator.isRunning` with a listener calls it once all running
                    // animations finish, or right away if none are running.
                    animator.isRunning { callback(this) }
                } else {
                    // Without an animator there is nothing to wait for, so the callback runs at
                    // once.
                    callback(this)
                }
            }
        }

    private fun setupInsetHandling() {
        // The status-bar strip takes the top inset as its height; the list gains the bottom inset
        // as extra padding.
        viewBinding.statusBarBackground.applyInsets(StatusBarInsetHandler)
        viewBinding.recyclerView.applyInsets(BottomPaddingInsetHandler)
    }

    private fun registerResultListeners() {
        // Forward the detail screen's result together with the current list state.
        setFragmentResultListener("EarningsDetailFragment.request") { _, bundle ->
            val detailResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed lookup; older versions fall back to the
                // deprecated untyped call.
                bundle.getParcelable("EarningsDetailFragment.result", EarningsDetailFragment.EarningsDetailFragmentResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<EarningsDetailFragment.EarningsDetailFragmentResult>("EarningsDetailFragment.result")
            }
            // A missing result is ignored. Otherwise the current rows are sent with the stored
            // items and metadata, so the processor can rebuild the list.
            if (detailResult != null) {
                actionStream.accept(
                    MyEarningsAction.ReturnedFromEarningsDetail(
                        adapter.currentList,
                        items,
                        metadata,
                        detailResult,
                    ),
                )
            }
        }

        setFragmentResultListener("ScanMenuRequest") { _, bundle ->
            val result: ScanMenuResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("ScanMenuResult", ScanMenuResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("ScanMenuResult")
            }
            // Only a non-null scan-menu choice reaches the processor.
            if (result != null) actionStream.accept(MyEarningsAction.OnScanMenuResult(result))
        }
    }

    /**
     * Resolved on first access, which happens only when `savedInstanceState` is null. It throws if
     * the fragment was built without `newInstance`.
     */
    val args by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGUMENT_KEY, MyEarningsArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<MyEarningsArguments>(ARGUMENT_KEY)
            }
        } ?: error("Missing arguments. Did you use MyEarningsFragment.newInstance?")
    }

    data class MyEarningsArguments(val receiptId: String?) : Parcelable {
        /**
         * Writes only `receiptId`; `createFromParcel` reads that one string back in the same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(receiptId)

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MyEarningsArguments> = object : Parcelable.Creator<MyEarningsArguments> {
                override fun createFromParcel(source: Parcel) = MyEarningsArguments(source.readString())
                // Nullable array slots, as `Parcelable.Creator` expects.
                override fun newArray(size: Int) = arrayOfNulls<MyEarningsArguments?>(size)
            }
        }
    }

    /**
     * Sizes the view's height to the top system bars inset.
     */
    private object StatusBarInsetHandler : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
        override fun invoke(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialRect: Rect,
            newRect: Rect,
        ) = insetView.updateLayoutParams<ViewGroup.LayoutParams> {
            // The view's height becomes exactly the top inset, and the rectangles passed in are
            // not used.
            height = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        }
    }

    /**
     * Adds the bottom system bars inset to the view's initial bottom padding.
     */
    private object BottomPaddingInsetHandler : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
        override fun invoke(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialPadding: Rect,
            newRect: Rect,
        ) {
            // Adding to the initial padding rather than the current padding keeps repeated inset
            // dispatches from adding up. An initial 16px with a 48px inset gives 64px every time.
            val bottomPadding = initialPadding.bottom + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            insetView.updatePadding(
                left = insetView.paddingLeft,
                top = insetView.paddingTop,
                right = insetView.paddingRight,
                bottom = bottomPadding,
            )
        }
    }
}
