/*
 * Shows a scrollable list of digital-receipt retailers and turns the user's taps on it into
 * actions for a processor, then reacts to each state the processor emits by showing a loading
 * spinner, updating the list, showing an error dialog, closing, or pushing a submission screen.
 * Clicks from the toolbar and the adapter are merged into one throttled stream that feeds
 * actionStream. The scroll position is saved in onPause and restored shortly after onResume. The
 * collapsing app bar fades its header texts as it scrolls, and when it is collapsed it shows a
 * toolbar title with elevation.
 */
package com.tornedex.btfe.scan.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.tornedex.btfe.extensions.requirecontext.applyInsets
import com.tornedex.btfe.extensions.requirecontext.hideSoftKeyboard
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBars
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.DigitalReceiptRetailersBinding
import com.tornedex.btfe.scan.di.ScanFragmentComponent2
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction.DialogCancelButtonClicked
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction.DigitalReceiptOtherClicked
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction.DigitalReceiptRetailerClicked
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction.OnResumed
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction.OnViewCreated
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction.UpNavigationClicked
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersProcessor
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.CloseScreen
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.NavigateToEmailForwardingSubmission
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.NavigateToKrogerSubmission
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.NavigateToNativeFormSubmission
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.ShowDigitalReceiptSpeedBump
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.ShowErrorDialog
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.ShowLoading
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState.UpdateAdapterList
import com.tornedex.btfe.scan.ui.adapter.DigitalReceiptRetailersAdapter
import com.tornedex.btfe.scan.ui.adapter.decoration.BlockDividerDecoration
import com.tornedex.btfe.scan.ui.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.material.offsetChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * actionStream, subscriptions, processor, navigationManager and viewBinding are used here but not
 * declared here; they come from BaseFragment.
 */
