/*
 * Shows the moments list for the school passed in the fragment's arguments, turning view clicks
 * into processor actions and rendering each state the processor emits. In onViewCreated the
 * synchronous Initialize result is rendered first. Then refresh, scan and up clicks are merged
 * into one throttled stream. The list, insets and scan-menu result listener are set up, and
 * Created is sent last. handleStateChanges routes each state to a view update or a navigation
 * call. A scan-menu request that arrives before the fragment is started is kept in pendingState
 * and replayed from onResume.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.TransitionManager
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.FragmentMomentsBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.MomentsAction
import com.tornedex.btfe.earnings.processor.MomentsProcessor
import com.tornedex.btfe.earnings.processor.MomentsState
import com.tornedex.btfe.earnings.processor.SynchronousMomentsAction
import com.tornedex.btfe.earnings.ui.adapter.MomentsAdapter
import com.tornedex.btfe.earnings.ui.adapter.decoration.ConditionalDividerDecoration
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.extensions.requirecontext.applyInsetsListener
import com.tornedex.btfe.extensions.requirecontext.clicksOf
import com.tornedex.btfe.extensions.requirecontext.isDarkMode
import com.tornedex.btfe.extensions.requirecontext.permissionsSettingsIntent
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBars
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.navigation.intent.ScanWalkthroughNavigation
import com.tornedex.btfe.ui.scan.ScanMenuBottomSheet
import com.tornedex.btfe.ui.scan.ScanMenuResult
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class MomentsFragment : InjectedFragment<MomentsState, MomentsAction, MomentsProcessor, FragmentMomentsBinding>() {
    /**
     * Passing false means the inflated root is not attached to parent here.
     */
    override fun onBindView(inflater: LayoutInflater, parent: ViewGroup?): FragmentMomentsBinding {
        return FragmentMomentsBinding.inflate(inflater, parent, false)
    }

    /**
     * Hands this fragment to the component so its injected members are filled in.
     */
    override fun resolveDependencies(fc: EarningsFragmentsComponent) {
        fc.injectMomentsFragment(this)
    }

    /**
     * The adapter lives as long as the fragment, which outlives each view, so onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter = MomentsAdapter()
    // Scan menu request that arrived before the fragment was started
    private var pendingState: MomentsState? = null

    /**
     * Read lazily on first access. Android 13 and newer use the typed getParcelable, and older
     * versions fall back to the deprecated one. If the arguments or the "moments_key_args" entry
     * are missing, error() throws IllegalStateException, so instances must come from newInstance,
     * which writes that key.
     */
    private val args: MomentsArguments by lazy {
        arguments?.let {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("moments_key_args", MomentsArguments::class.java)
            } else {
                it.getParcelable("moments_key_args")
            }
        } ?: error("Missing arguments. Did you use MomentsFragment.newInstance?")
    }

    /**
     * Every state is rendered through this dispatcher: the synchronous Initialize results, the
     * pending scan-menu state replayed by onResume, and the processor's other emissions.
     */
    override fun handleStateChanges(state: MomentsState) {
        when (state) {
            is MomentsState.NavigateToDigitalReceipts -> navigateToDigitalReceipts(state)
            MomentsState.NavigateToPermissionsSettings -> navigateToPermissionsSettings()
            is MomentsState.NavigateToScan -> navigateToScan(state)
            is MomentsState.NavigateToScanWalkthrough -> navigateToScanWalkthrough(state)
            MomentsState.PopBackStack -> popBackStack()
            MomentsState.ShowError -> showError()
            is MomentsState.ShowErrorDialog -> showErrorDialog(state)
            is MomentsState.ShowPermissionsError -> showPermissionsError(state)
            MomentsState.ShowScanMenuBottomSheet -> showScanMenu()
            is MomentsState.UpdateList -> updateList(state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set status bars color
        activity?.run {
            // Dark icons are requested only when the app is not in dark mode, and this runs before
            // the base onViewCreated.
            setLightStatusBars(requireContext().isDarkMode.not())
        }
        super.onViewCreated(view, savedInstanceState)

        // Initialize is handled synchronously and every state it returns is rendered before click
        // subscriptions exist, so the initial UI is in place before any user action can reach the
        // processor.
        processor
            .handleSynchronousAction(SynchronousMomentsAction.Initialize)
            .forEach(::handleStateChanges)

        // Subscribe to actions
        Observable.merge(
            viewBinding.refreshButton.clicksOf { MomentsAction.RefreshClicked(args.school) },
            viewBinding.scanButton.clicksOf { MomentsAction.ScanClicked },
            viewBinding.toolbar.navigationClicks().map { MomentsAction.UpClicked },
        ).throttleClicks().subscribe(actionStream).addTo(subscriptions)

        // Configure RecyclerView
        viewBinding.recyclerView.run {
            // The !! throws if the divider drawable cannot be resolved.
            addItemDecoration(
                ConditionalDividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.tornedex.btfe.R.drawable.divider_drawable_indented
                    )!!
                )
            )
            // The default animator's change animation is not run, so items updated in place by
            // submitList are redrawn without an animation.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            // The qualified this is needed because inside run, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@MomentsFragment.adapter
        }

        // Configure insets
        setupInsetHandling()

        // Register fragment result listener
        registerScanMenuListener()

        // Initialize
        actionStream.accept(MomentsAction.Created(args.school))
    }

    /**
     * pendingState is cleared before handling so the deferred scan menu is shown once, not on
     * every later resume; by onResume the lifecycle is at least STARTED, so showScanMenu displays
     * it.
     */
    override fun onResume() {
        super.onResume()
        pendingState?.let {
            pendingState = null
            handleStateChanges(it)
        }
    }

    override fun onDestroyView() {
        // Detached before the base call so the RecyclerView stops referencing the fragment-scoped
        // adapter.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Empties the list and fades to show only the error view, hiding both the list and the empty
     * view.
     */
    private fun showError() {
        // Clear list while error is displayed
        adapter.submitList(emptyList())

        // Animate views
        TransitionManager.beginDelayedTransition(viewBinding.momentsContentRoot, androidx.transition.Fade())

        // Set views visibility
        viewBinding.recyclerView.isVisible = false
        viewBinding.emptyView.isVisible = false
        viewBinding.errorView.isVisible = true
    }

    /**
     * The dialog content comes straight from the state.
     */
    private fun showErrorDialog(state: MomentsState.ShowErrorDialog) {
        showDialog(binding = state.dialogViewBinding)
    }

    private fun showPermissionsError(state: MomentsState.ShowPermissionsError) {
        // With a rationale the dialog only explains the problem; otherwise it adds a settings
        // button, which sends PermissionsSettingsClicked through the processor, and a cancel
        // button.
        if (state.shouldShowRequestPermissionRationale) {
            showDialog(
                processor = processor,
                binding = SubmissionError.CustomError(
                    title = getString(R.string.earnings_moments_scan_permissions_title),
                    message = getString(R.string.earnings_moments_scan_permissions_message),
                )
            )
        } else {
            showDialog(
                processor = processor,
                binding = SubmissionError.CustomError(
                    title = getString(R.string.earnings_moments_scan_permissions_title),
                    message = getString(R.string.earnings_moments_scan_permissions_message),
                ),
                okRes = R.string.earnings_moments_scan_permissions_settings,
                action = MomentsAction.PermissionsSettingsClicked,
                cancelRes = R.string.earnings_moments_scan_permissions_cancel,
            )
        }
    }

    /**
     * Visibility follows the item count: with 0 items the list is hidden and the empty view shown;
     * with 3 items the list is shown and the empty view hidden. The error view is always hidden,
     * so a successful update replaces a previous error screen.
     */
    private fun updateList(state: MomentsState.UpdateList) {
        val isListEmpty = state.items.isEmpty()

        // Animate views
        TransitionManager.beginDelayedTransition(viewBinding.momentsContentRoot, androidx.transition.Fade())

        // Update list
        adapter.submitList(state.items)

        // Set views visibility
        viewBinding.recyclerView.isVisible = !isListEmpty
        viewBinding.emptyView.isVisible = isListEmpty
        viewBinding.errorView.isVisible = false
    }

    private fun showScanMenu() {
        // A dialog shown through a fragment transaction once state is saved throws
        // IllegalStateException, so below STARTED the request is parked and replayed from
        // onResume.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = MomentsState.ShowScanMenuBottomSheet
        } else {
            // Shown on the parent manager, the same one the "ScanMenuRequest" result listener
            // below is registered on.
            ScanMenuBottomSheet
                .newInstance()
                .show(parentFragmentManager, "ScanMenuBottomSheet")
        }
    }

    private fun registerScanMenuListener() {
        // The listener is keyed on "ScanMenuRequest"; a bundle without a ScanMenuResult under
        // "ScanMenuResult" is ignored, and any found result is forwarded as OnScanMenuResult.
        setFragmentResultListener("ScanMenuRequest") { _, bundle ->
            @Suppress("DEPRECATION")
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("ScanMenuResult", ScanMenuResult::class.java)
            } else {
                bundle.getParcelable<ScanMenuResult>("ScanMenuResult")
            }
            result?.let {
                actionStream.accept(MomentsAction.OnScanMenuResult(it))
            }
        }
    }

    private fun setupInsetHandling() {
        // The status bar background's height tracks the top system-bar inset; a 24dp inset gives a
        // 24dp view.
        viewBinding.statusBarBackground.applyInsetsListener { view, insets, _, _ ->
            view.updateLayoutParams {
                height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            }
        }
        // Bottom padding is rebuilt from initialPadding, not the current padding, so repeated
        // inset passes do not add up: 16 initial plus a 48 inset gives 64 on every pass, never
        // 112.
        viewBinding.recyclerView.applyInsetsListener { view, insets, initialPadding, _ ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                bottom = initialPadding.bottom + navBarInsets.bottom
            )
        }
        // The error and empty views get the same bottom padding so their content stays clear of
        // the navigation bar.
        viewBinding.errorView.applyInsetsListener { view, insets, initialPadding, _ ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                bottom = initialPadding.bottom + navBarInsets.bottom
            )
        }
        viewBinding.emptyView.applyInsetsListener { view, insets, initialPadding, _ ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                bottom = initialPadding.bottom + navBarInsets.bottom
            )
        }
    }

    // region Actions
    private fun navigateToScan(state: MomentsState.NavigateToScan) {
        // Assigning flags replaces any flags createScanIntent set. FORWARD_RESULT sends the scan
        // screen's result back to whoever started this activity, and nothing happens if the
        // fragment has no activity.
        activity?.run {
            startActivity(
                DigitalReceiptNavigation.createScanIntent(
                    state.sessionId
                ).apply {
                    // Pass any pending result on to the launched screen
                    flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                }
            )
            // Finishing the host means back from the scan screen does not return to this list.
            finish()
        }
    }

    /**
     * Follows the same pattern as navigateToScan: replace the flags, forward the result, then
     * finish the host.
     */
    private fun navigateToScanWalkthrough(state: MomentsState.NavigateToScanWalkthrough) {
        activity?.run {
            startActivity(
                ScanWalkthroughNavigation.createWalkthroughIntent(
                    state.sessionId
                ).apply {
                    // Pass any pending result on to the launched screen
                    flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                }
            )
            finish()
        }
    }

    private fun navigateToPermissionsSettings() {
        // requireContext throws if the fragment is detached when this state arrives.
        startActivity(requireContext().permissionsSettingsIntent())
    }

    private fun navigateToDigitalReceipts(state: MomentsState.NavigateToDigitalReceipts) {
        activity?.run {
            navigationManager.replaceFragment(
                with(DigitalReceiptNavigation) {
                    // Builds the retailers fragment through the activity's fragment factory for
                    // the given attemptId.
                    supportFragmentManager.fragmentFactory.newRetailersFragment(state.attemptId)
                },
                "DigitalReceiptRetailersFragment",
                FragmentNavigator.slideHorizontal
            )
        }
    }

    private fun popBackStack() {
        // Routing through the dispatcher lets registered back callbacks run first; it does nothing
        // without an activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
    // endregion

    companion object {
        /**
         * Stores the arguments under the same key that args reads back.
         */
        fun newInstance(school: ResourceItem) = MomentsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "moments_key_args",
                    MomentsArguments(
                        school = school
                    )
                )
            }
        }
    }

    @Parcelize
    internal data class MomentsArguments(
        val school: ResourceItem
    ) : Parcelable
}
