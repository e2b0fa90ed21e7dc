/*
 * Shows a leaderboard screen driven by a processor. View clicks become LeaderboardAction values
 * pushed into actionStream, and LeaderboardState values come back through handleStateChanges,
 * which hands each state to one rendering or navigation method. renderLeaderboard caches the last
 * UpdateLeaderboard, so a recreated view redraws from it instead of requesting data again, and
 * showPastLeaderboards reads the archive from that cache. Opening the scan menu needs the
 * lifecycle to be at least STARTED; an earlier request is parked in pendingState and replayed in
 * onResume, and the sheet's choice returns through a fragment result listener as another action.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.transition.TransitionManager
import com.tornedex.btfe.R as AppR
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.FragmentLeaderboardBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.LeaderboardAction
import com.tornedex.btfe.earnings.processor.LeaderboardProcessor
import com.tornedex.btfe.earnings.processor.LeaderboardState
import com.tornedex.btfe.earnings.processor.LeaderboardState.NavigateToDigitalReceipts
import com.tornedex.btfe.earnings.processor.LeaderboardState.NavigateToScan
import com.tornedex.btfe.earnings.processor.LeaderboardState.NavigateToScanWalkthrough
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowErrorDialog
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowLeaderboardInfoDialog
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowPermissionsError
import com.tornedex.btfe.earnings.processor.LeaderboardState.UpdateLeaderboard
import com.tornedex.btfe.earnings.ui.adapter.LeaderboardAdapter
import com.tornedex.btfe.earnings.ui.adapter.decoration.FadingDividerDecoration
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.extensions.requirecontext.applyInsets
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.getPermissionsSettingsIntent
import com.tornedex.btfe.extensions.requirecontext.initializeDarkStatusBarIcons
import com.tornedex.btfe.extensions.requirecontext.initializeLightStatusBarIcons
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.showFragment
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.navigation.intent.ScanWalkthroughNavigation
import com.tornedex.btfe.ui.scan.ScanMenuBottomSheet
import com.tornedex.btfe.ui.scan.ScanMenuResult
import com.tornedex.btfe.ui.transition.ElevationTransitionSet
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.material.offsetChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class LeaderboardFragment : InjectedFragment<LeaderboardState, LeaderboardAction, LeaderboardProcessor, FragmentLeaderboardBinding>() {

    /**
     * The adapter lives as long as the fragment, not the view, so onDestroyView detaches it from
     * the old RecyclerView and onViewCreated attaches it to the new one.
     */
    private val adapter = LeaderboardAdapter()
    /**
     * Set only by showScanMenuBottomSheet when the fragment is not yet STARTED; onResume replays
     * it once and clears it.
     */
    private var pendingState: LeaderboardState? = null
    /**
     * Holds the progress animation from the latest render so onDestroyView can cancel it before
     * its update listener writes to a progress bar whose view is gone.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Kept across view destruction because it is a fragment field; onViewCreated re-renders from
     * it, and showPastLeaderboards takes its archive from here, doing nothing while it is still
     * null.
     */
    private var leaderboardUpdate: UpdateLeaderboard? = null

    companion object {
        private const val SCAN_MENU_SHEET_TAG = "ScanMenuBottomSheet"

        fun create() = LeaderboardFragment()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLeaderboardBinding.inflate(inflater, container, false)

    override fun resolveDependencies(fc: EarningsFragmentsComponent) {
        fc.injectLeaderboardFragment(this)
    }

    override fun onDestroyView() {
        // Clears the adapter here because the adapter outlives the view.
        viewBinding.leaderboardRecyclerView.adapter = null
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The field is cleared before handling, so each parked state is replayed exactly once.
        pendingState?.let {
            pendingState = null
            handleStateChanges(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.initializeLightStatusBarIcons(false)
        super.onViewCreated(view, savedInstanceState)

        // All four click sources are merged first, so a single throttleClicks call applies to them
        // as one stream rather than to each button separately.
        val mergedClicks = Observable.mergeArray(
            viewBinding.toolbar
                .navigationClicks()
                .map { LeaderboardAction.UpClicked },
            viewBinding.infoRoot.clicks { LeaderboardAction.InfoIconClicked },
            viewBinding.leaderboardScanButton
                .clicks { LeaderboardAction.ScanClicked },
            viewBinding.leaderboardArchiveButton.clicks { LeaderboardAction.SeePastLeaderboardsClicked }
        )

        mergedClicks
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        viewBinding.leaderboardRecyclerView.apply {
            adapter = this@LeaderboardFragment.adapter
            ContextCompat.getDrawable(requireContext(), R.drawable.leaderboard_divider)
                ?.let { addItemDecoration(FadingDividerDecoration(it)) }
        }

        // Each app bar offset sets header alphas through getAlpha: the title is fully faded after
        // half the scroll range, the description and archive button after 95% of it.
        viewBinding.appBar
            .offsetChanges()
            .subscribe { offset ->
                viewBinding.leaderboardTitle.alpha = getAlpha(viewBinding.appBar, offset, 0.5f)
                val descAlpha = getAlpha(viewBinding.appBar, offset, 0.95f)
                viewBinding.leaderboardDesc.alpha = descAlpha
                viewBinding.leaderboardArchiveButton.alpha = descAlpha
                // Since getAlpha clamps at zero, this exact comparison is true from an offset of
                // 95% of the scroll range onward, so the curve appears only once the description
                // has fully faded.
                viewBinding.toolbarForegroundCurve.isVisible = descAlpha == 0.0f
            }
            .addTo(subscriptions)

        setupInsetHandling()
        registerScanMenuListener()

        // A cached leaderboard is drawn straight away; only when nothing has been rendered yet is
        // the processor asked to load with OnViewCreated.
        leaderboardUpdate
            ?.let(::renderLeaderboard)
            ?: actionStream.accept(LeaderboardAction.OnViewCreated)
    }

    /**
     * The status bar background is sized to the top system bar inset, and the root keeps its own
     * bottom padding plus the bottom inset, built from initialPadding rather than the view's
     * current padding.
     */
    private fun setupInsetHandling() {
        viewBinding.statusBarBackground.applyInsets { insetView, windowInsets, _, _ ->
            insetView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            }
        }
        viewBinding.root.applyInsets { insetView, windowInsets, initialPadding, _ ->
            insetView.updatePadding(
                bottom = initialPadding.bottom + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
        }
    }

    override fun handleStateChanges(state: LeaderboardState) {
        when (state) {
            is LeaderboardState.ShowLoading -> showLoading()
            is LeaderboardState.UpdateLeaderboard -> renderLeaderboard(state)
            is LeaderboardState.NavigateToScan -> navigateToScan(state)
            is LeaderboardState.NavigateToScanWalkthrough -> navigateToScanWalkthrough(state)
            is LeaderboardState.ShowLeaderboardInfoDialog -> showLeaderboardInfoDialog(state)
            is LeaderboardState.ShowErrorDialog -> showErrorDialog(state)
            is LeaderboardState.NavigateToDigitalReceipts -> navigateToDigitalReceipts(state)
            LeaderboardState.ShowScanMenuBottomSheet -> showScanMenuBottomSheet()
            LeaderboardState.ShowPastLeaderboards -> showPastLeaderboards()
            is LeaderboardState.ShowPermissionsError -> showPermissionsError(state)
            LeaderboardState.PopBackStack -> popBackStack()
            LeaderboardState.NavigateToPermissionsSettings -> navigateToPermissionsSettings()
        }
    }

    /**
     * Puts the header into its skeleton state: real texts are cleared and hidden, placeholders and
     * the loading bar are shown, and the progress bar is reset to 1, the same value
     * renderLeaderboard's animation starts from.
     */
    fun showLoading() {
        initializeDarkStatusBarIcons()

        // The delayed transition must begin before the visibility changes below so that those
        // changes are animated rather than applied instantly.
        TransitionManager.beginDelayedTransition(
            viewBinding.leaderboardCoordinatorLayout,
            ElevationTransitionSet()
        )

        viewBinding.leaderboardTitleSkeleton.isVisible = true
        viewBinding.leaderboardTitle.text = null
        viewBinding.leaderboardTitle.isInvisible = true
        viewBinding.leaderboardArchiveButton.isGone = true

        viewBinding.leaderboardTimeRemaining.isGone = true
        viewBinding.leaderboardTimeRemainingSkeleton.isVisible = true

        viewBinding.leaderboardStartEndDates.text = null
        viewBinding.leaderboardStartEndDates.isInvisible = true
        viewBinding.leaderboardStartEndDatesSkeleton.isVisible = true

        viewBinding.leaderboardNoRankingsScrollView.isGone = true
        // Restores the list in case an earlier render hid it for an empty ranking.
        viewBinding.leaderboardRecyclerView.isVisible = true

        viewBinding.leaderboardProgressBar.progress = 1
        viewBinding.leaderboardLoadingProgressBar.isVisible = true
    }

    fun renderLeaderboard(state: UpdateLeaderboard) {
        // Cached first, so the archive and the re-render in onViewCreated see this state even if a
        // later step throws.
        leaderboardUpdate = state

        viewBinding.leaderboardTitleSkeleton.isGone = true
        viewBinding.leaderboardTimeRemainingSkeleton.isGone = true
        viewBinding.leaderboardStartEndDatesSkeleton.isGone = true
        viewBinding.leaderboardLoadingProgressBar.isGone = true

        // Setting the duration on the set passes 250 ms to each child, and sequential ordering
        // runs the bounds change before the fade, about 500 ms in total.
        val setTransition = androidx.transition.TransitionSet().apply {
            duration = 250
            ordering = androidx.transition.TransitionSet.ORDERING_SEQUENTIAL
            addTransition(androidx.transition.ChangeBounds())
            addTransition(androidx.transition.Fade())
        }
        TransitionManager.beginDelayedTransition(viewBinding.leaderboardCoordinatorLayout, setTransition)

        // ConstraintLayout applies goneBottomMargin only while the view that the description's
        // bottom is constrained to is gone; dpToPx converts the 64 dp to pixels, truncated by
        // toInt.
        viewBinding.leaderboardDesc.updateLayoutParams<ConstraintLayout.LayoutParams> {
            goneBottomMargin = requireContext().dpToPx(64).toInt()
        }

        // The archive button shows only when the archive has at least one group.
        val noLeaderboards = state.leaderboardArchive.groups.isEmpty()
        viewBinding.leaderboardArchiveButton.isGone = noLeaderboards

        viewBinding.leaderboardTitle.isVisible = true
        viewBinding.leaderboardTitle.text = state.title

        val textFadeTransition = androidx.transition.Fade().apply {
            duration = 500
        }
        // The bottom bar gets its own delayed transition so its texts fade over 500 ms,
        // independent of the header set above.
        TransitionManager.beginDelayedTransition(viewBinding.leaderboardBottomBar, textFadeTransition)

        viewBinding.leaderboardTimeRemaining.isVisible = true
        viewBinding.leaderboardTimeRemaining.text = state.eventTimeRemaining

        viewBinding.leaderboardStartEndDates.isVisible = true
        viewBinding.leaderboardStartEndDates.text = resources.getString(
            R.string.leaderboard_start_end_dates,
            state.eventStartDate,
            state.eventEndDate
        )

        // Animates the bar from 1 up to percentComplete over 500 ms; for 40 the progress steps
        // through values from 1 to 40.
        progressAnimator = ValueAnimator.ofInt(1, state.percentComplete).apply {
            duration = 500
            addUpdateListener { viewBinding.leaderboardProgressBar.progress = it.animatedValue as Int }
            start()
        }

        // An empty ranking list swaps the RecyclerView for the no-rankings view; otherwise the
        // list goes to the adapter.
        if (state.adapterList.isEmpty()) {
            viewBinding.leaderboardRecyclerView.isGone = true
            viewBinding.leaderboardNoRankingsScrollView.isVisible = true
        } else {
            adapter.submitList(state.adapterList)
        }

        // Reports the title back to the processor after every render, including the re-render from
        // cache in onViewCreated.
        actionStream.accept(LeaderboardAction.OnLeaderboardUpdated(state.title))
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the started activity, so
     * finishing here lets the scan screen reply to whoever opened this one.
     */
    fun navigateToScan(state: NavigateToScan) {
        activity?.run {
            val intent = DigitalReceiptNavigation.createScanIntent(state.sessionId)
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(intent)
            finish()
        }
    }

    fun navigateToScanWalkthrough(state: NavigateToScanWalkthrough) {
        activity?.run {
            val intent = ScanWalkthroughNavigation.createWalkthroughIntent(state.sessionId)
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(intent)
            finish()
        }
    }

    fun showLeaderboardInfoDialog(state: ShowLeaderboardInfoDialog) {
        state.run {
            showDialog(processor, binding = binding)
        }
    }

    /**
     * The retry action from the state runs on the positive button, and cancel sends UpClicked to
     * the processor.
     */
    fun showErrorDialog(state: ShowErrorDialog) {
        state.run {
            showDialog(
                processor,
                action = retryAction,
                binding = binding,
                okRes = R.string.leaderboard_retry,
                cancelRes = AppR.string.cancel_button,
                cancelAction = LeaderboardAction.UpClicked
            )
        }
    }

    fun navigateToDigitalReceipts(state: NavigateToDigitalReceipts) {
        activity?.run {
            val fm = supportFragmentManager
            // The retailers fragment is built through the activity fragment manager's
            // fragmentFactory with the attempt id from the state.
            val fragment = with(DigitalReceiptNavigation) { fm.fragmentFactory.newRetailersFragment(state.attemptId) }

            navigationManager.replaceFragment(
                fragment,
                "DigitalReceiptRetailersFragment",
                FragmentNavigator.slideVertical
            )
        }
    }

    fun navigateToPermissionsSettings() {
        initializeDarkStatusBarIcons()
        startActivity(getPermissionsSettingsIntent(requireContext()))
    }

    private fun showScanMenuBottomSheet() {
        // Showing a dialog fragment commits a transaction, which fails after state is saved, so
        // the request is parked until onResume replays it.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = LeaderboardState.ShowScanMenuBottomSheet
            return
        }

        ScanMenuBottomSheet.newInstance()
            .show(parentFragmentManager, SCAN_MENU_SHEET_TAG)
    }

    private fun registerScanMenuListener() {
        // API 33 added the class-typed getParcelable; older releases need the untyped form. A
        // missing result sends no action.
        setFragmentResultListener("ScanMenuRequest") { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("ScanMenuResult", ScanMenuResult::class.java)
            } else {
                bundle.getParcelable<ScanMenuResult>("ScanMenuResult")
            }
            result?.let { actionStream.accept(LeaderboardAction.OnScanMenuResult(it)) }
        }
    }

    fun showPastLeaderboards() {
        val leaderboardArchive = leaderboardUpdate?.leaderboardArchive ?: return
        val fragment = ArchivedLeaderboardFragment.newInstance(leaderboardArchive)

        navigationManager.showFragment(
            fragment,
            "ArchivedLeaderboardsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    fun showPermissionsError(state: ShowPermissionsError) {
        // With rationale allowed, a plain explanation dialog is shown; otherwise the dialog offers
        // a settings button that sends PermissionsSettingsClicked, with its own button labels.
        if (state.shouldShowRequestPermissionRationale) {
            showDialog(
                processor,
                binding = SubmissionError.CustomError(
                    getString(R.string.earnings_moments_scan_permissions_title),
                    getString(R.string.earnings_moments_scan_permissions_message)
                )
            )
        } else {
            showDialog(
                processor,
                action = LeaderboardAction.PermissionsSettingsClicked,
                binding = SubmissionError.CustomError(
                    getString(R.string.earnings_moments_scan_permissions_title),
                    getString(R.string.earnings_moments_scan_permissions_message)
                ),
                okRes = R.string.earnings_moments_scan_permissions_settings,
                cancelRes = R.string.earnings_moments_scan_permissions_cancel,
                cancelTextColor = AppR.color.text_dark_secondary_2
            )
        }
    }

    private fun popBackStack() {
        navigationManager.popBackStack()
    }

    /**
     * Offsets are zero or negative as the bar collapses. With totalScrollRange 200 and multiplier
     * 0.5, offset -50 gives 1 - 50/100 = 0.5, and offset -150 gives -0.5, clamped to 0.
     */
    private fun getAlpha(appBarLayout: AppBarLayout, verticalOffset: Int, multiplier: Float) =
        max(
            min(
                1.0f - abs(verticalOffset / (appBarLayout.totalScrollRange * multiplier)),
                1.0f
            ),
            0.0f
        )
}