@Keep
class DigitalReceiptRetailersFragment :
    BaseFragment<
        DigitalReceiptRetailersState,
        DigitalReceiptRetailersAction,
        DigitalReceiptRetailersProcessor,
        DigitalReceiptRetailersBinding>()
{

    /**
     * Read lazily, so the arguments are looked up on first use rather than at construction. If the
     * key is absent, error() throws IllegalStateException at that first use, which is a click
     * mapping or a navigation.
     */
    private val attemptId: String by lazy {
        arguments?.getString("digital_receipts_attempt_id_key")
            ?: error("Missing attemptId in DigitalReceiptRetailersFragment, did you use ScanNavigation.FragmentFactory.createDigitalReceiptsRetailerFragment")
    }

    /**
     * Created once per fragment instance, so it outlives any single view; onDestroyView detaches
     * it from the RecyclerView for that reason.
     */
    private val retailersAdapter = DigitalReceiptRetailersAdapter()

    /**
     * Starts at 0 and is overwritten in each onPause. findLastCompletelyVisibleItemPosition
     * returns RecyclerView.NO_POSITION (-1) when no row is fully visible.
     */
    private var lastVisitPosition = POSITION
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Handed to OnResumed on each resume and then cleared, so a given value is delivered at most
     * once.
     */
    private var pendingState: DigitalReceiptRetailersState? = null


    //region FragmentBase

    override fun resolveDependencies(fc: ScanFragmentComponent2) =
        fc.injectDigitalReceiptRetailersFragment(this)

    /**
     * Routes each state type to one render method; object states are matched by identity and data
     * states by type.
     */
    override fun handleStateChanges(state: DigitalReceiptRetailersState) {
        when (state) {
            CloseScreen -> closeScreen()
            is ShowErrorDialog -> showErrorDialog(state)
            ShowLoading -> showLoading()
            is UpdateAdapterList -> updateAdapterList(state)
            is NavigateToEmailForwardingSubmission -> navigateToEmailForwardingSubmission(state)
            is ShowDigitalReceiptSpeedBump -> showDigitalReceiptSpeedBump(state)
            is NavigateToKrogerSubmission -> navigateToKrogerSubmission(state)
            is NavigateToNativeFormSubmission -> navigateToNativeFormSubmission(state)
        }
    }

    /**
     * Returning true consumes the back press here; whether the screen closes depends on the state
     * the processor emits for UpNavigationClicked.
     */
    override fun onBackPressedHandled(): Boolean {
        actionStream.accept(UpNavigationClicked)

        return true
    }

    //endregion


    //region LifecycleOverrides

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DigitalReceiptRetailersBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kick setting the light/dark status bars
        requireActivity().setLightStatusBars(!requireContext().isNightMode())
    }

    override fun onDestroyView() {
        // Manually clean up the RecyclerView adapter
        viewBinding.digitalReceiptRetailersRecyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        (viewBinding.digitalReceiptRetailersRecyclerView.layoutManager as LinearLayoutManager).also {
            // Records the last fully visible row so onResume can scroll back to it.
            lastVisitPosition = it.findLastCompletelyVisibleItemPosition()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on the main thread 50 ms after resume. It restores the saved position, dismisses
        // the keyboard and makes the list visible.
        handler.postDelayed({
            (viewBinding.digitalReceiptRetailersRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(lastVisitPosition)
            hideKeyboard()
            hideLoading()
        }, FIFTY_MILLISECONDS)

        actionStream.accept(OnResumed(pendingState))
        // Cleared right after sending, so a later resume does not send the same state again.
        pendingState = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsetHandling()
        setupListeners()
        setupToolbarAnimation()

        viewBinding.digitalReceiptRetailersRecyclerView.apply {
            // The divider is added only if the drawable resolves; otherwise the list has no
            // dividers.
            ContextCompat.getDrawable(requireContext(), R.drawable.digital_receipt_retailers_divider_drawable)?.let {
                addItemDecoration(BlockDividerDecoration(it))
            }

            adapter = retailersAdapter
        }

        // Sent after the listeners are subscribed and the adapter is attached, so the states it
        // triggers find the view ready.
        actionStream.accept(OnViewCreated)
    }

    //endregion


    //region RendererStateImplementations

    private fun closeScreen() {
        // With a back stack the top entry is popped; without one the whole activity
        // finishes.
        if (navigationManager.hasBackStack()) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    private fun showErrorDialog(state: ShowErrorDialog) {
        hideLoading()
        // The spinner is hidden first. The dialog is not cancelable, so it is dismissed only
        // through its buttons; cancel maps to DialogCancelButtonClicked and the retry action comes
        // from the state.
        showDialog(
            processor,
            state.retryAction,
            state.binding,
            state.okId,
            state.cancelId,
            DialogCancelButtonClicked,
            cancelable = false
        )
    }

    private fun showLoading() {
        // The keyboard is hidden before the list is swapped for the progress bar.
        // beginDelayedTransition with ChangeBounds animates the visibility change; hideLoading is
        // its exact inverse.
        hideSoftKeyboard()
        TransitionManager.beginDelayedTransition(viewBinding.root, androidx.transition.ChangeBounds())

        viewBinding.digitalReceiptRetailersProgressBar.visibility = View.VISIBLE
        viewBinding.digitalReceiptRetailersRecyclerView.visibility = View.GONE
    }

    private fun updateAdapterList(state: UpdateAdapterList) {
        hideLoading()

        // The scroll to the top runs in the commit callback, after the diff is applied, so
        // position 0 refers to the new list. If this arrives after onResume's delayed scroll, it
        // overrides the restored position.
        retailersAdapter.submitList(state.adapterList) {
            viewBinding.digitalReceiptRetailersRecyclerView.scrollToPosition(0)
        }
    }

    private fun hideLoading() {
        TransitionManager.beginDelayedTransition(viewBinding.root, androidx.transition.ChangeBounds())

        viewBinding.digitalReceiptRetailersProgressBar.visibility = View.GONE
        viewBinding.digitalReceiptRetailersRecyclerView.visibility = View.VISIBLE
    }


    /**
     * Each navigation method pushes the next screen with the same attemptId this screen received,
     * tagged with the fragment's name and using a horizontal slide.
     */
    private fun navigateToEmailForwardingSubmission(state: NavigateToEmailForwardingSubmission) {
        navigationManager.apply {
            addFragment(
                RetailerEmailForwardingFragment.newInstance(attemptId, state.digitalReceiptRetailer),
                "RetailerEmailForwardingFragment",
                FragmentNavigator.slideHorizontal
            )
        }
    }

    private fun showDigitalReceiptSpeedBump(state: ShowDigitalReceiptSpeedBump) {
        navigationManager.apply {
            addFragment(
                DigitalReceiptSpeedBumpFragment.newInstance(attemptId, state.digitalReceiptRetailer),
                "DigitalReceiptSpeedBumpFragment",
                FragmentNavigator.slideHorizontal
            )
        }
    }

    private fun navigateToKrogerSubmission(state: NavigateToKrogerSubmission) {
        navigationManager.apply {
            addFragment(
                RetailerEmailForwardingFragment.newInstance(attemptId, state.digitalReceiptRetailer),
                "RetailerEmailForwardingFragment",
                FragmentNavigator.slideHorizontal
            )
        }
    }

    private fun navigateToNativeFormSubmission(state: NavigateToNativeFormSubmission) {
        navigationManager.apply {
            addFragment(
                RetailerNativeFormFragment.newInstance(attemptId, state.digitalReceiptRetailer),
                "RetailerNativeFormFragment",
                FragmentNavigator.slideHorizontal
            )
        }
    }

    //endregion


    //region Helper Functions

    private fun setupListeners() {
        with(viewBinding.digitalReceiptRetailersToolBar) {
            // The three sources are merged before throttleClicks, so one throttle applies across
            // toolbar, retailer and "other" taps together. The subscription is disposed along with
            // subscriptions.
            Observable.mergeArray(
                navigationClicks()
                    .map { UpNavigationClicked },

                retailersAdapter.retailerClickEvents
                    .map { (DigitalReceiptRetailerClicked(attemptId, it)) },

                retailersAdapter.otherClickEvents
                    .map { (DigitalReceiptOtherClicked(attemptId)) }
            )
                .throttleClicks()
                .subscribe(actionStream)
                .addTo(subscriptions)
        }
    }

    private fun setupToolbarAnimation() {
        // The toolbar starts with no title; the offset listener below sets one only when the bar
        // is collapsed.
        with(viewBinding.digitalReceiptRetailersToolBar) {
            title = ""
        }

        // offsetChanges emits 0 when the bar is fully expanded and values down to
        // -totalScrollRange as it collapses.
        viewBinding.appBarLayout.offsetChanges()
            .subscribe {
                viewBinding.digitalReceiptRetailersSubmitTitle.alpha =
                    getAlpha(viewBinding.appBarLayout, it, MULTIPLIER_050)

                // For example, with totalScrollRange 200 and offset -100, the title alpha is 1 -
                // 100/100 = 0 and the message alpha is 1 - 100/190 ≈ 0.47. At offset -190 the
                // message alpha reaches 0 as well.
                val alpha = getAlpha(viewBinding.appBarLayout, it, MULTIPLIER_095)
                viewBinding.digitalReceiptRetailersSubmitMessage.alpha = alpha

                // Elevation is applied only when the bar is fully collapsed; at any other offset
                // the toolbar is flat.
                if (abs(it) >= viewBinding.appBarLayout.totalScrollRange) {
                    viewBinding.digitalReceiptRetailersToolBar.elevation = TOOLBAR_ELEVATION
                } else {
                    viewBinding.digitalReceiptRetailersToolBar.elevation = 0F
                }

                // An alpha of exactly 0 means the offset has reached at least 95% of the range,
                // for example -190 or lower for a range of 200. This branch runs again on every
                // offset event while that holds.
                if (alpha == MULTIPLIER_00) {
                    // collapsed toolbar
                    val fontScale = resources.configuration.fontScale

                    viewBinding.digitalReceiptRetailersToolBar.setTitleTextAppearance(
                        context,
                        com.tornedex.btfe.R.style.AppText_Headline
                    )

                    // When the font scale is above 1, each TextView child of the toolbar is
                    // centered, allowed two lines and auto-sized uniformly between 10 and 18 sp in
                    // steps of 1 sp.
                    if (fontScale > 1f) {
                        with(viewBinding.digitalReceiptRetailersToolBar) {
                            for (i in 0 until childCount) {
                                val view = getChildAt(i)

                                if (view is TextView) {
                                    view.apply {
                                        setTextAppearance(com.tornedex.btfe.R.style.AppText_Headline)
                                        gravity = Gravity.CENTER
                                        isHorizontalScrollBarEnabled = false
                                        maxLines = 2
                                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                            this,
                                            AUTO_SIZE_MIN_TEXT_SIZE,
                                            AUTO_SIZE_MAX_TEXT_SIZE,
                                            1,
                                            TypedValue.COMPLEX_UNIT_SP
                                        )
                                    }
                                }
                            }
                        }
                    }

                    viewBinding.digitalReceiptRetailersToolBar.title =
                        getString(R.string.digital_receipt_retailers_submit_title)
                } else {
                    viewBinding.digitalReceiptRetailersToolBar.title = ""
                }
            }
            .addTo(subscriptions)
    }

    /**
     * Offset divided by the scaled range, subtracted from 1, then clamped to [0, 1]. A smaller
     * multiplier makes the fade finish earlier in the scroll.
     */
    private fun getAlpha(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
        multiplier: Float
    ) = max(
        min(
            1f - (abs(verticalOffset / (appBarLayout.totalScrollRange * multiplier))),
            1f
        ),
        0f
    )

    private fun setupInsetHandling() {
        // The status-bar background view is sized to the system bars' top inset.
        viewBinding.statusBarBackground.applyInsets { v, insets, _, _ ->
            val layoutParams = v.layoutParams
            layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.layoutParams = layoutParams
        }
        // The app bar is pushed below the status bar by the same top inset.
        viewBinding.appBarLayout.applyInsets { v, insets, _, _ ->
            val marginParams = v.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.layoutParams = marginParams
        }
        // The bottom inset is taken over both the system bars and the IME, then added to the
        // padding value applyInsets supplies, so the last rows can scroll clear of the navigation
        // bar and the keyboard.
        viewBinding.digitalReceiptRetailersRecyclerView.applyInsets { v, insets, padding, _ ->
            val bottom = padding.bottom + insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            ).bottom

            v.updatePadding(bottom = bottom)
        }
    }

    //endregion


    companion object {
        const val FIFTY_MILLISECONDS = 50L

        private const val AUTO_SIZE_MAX_TEXT_SIZE = 18
        private const val AUTO_SIZE_MIN_TEXT_SIZE = 10
        /**
         * Used as the alpha that marks the bar as collapsed, not as a multiplier.
         */
        private const val MULTIPLIER_00 = 0f
        private const val MULTIPLIER_050 = 0.5f
        private const val MULTIPLIER_095 = 0.95f
        /**
         * Initial value of lastVisitPosition, so the first resume scrolls to the top.
         */
        private const val POSITION = 0
        private const val TOOLBAR_ELEVATION = 4f
    }
}
