/*
 * Drives the coordinator dashboard screen. It turns toolbar, header and list-item clicks into
 * CoordinatorDashboardAction values pushed into actionStream, and turns each
 * CoordinatorDashboardState it receives into a list update, navigation or a browser launch. A
 * navigation state that arrives while the fragment is below STARTED is parked in pendingState and
 * sent back through OnResumed on the next onResume. The collapsing app bar fades the header views
 * and, once it is fully collapsed, puts a title in the toolbar. An optional subroute argument is
 * forwarded once on view creation and then cleared.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentCoordinatorDashboardBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.coordinator.CoordinatorDashboardAction
import com.tornedex.btfe.account.processor.coordinator.CoordinatorDashboardProcessor
import com.tornedex.btfe.account.processor.coordinator.CoordinatorDashboardState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.adapter.CoordinatorEvent
import com.tornedex.btfe.account.ui.adapter.SupportedSchoolsAdapter
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.FragmentNavigator
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.material.offsetChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Coordinator Dashboard Screen.
 * Shows the coordinator's current school and the dashboard items.
 */
class CoordinatorDashboardFragment : BaseFragment<CoordinatorDashboardState,
        CoordinatorDashboardAction,
        CoordinatorDashboardProcessor,
        FragmentCoordinatorDashboardBinding>() {

    /**
     * Kept on the fragment rather than the view, so bindActions reattaches the same instance each
     * time the view is recreated.
     */
    private val adapter = SupportedSchoolsAdapter()
    /**
     * Holds a navigation state that could not run because the fragment was not yet STARTED;
     * onResume consumes and resets it.
     */
    private var pendingState: CoordinatorDashboardState? = null

    override fun onDestroyView() {
        // The adapter outlives the view binding, so its own subscriptions are cleared and it is
        // detached from the list before the view is torn down.
        adapter.clearSubscriptions()
        viewBinding.coordinatorDashboardRoot.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Replays any parked navigation state. Clearing it afterwards stops the next resume from
        // sending it again.
        actionStream.accept(CoordinatorDashboardAction.OnResumed(pendingState))
        pendingState = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColor(R.color.coordinator_header_color)
        (activity as? ToolbarHost)?.showBackButton()
        bindActions()
        // Runs after bindActions, so the click streams are already wired. It passes the subroute
        // argument, or null when none was stored.
        actionStream.accept(CoordinatorDashboardAction.OnViewCreated(arguments?.getString("subroute")))
        // Clearing the arguments means a later onViewCreated on this instance reads null and does
        // not route to the same subroute again.
        when {
            arguments?.getString("subroute") != null -> arguments?.clear()
        }
    }

    /**
     * Maps each state to one UI call. Only the two fragment-navigation branches check the
     * lifecycle.
     */
    override fun handleStateChanges(state: CoordinatorDashboardState) {
        when (state) {
            is CoordinatorDashboardState.UpdateAdapterList -> updateAdapterList(state)
            is CoordinatorDashboardState.NavigateToTools -> navigateToTools(state.subroute)
            CoordinatorDashboardState.NavigateToCoordinatorAccount -> navigateToCoordinatorAccount(
                )
            is CoordinatorDashboardState.NavigateToWebBrowser -> openWebBrowser(state)
            CoordinatorDashboardState.PopBackStack -> navigateBack()
        }
    }

    override fun onBindView(inflater: LayoutInflater,
                            container: ViewGroup?): FragmentCoordinatorDashboardBinding =
            FragmentCoordinatorDashboardBinding.inflate(
                    layoutInflater, container, false)

    override fun resolveDependencies(fc: AccountFragmentComponent): Unit =
            fc.inject(this)

    /**
     * Hands the new item list to the adapter and shows the current school name in the header.
     */
    fun updateAdapterList(state: CoordinatorDashboardState.UpdateAdapterList) {
        adapter.submitList(state.newAdapterList)
        viewBinding.schoolLocation.text = state.currentSchool
    }

    fun navigateToCoordinatorAccount() {
        // Before STARTED, navigation is deferred. The state is stored and returned to the
        // processor through OnResumed in onResume instead of adding the fragment now.
        when (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            false -> pendingState = CoordinatorDashboardState.NavigateToCoordinatorAccount
            true -> navigationManager.addFragment(CoordinatorAccountFragment.create(),
                    "CoordinatorAccountFragment",
                    FragmentNavigator.slideVertical)
        }
    }

    /**
     * Uses the same deferral as navigateToCoordinatorAccount. The subroute travels inside the
     * parked state, so it survives the wait.
     */
    fun navigateToTools(subroute: String?) {
        when (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            false -> pendingState = CoordinatorDashboardState.NavigateToTools(subroute)
            true -> navigationManager.addFragment(CoordinatorToolsFragment.newInstance(subroute),
                    "CoordinatorToolsFragment",
                    FragmentNavigator.slideHorizontal)
        }
    }

    fun openWebBrowser(state: CoordinatorDashboardState.NavigateToWebBrowser) {
        openUrl(state.webUrl)
    }

    /**
     * Merges the toolbar up button and both settings views into one throttled stream into
     * actionStream, and throttles the adapter's item events separately. Every subscription is
     * added to subscriptions.
     */
    private fun bindActions() {
        activity?.setLightStatusBar(false)
        viewBinding.coordinatorDashboardRoot.adapter = adapter
        observeAppBarOffset()

        Observable.mergeArray(
                viewBinding.dashToolbar.navigationClicks()
                        .map(UpClickMapper::toUpClicked),
                viewBinding.settingsImage.clicks(SettingsClickProvider),
                viewBinding.settingsIcon.clicks(SettingsIconClickProvider),
        ).throttleClicks()
                .subscribe(actionStream)
                .addTo(subscriptions)

        adapter.events
                .map(DashboardItemMapper::toAction)
                .throttleClicks()
                .subscribe(actionStream)
                .addTo(subscriptions)
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Serves as the map target for navigationClicks, which emits Unit per click, and turns each
     * click into UpClicked.
     */
    private object UpClickMapper : Function<Unit, CoordinatorDashboardAction.UpClicked> {
        fun toUpClicked(@Suppress("UNUSED_PARAMETER") it: Unit) = CoordinatorDashboardAction.UpClicked

        override fun apply(it: Unit) = toUpClicked(it)
    }

    /**
     * Translates each list-item event into an action. The settings item yields the same
     * SettingsClicked as the header settings views.
     */
    private object DashboardItemMapper : Function<CoordinatorEvent, CoordinatorDashboardAction> {

        fun toAction(event: CoordinatorEvent) = when (event) {
            CoordinatorEvent.CoordinatorToolsClicked -> CoordinatorDashboardAction.ToolsClicked
            CoordinatorEvent.CoordinatorResourcesClicked -> CoordinatorDashboardAction.ResourcesClicked
            CoordinatorEvent.CoordinatorSettingsClicked -> CoordinatorDashboardAction.SettingsClicked
            CoordinatorEvent.CoordinatorChecklistClicked -> CoordinatorDashboardAction.ChecklistClicked
        }

        override fun apply(event: CoordinatorEvent) = toAction(event)
    }

    // Fades the header views out as the app bar collapses and shows the toolbar title once fully collapsed
    fun observeAppBarOffset() {
        // Starts in the expanded look, with the settings image hidden and no toolbar title until
        // offsets arrive.
        viewBinding.settingsImage.visibility = View.GONE
        viewBinding.dashToolbar.title = ""
        // AppBarLayout reports 0 when fully expanded and negative offsets down to minus
        // totalScrollRange as it collapses.
        viewBinding.dashboardAppBar.offsetChanges().subscribe { verticalOffset ->
            viewBinding.coordinatorDashboardTitle.alpha = getAlpha(viewBinding.dashboardAppBar, verticalOffset, ToolBarVisibilityFactor)
            // The title uses a 0.5 multiplier and fades out by half the scroll range. The other
            // header views use 0.95 and reach 0 only at 95% of the range.
            val alpha = getAlpha(viewBinding.dashboardAppBar, verticalOffset, 0.95f)
            viewBinding.settingsIcon.alpha = alpha
            viewBinding.schoolLocation.alpha = alpha
            viewBinding.settingsIcon.alpha = alpha
            // After clamping, alpha is exactly 0f once the absolute offset is at least 0.95 times
            // the range. That point shows the second curve and the settings image.
            viewBinding.dashToolbarForegroundCurve2.visibility = if (alpha == 0f) View.VISIBLE else View.GONE
            viewBinding.settingsImage.visibility = if (alpha == 0f) View.VISIBLE else View.GONE
            // Runs on every offset event while collapsed, so the title style, text and colour are
            // reapplied each time.
            when (viewBinding.dashToolbarForegroundCurve2.visibility == View.VISIBLE) {
                true -> {
                    val fontScale = resources.configuration.fontScale
                    viewBinding.dashToolbar.setTitleTextAppearance(context, R.style.CoordinatorDashboard_ToolbarTitle)
                    // With a font scale above 1, each TextView child of the toolbar is centred,
                    // capped at two lines and auto-sized from 10 to 18 sp in 1 sp steps.
                    if (fontScale > 1f) {
                        viewBinding.dashToolbar.forEach { view ->
                            if (view is TextView) {
                                view.setTextAppearance(R.style.CoordinatorDashboard_ToolbarTitle)
                                view.gravity = Gravity.CENTER
                                view.isHorizontalScrollBarEnabled = false
                                view.maxLines = ToolbarTextMaxLines
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view,
                                        10, 18, 1, TypedValue.COMPLEX_UNIT_SP)
                            }
                        }
                    }
                    viewBinding.dashToolbar.title = getString(R.string.coordinator_dashboard_header)
                    viewBinding.dashToolbar.setTitleTextColor(requireContext().getColor(R.color.coordinator_tools_title_color))

                }
                // In any partly or fully expanded position the toolbar shows no title.
                false -> viewBinding.dashToolbar.title = ""
            }
        }.addTo(subscriptions)
    }

    /**
     * Computes 1 − |offset / (range × multiplier)|, clamped to 0..1. With range 200 and multiplier
     * 0.5, offset −50 gives 0.5 and −100 or beyond gives 0; with 0.95, offset −100 gives about
     * 0.47.
     */
    fun getAlpha(appBarLayout: AppBarLayout, verticalOffset: Int, multiplier: Float): Float =
            max(min(1f - abs(verticalOffset / (appBarLayout.totalScrollRange * multiplier)), 1f), 0f)

    companion object {
        private const val ToolBarVisibilityFactor = 0.5f
        private const val ToolbarTextMaxLines = 2

        // The key is always written, so getString("subroute") returns the passed value or null.
        fun newInstance(subroute: String? = null) = CoordinatorDashboardFragment().apply {
            arguments = Bundle().apply { putString("subroute", subroute) }
        }
    }

    /**
     * Both providers emit the same SettingsClicked, so the header image and the header icon act
     * identically.
     */
    private object SettingsClickProvider : () -> CoordinatorDashboardAction.SettingsClicked {
        override fun invoke() = CoordinatorDashboardAction.SettingsClicked
    }

    private object SettingsIconClickProvider : () -> CoordinatorDashboardAction.SettingsClicked {
        override fun invoke() = CoordinatorDashboardAction.SettingsClicked
    }
}
