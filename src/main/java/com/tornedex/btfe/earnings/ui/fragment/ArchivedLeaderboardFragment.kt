/*
 * Shows the leaderboards of one archive as a list, sends user input to a processor as actions and
 * reacts to the states it emits. newInstance stores the archive in the arguments, and
 * onViewCreated reads it back lazily. onViewCreated merges toolbar up clicks and row clicks into
 * actionStream, sets up the list and insets, then sends OnViewCreated. handleStateChanges then
 * either fills the adapter, opens a detail screen or goes back.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.R
import com.tornedex.btfe.earnings.databinding.FragmentArchivedLeaderboardsBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardAction
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardAction.LeaderboardClicked
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardAction.OnViewCreated
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardAction.UpClicked
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardProcessor
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardState
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardState.NavigateToPastLeaderboardDetail
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardState.UpdateList
import com.tornedex.btfe.earnings.ui.adapter.ArchivedLeaderboardAdapter
import com.tornedex.btfe.earnings.ui.adapter.decoration.SectionDividerDecoration
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.extensions.requirecontext.applyWindowInsets
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBars
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.models.LeaderboardArchive
import com.tornedex.btfe.navigation.FragmentNavigator
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class ArchivedLeaderboardFragment :
    InjectedFragment<ArchivedLeaderboardState, ArchivedLeaderboardAction, ArchivedLeaderboardProcessor, FragmentArchivedLeaderboardsBinding>() {

    companion object {
        /**
         * Key that newInstance writes and args reads, so both must use the same value.
         */
        private const val ARGUMENT_KEY = "archived_leaderboard_args_key"

        /**
         * Use this factory to create the fragment: without its argument bundle, the first read of
         * args throws.
         */
        fun newInstance(leaderboardArchive: LeaderboardArchive): ArchivedLeaderboardFragment =
            ArchivedLeaderboardFragment().apply {
                val args = Bundle()
                args.putParcelable(ARGUMENT_KEY, ArchivedLeaderboardArguments(leaderboardArchive))
                arguments = args
            }
    }

    /**
     * The adapter belongs to the fragment instance and outlives each view, which is why
     * onDestroyView detaches it.
     */
    private val adapter = ArchivedLeaderboardAdapter()

    /**
     * Read once, on first use in onViewCreated. From API 33 the typed getParcelable is used and
     * older releases use the deprecated form. Null arguments or a missing key both reach the elvis
     * and throw.
     */
    @Suppress("TooGenericExceptionThrown")
    private val args by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<ArchivedLeaderboardArguments>(
                    ARGUMENT_KEY,
                    ArchivedLeaderboardArguments::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ArchivedLeaderboardArguments>(ARGUMENT_KEY)
            }
        } ?: throw IllegalStateException(
            "Missing arguments. Did you use ArchivedLeaderboardsFragment.newInstance?",
        )
    }

    override fun resolveDependencies(fc: EarningsFragmentsComponent) {
        fc.injectArchivedLeaderboardFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes true in day mode and false in night mode, and skips the call while no activity is
        // attached.
        activity?.let { setLightStatusBars(it, !requireContext().isNightMode) }
        super.onViewCreated(view, savedInstanceState)

        // The throttle sits after the merge, so up clicks and row clicks share one throttle. The
        // subscription goes into subscriptions so it is disposed along with them.
        Observable.mergeArray<ArchivedLeaderboardAction>(
            viewBinding.toolbar
                .navigationClicks()
                .map(UpClickMapper),
            adapter.clicks.map(LeaderboardClickMapper),
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        viewBinding.recyclerView.setupView()

        setupInsetHandling()

        // Sent last, so the click streams are subscribed and the list has its adapter before the
        // processor answers.
        actionStream.accept(OnViewCreated(args.leaderboardArchive))
    }

    private fun setupInsetHandling() {
        // The status bar spacer takes the top inset as its height, and the root takes the bottom
        // inset as padding.
        viewBinding.statusBarBackground.applyWindowInsets(StatusBarInsetListener)
        viewBinding.root.applyWindowInsets(NavigationBarInsetListener)
    }

    private fun RecyclerView.setupView() {
        // The `!!` throws if either divider drawable cannot be resolved.
        addItemDecoration(
            SectionDividerDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_drawable_thin,
                )!!,
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_drawable_left_pad,
                )!!,
            ),
        )
        // Inside this RecyclerView extension a bare `adapter` is the RecyclerView property, so the
        // fragment field needs the qualified this.
        adapter = this@ArchivedLeaderboardFragment.adapter
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the view that is being destroyed.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun handleStateChanges(state: ArchivedLeaderboardState) {
        when (state) {
            is NavigateToPastLeaderboardDetail -> navigateToDetail(state)
            is UpdateList -> updateList(state)
            // PopBackStack is matched by equality rather than by type.
            ArchivedLeaderboardState.PopBackStack -> navigateBack()
        }
    }

    private fun navigateToDetail(state: NavigateToPastLeaderboardDetail) {
        // Adds the detail screen under this tag with a horizontal slide.
        navigationManager.addFragment(
            PastLeaderboardDetailFragment.newInstance(state.leaderboard),
            "PastLeaderboardDetailFragment",
            FragmentNavigator.slideHorizontal,
        )
    }

    private fun navigateBack() {
        // Going through the dispatcher lets registered back callbacks handle the event. It does
        // nothing while the fragment is detached.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentArchivedLeaderboardsBinding =
        FragmentArchivedLeaderboardsBinding.inflate(
            inflater,
            container,
            false,
        )

    private fun updateList(state: UpdateList) {
        // The whole list is handed to the adapter in one submitList call.
        adapter.submitList(state.adapterList)
    }

    /**
     * Wraps the archive so it can travel in the argument Bundle.
     */
    @Parcelize
    data class ArchivedLeaderboardArguments(val leaderboardArchive: LeaderboardArchive) : Parcelable

    /**
     * Stateless singleton, so the same mapper instance serves every subscription.
     */
    private object LeaderboardClickMapper : Function<Leaderboard, LeaderboardClicked> {
        override fun apply(t: Leaderboard): LeaderboardClicked =
            ArchivedLeaderboardAction.LeaderboardClicked(t)
    }

    private object UpClickMapper : Function<Unit, UpClicked> {
        override fun apply(t: Unit): UpClicked =
            ArchivedLeaderboardAction.UpClicked
    }

    private object NavigationBarInsetListener : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
        override fun invoke(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialPadding: Rect,
            rect: Rect,
        ) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // The inset is added to the starting padding rather than the current one, so repeated
            // inset passes don't stack. For example, a starting bottom of 16 with a 48 inset gives
            // 64 on every pass.
            val bottomPadding = initialPadding.bottom + insets.bottom

            insetView.setPadding(
                insetView.paddingLeft,
                insetView.paddingTop,
                insetView.paddingRight,
                bottomPadding,
            )
        }
    }

    private object StatusBarInsetListener : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
        override fun invoke(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialRect: Rect,
            finalRect: Rect,
        ) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            val layoutParams = insetView.layoutParams
            // The spacer height equals the top inset, so a 24 px status bar gives a 24 px view.
            // Setting the params again makes the height change take effect.
            layoutParams.height = insets.top
            insetView.layoutParams = layoutParams
        }
    }
}
