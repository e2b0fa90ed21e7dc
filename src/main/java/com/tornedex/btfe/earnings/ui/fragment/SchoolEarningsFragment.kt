/*
 * Shows a school's earnings dashboard as a staggered grid and keeps it in step with a processor:
 * toolbar, button and adapter clicks become SchoolEarningsAction values pushed into actionStream,
 * and the SchoolEarningsState values that come back are dispatched by handleStateChanges to
 * rendering or navigation helpers. The fragment keeps the latest dashboard in dashboardData and
 * hands it back to the processor on view creation, on school selection and when asked for it.
 * Navigation that needs a started lifecycle is parked in pendingState and replayed through
 * OnResume. The change-school bottom sheet reports its choice through a fragment result listener
 * registered in onCreate.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.SchoolEarningsBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.SchoolEarningsAction
import com.tornedex.btfe.earnings.processor.SchoolEarningsProcessor
import com.tornedex.btfe.earnings.processor.SchoolEarningsState
import com.tornedex.btfe.earnings.processor.SynchronousSchoolEarningsAction
import com.tornedex.btfe.earnings.ui.adapter.EarningsItemViewHolder
import com.tornedex.btfe.earnings.ui.adapter.SchoolEarningsAdapter
import com.tornedex.btfe.earnings.ui.adapter.decoration.StaggeredGridSpacingDecoration
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.extensions.applyTextAppearance
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.extensions.requirecontext.applyInsetListener
import com.tornedex.btfe.extensions.requirecontext.dismissDialog
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.screenHeight
import com.tornedex.btfe.extensions.requirecontext.screenWidth
import com.tornedex.btfe.extensions.requirecontext.setEdgeToEdge
import com.tornedex.btfe.extensions.requirecontext.showRetryDialog
import com.tornedex.btfe.extensions.requirecontext.viewClicks
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.ChangeSchoolNavigator
import com.tornedex.btfe.network.response.earnings.SchoolEarningsDashboard
import com.tornedex.btfe.ui.common.view.TooltipBackgroundDrawable
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo

class SchoolEarningsFragment : InjectedFragment<SchoolEarningsState, SchoolEarningsAction, SchoolEarningsProcessor, SchoolEarningsBinding>() {

    /**
     * Last dashboard received through StoreSchoolEarningsDashboard, null until the first one
     * arrives; it lives on the fragment instance, so it outlasts a destroyed view and is sent
     * again in Created, SchoolSelected and ReturnCachedDashboardData.
     */
    private var dashboardData: SchoolEarningsDashboard? = null
    /**
     * Created once per fragment instance and reused across view recreations; its currentList is
     * sent with SchoolSelected.
     */
    private val dashboardAdapter = SchoolEarningsAdapter()
    /**
     * Holds at most one deferred state, so a second deferral before onResume replaces the first;
     * null means nothing is waiting.
     */
    private var pendingState: SchoolEarningsState? = null

    companion object {
        fun create(): SchoolEarningsFragment = SchoolEarningsFragment()
    }

    /**
     * The listener is registered in onCreate rather than onViewCreated, so it is tied to the
     * fragment's lifecycle and not re-registered each time the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bottom sheet returns the newly selected [ResourceItem] to its parent
        setFragmentResultListener("change.school.bottom.sheet.request") { _, result ->
            val selectedSchool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed overload; older levels fall back to the
                // deprecated one, and a missing or null result ends the callback without sending
                // any action.
                result.getParcelable("change.school.bottom.sheet.result", ResourceItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable("change.school.bottom.sheet.result")
            } ?: return@setFragmentResultListener

            // The stored dashboard and the items already shown travel with the selection, so the
            // processor receives the current screen contents along with the new school.
            actionStream.accept(SchoolEarningsAction.SchoolSelected(dashboardData, dashboardAdapter.currentList, selectedSchool))
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before super to keep it from
        // holding on to the destroyed RecyclerView.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Replays any navigation deferred while the fragment was below STARTED, then clears it so
        // it is sent only once.
        actionStream.accept(SchoolEarningsAction.OnResume(pendingState))
        pendingState = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setEdgeToEdge(false)
        super.onViewCreated(view, savedInstanceState)

        // States returned by Initialize are rendered at once, before the click streams and the
        // RecyclerView are set up; an UpdateList here still works because the adapter exists apart
        // from the view.
        processor.handleSynchronousAction(SynchronousSchoolEarningsAction.Initialize).forEach { handleStateChanges(it) }

        // Merge all actions together into one stream and accept them through the action stream
        // Combine each click Observable. Once received, map each click to the appropriate action type and accept
        // the action into the actionStream for processing. Use throttleClicks to prevent rapid click events
        Observable.mergeArray(
            viewBinding.toolbar.navigationClicks().map(UpClickMapper),
            dashboardAdapter.momentsClicks.map(MomentsClickMapper),
            viewBinding.switchSchoolButton.viewClicks(SwitchSchoolClickMapper),
            dashboardAdapter.infoClicks.map(InfoIconClickMapper),
            dashboardAdapter.leaderClicks.map(CurrentLeaderClickMapper)
        ).throttleClicks().subscribe(actionStream).addTo(subscriptions)

        with(viewBinding.recyclerView) {
            // Set the span count of the dashboard grid
            val manager = layoutManager as StaggeredGridLayoutManager
            // The cast requires the layout to declare a StaggeredGridLayoutManager, otherwise it
            // throws; the span count comes from a resource integer, so it can differ by
            // configuration.
            manager.spanCount = resources.getInteger(R.integer.school_earnings_dashboard_span)
            layoutManager = manager
            // Add a dimensional spacing decorator to the recyclerView
            addItemDecoration(StaggeredGridSpacingDecoration())
            // Disable change animations to prevent animations showing on re-binds
            itemAnimator = DefaultItemAnimator().apply {
                // New items fade in over 500 ms.
                addDuration = 500
                supportsChangeAnimations = false
            }
            // Set the dashboard adapter to the recyclerView to handle the display of the dashboard items
            adapter = dashboardAdapter
        }

        setupInsetHandling()

        // dashboardData is null on first creation and holds the stored dashboard when the view is
        // rebuilt, letting the processor tell the two cases apart.
        actionStream.accept(SchoolEarningsAction.Created(dashboardData))
    }

    /**
     * The status bar background is sized to the top system bar inset, and the switch school
     * container gets its initial bottom padding plus the bottom inset, e.g. 16 px plus a 48 px
     * navigation bar gives 64 px; starting from initialPadding keeps repeated inset passes from
     * stacking. showTooltip later reads that bottom padding as the lowest usable edge.
     */
    private fun setupInsetHandling() {
        viewBinding.statusBarBackground.applyInsetListener { view, insets, _, _ ->
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            }
        }
        viewBinding.switchSchoolContainer.applyInsetListener { view, insets, initialPadding, _ ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
    }

    /**
     * Each state maps to one helper; any state not listed falls to else and is ignored.
     */
    override fun handleStateChanges(state: SchoolEarningsState) {
        when (state) {
            SchoolEarningsState.DismissDialog -> dismissDialog()
            SchoolEarningsState.NavigateToGiveCreditLeaderboard -> navigateToLeaderboard()
            is SchoolEarningsState.NavigateToMoments -> navigateToMoments(state)
            SchoolEarningsState.PopBackStack -> handleBackPress()
            SchoolEarningsState.RequestCachedDashboardData -> returnCachedData()
            is SchoolEarningsState.ShowErrorDialog -> showErrorDialog(state)
            is SchoolEarningsState.ShowSwitchSchool -> showSwitchSchool(state)
            is SchoolEarningsState.ShowTooltip -> showTooltip(state)
            is SchoolEarningsState.StoreSchoolEarningsDashboard -> storeDashboard(state)
            is SchoolEarningsState.UpdateList -> updateList(state)
            is SchoolEarningsState.UpdateSchool -> updateSchool(state)
            else -> Unit
        }
    }

    /**
     * Answers RequestCachedDashboardData with whatever is stored, which may be null.
     */
    private fun returnCachedData() {
        actionStream.accept(SchoolEarningsAction.ReturnCachedDashboardData(dashboardData))
    }

    private fun showSwitchSchool(state: SchoolEarningsState.ShowSwitchSchool) {
        // Below STARTED the state is parked and re-sent with OnResume rather than shown now.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }

        // Show the change school bottom sheet fragment
        with(ChangeSchoolNavigator) {
            // The sheet is shown on parentFragmentManager, the same manager the result listener
            // from onCreate listens on, so its chosen school comes back through that listener.
            parentFragmentManager.fragmentFactory.createChangeSchoolSheet(
                state.currentSchool,
                state.savedSchools
            )
        }.show(parentFragmentManager, "ChangeSchoolBottomSheet")
    }

    private fun handleBackPress() {
        // Sends up-navigation through the activity's back dispatcher so any registered back
        // callbacks run; nothing happens if the fragment is detached.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun navigateToLeaderboard() {
        // Same deferral as showSwitchSchool: the leaderboard is opened from OnResume if the
        // fragment is not yet started.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = SchoolEarningsState.NavigateToGiveCreditLeaderboard
            return
        }

        navigationManager.addFragment(LeaderboardFragment.create(), "LeaderboardFragment", FragmentNavigator.slideHorizontal)
    }

    private fun navigateToMoments(state: SchoolEarningsState.NavigateToMoments) {
        // Unlike the leaderboard, this navigation has no lifecycle check and runs whatever the
        // current state.
        navigationManager.addFragment(MomentsFragment.newInstance(state.school), "MomentsFragment", FragmentNavigator.slideHorizontal)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): SchoolEarningsBinding {
        return SchoolEarningsBinding.inflate(inflater, container, false)
    }

    override fun resolveDependencies(fc: EarningsFragmentsComponent) {
        fc.injectSchoolEarningsFragment(this)
    }

    private fun showErrorDialog(state: SchoolEarningsState.ShowErrorDialog) {
        // The dialog gets the processor and the retry action to resend on refresh; on cancel it
        // sends UpClicked only when upClickOnCancel is set, otherwise it passes null.
        showRetryDialog(
            processor,
            state.retryAction,
            state.dialogViewBinding,
            R.string.school_earnings_dialog_refresh_button,
            R.string.school_earnings_dialog_cancel_button,
            if (state.upClickOnCancel) SchoolEarningsAction.UpClicked else null
        )
    }

    private fun showTooltip(state: SchoolEarningsState.ShowTooltip) {
        // A tap that would show the same text already open is ignored.
        if (viewBinding.tooltipView.text == state.toolTipText && viewBinding.tooltipView.isOpen) return

        if (viewBinding.tooltipView.isTransitioning) {
            // Show the new tooltip once the current one has finished hiding
            viewBinding.tooltipView.postHideAction = {
                viewBinding.root.post { showTooltip(state) }
            }
            return
        }

        viewBinding.tooltipView.text = state.toolTipText

        val maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.school_earnings_tooltip_max_width)
        // Width is capped at the max width while height is unbounded, so measuredHeight is the
        // full height of the wrapped text.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        viewBinding.tooltipView.measure(widthMeasureSpec, heightMeasureSpec)
        val tooltipWidth = viewBinding.tooltipView.measuredWidth
        val tooltipHeight = viewBinding.tooltipView.measuredHeight

        val padding = requireContext().dpToPx(14)

        // check if there is enough space for the tooltip to be posted at the bottom
        val canShowAtBottom = state.yPosition + tooltipHeight + padding < screenHeight() - viewBinding.switchSchoolContainer.paddingBottom

        // check if tooltip should be left aligned with state.xPosition
        val alignLeft = state.xPosition < screenWidth() / 2

        // The pointer sits on the edge nearest the tapped point: top when the tooltip is below it,
        // bottom when above, and on the side matching the alignment.
        val pointerPosition = when {
            // bottom left: top-left: top, left aligned tooltip, <^
            canShowAtBottom && alignLeft -> TooltipBackgroundDrawable.PointerPosition.TOP_LEFT
            // bottom right: top-right: top, right aligned tooltip, ^>
            canShowAtBottom && !alignLeft -> TooltipBackgroundDrawable.PointerPosition.TOP_RIGHT
            // top left: bottom-left: point down, left aligned tooltip, <v
            !canShowAtBottom && alignLeft -> TooltipBackgroundDrawable.PointerPosition.BOTTOM_LEFT
            // top right: bottom-right: point down, right aligned tooltip, v>
            else -> TooltipBackgroundDrawable.PointerPosition.BOTTOM_RIGHT
        }

        val x = when {
            // if alignLeft is true, pointer is <^ or <v with left align tooltip
            alignLeft -> state.xPosition
            else -> state.xPosition - tooltipWidth
        }

        val y = when {
            // canShowAtBottom is true when we can post the tooltip below
            canShowAtBottom -> state.yPosition + padding
            else -> state.yPosition - tooltipHeight - padding
        }

        // Arrow and position are set before show so the tooltip appears in place with the right
        // pointer.
        viewBinding.tooltipView.setArrow(R.color.earnings_school_tooltip_color, pointerPosition)
        viewBinding.tooltipView.x = x.toFloat()
        viewBinding.tooltipView.y = y.toFloat()
        viewBinding.tooltipView.show()
    }

    private fun storeDashboard(state: SchoolEarningsState.StoreSchoolEarningsDashboard) {
        dashboardData = state.schoolEarningsDashboard
    }

    private fun updateList(state: SchoolEarningsState.UpdateList) {
        // Replaces the dashboard items; the same list is later read back as currentList when a
        // school is selected.
        dashboardAdapter.submitList(state.schoolEarningsItem)

        viewBinding.subtitle.text = SpannableString(state.toolbarSubtitleText).apply {
            // Only the bold section, when present, is restyled; otherwise the subtitle is plain
            // text.
            state.toolbarSubtitleBoldSection?.let { boldSection ->
                applyTextAppearance(
                    requireContext(),
                    boldSection,
                    com.tornedex.btfe.R.style.AppText_SubheadBold
                )
            }
        }

        if (state.showFocusedFundSkeletons) {
            viewBinding.subtitle.isVisible = false
            // ChangeBounds is started on appBar before the skeletons are shown, so the app bar's
            // resizing to fit them animates.
            TransitionManager.beginDelayedTransition(viewBinding.appBar, ChangeBounds())
            viewBinding.subtitleSkeleton.isVisible = true
            viewBinding.focusedFundSkeleton.isVisible = true
        } else {
            viewBinding.subtitleSkeleton.isVisible = false
            viewBinding.focusedFundSkeleton.isVisible = false
            // In this branch the skeletons are hidden first and the transition begins before the
            // subtitle reappears, so the change back to the real subtitle animates.
            TransitionManager.beginDelayedTransition(viewBinding.appBar, ChangeBounds())
            viewBinding.subtitle.isVisible = true
        }
    }

    private fun updateSchool(state: SchoolEarningsState.UpdateSchool) {
        // Only the title changes; the list and subtitle are updated separately through UpdateList.
        viewBinding.title.text = state.school.name
    }

    /**
     * Each mapper turns one kind of click into a fixed action for the merged click stream.
     */
    private object UpClickMapper : Function<Unit, SchoolEarningsAction.UpClicked> {
        override fun apply(t: Unit): SchoolEarningsAction.UpClicked {
            return SchoolEarningsAction.UpClicked
        }
    }

    private object MomentsClickMapper : Function<Unit, SchoolEarningsAction.MomentsClicked> {
        override fun apply(t: Unit): SchoolEarningsAction.MomentsClicked {
            return SchoolEarningsAction.MomentsClicked
        }
    }

    /**
     * A Kotlin function type rather than an Rx Function, because viewClicks takes a factory
     * instead of a map function.
     */
    private object SwitchSchoolClickMapper : () -> SchoolEarningsAction.SwitchSchoolClick {
        override fun invoke(): SchoolEarningsAction.SwitchSchoolClick {
            return SchoolEarningsAction.SwitchSchoolClick
        }
    }

    /**
     * Unlike the other mappers, this one carries the info type and the tapped coordinates from the
     * click into the action.
     */
    private object InfoIconClickMapper : Function<EarningsItemViewHolder.InfoClick, SchoolEarningsAction.InfoIconClicked> {
        override fun apply(t: EarningsItemViewHolder.InfoClick): SchoolEarningsAction.InfoIconClicked {
            return SchoolEarningsAction.InfoIconClicked(t.type, t.xPosition, t.yPosition)
        }
    }

    private object CurrentLeaderClickMapper : Function<Unit, SchoolEarningsAction.CurrentLeaderClick> {
        override fun apply(t: Unit): SchoolEarningsAction.CurrentLeaderClick {
            return SchoolEarningsAction.CurrentLeaderClick
        }
    }
}
