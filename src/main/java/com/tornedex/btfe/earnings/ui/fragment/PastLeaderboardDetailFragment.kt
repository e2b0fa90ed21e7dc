/*
 * Shows the entries of one past leaderboard, received as a Parcelable Leaderboard argument that
 * newInstance stores. On view creation it reads that argument and sets the toolbar title. It turns
 * toolbar up-clicks into UpClicked actions on actionStream, attaches the list adapter and inset
 * handling, and lastly sends OnViewCreated carrying the leaderboard. States arriving in
 * handleStateChanges either replace the adapter's list or go back. The adapter field lives as long
 * as the fragment, not the view, so it is detached in onDestroyView and reattached on each
 * onViewCreated.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.tornedex.btfe.earnings.databinding.PastLeaderboardDetailBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.PastLeaderboardDetailAction
import com.tornedex.btfe.earnings.processor.PastLeaderboardDetailProcessor
import com.tornedex.btfe.earnings.processor.PastLeaderboardDetailState
import com.tornedex.btfe.earnings.ui.adapter.PastLeaderboardDetailAdapter
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.extensions.requirecontext.applyInsets
import com.tornedex.btfe.extensions.requirecontext.isDarkMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.ui.common.updateList
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo

class PastLeaderboardDetailFragment :
        InjectedFragment<PastLeaderboardDetailState, PastLeaderboardDetailAction, PastLeaderboardDetailProcessor, PastLeaderboardDetailBinding>() {

    /**
     * One adapter per fragment instance; it is reused across view recreations, and the
     * RecyclerView's reference to it is cleared in onDestroyView.
     */
    val adapter = PastLeaderboardDetailAdapter()

    override fun resolveDependencies(fc: EarningsFragmentsComponent) {
        // Hands this fragment to the component so its dependencies get injected.
        fc.injectPastLeaderboardDetailFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalStateException when the fragment has no arguments, or no Leaderboard under
        // ARG_PAST_LEADERBOARD_DETAIL.
        val pastLeaderboardDetail =
                checkNotNull(
                        arguments?.let {
                            // API 33 added the typed getParcelable(key, Class) overload and
                            // deprecated the untyped one, so older releases take the else branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelable(
                                        ARG_PAST_LEADERBOARD_DETAIL,
                                        Leaderboard::class.java
                                )
                            } else {
                                it.getParcelable<Leaderboard>(ARG_PAST_LEADERBOARD_DETAIL)
                            }
                        }
                ) {
                    "Missing arguments. Did you use PastLeaderboardDetailFragment.newInstance?"
                }

        // Update status bar color
        activity?.setLightStatusBar(!requireContext().isDarkMode)

        // Feed UI values
        viewBinding.toolbar.title = pastLeaderboardDetail.title
        // Each navigation-icon click emits Unit, which is mapped to UpClicked, passed through
        // throttleClicks and pushed into actionStream; the disposable joins subscriptions so it is
        // disposed with them.
        viewBinding.toolbar
                .navigationClicks()
                .map(UpClickMapper)
                .throttleClicks()
                .subscribe(actionStream)
                .addTo(subscriptions)

        viewBinding.recyclerView.adapter = adapter

        setupInsetHandling()

        // Notify the processor that the view is ready
        actionStream.accept(PastLeaderboardDetailAction.OnViewCreated(pastLeaderboardDetail))
    }

    override fun onBindView(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): PastLeaderboardDetailBinding {
        return PastLeaderboardDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Runs before super.onDestroyView(). Because the adapter outlives the view, leaving it
     * attached would keep the old RecyclerView reachable from the fragment through the adapter.
     */
    override fun onDestroyView() {
        // Detach the adapter from the list
        viewBinding.recyclerView.adapter = null

        super.onDestroyView()
    }

    /**
     * PopBackStack goes back through the activity's back dispatcher; UpdateList replaces the
     * adapter's contents.
     */
    override fun handleStateChanges(state: PastLeaderboardDetailState) {
        when (state) {
            PastLeaderboardDetailState.PopBackStack -> navigateBack()
            is PastLeaderboardDetailState.UpdateList -> showPastLeaderboardDetails(state)
        }
    }

    /**
     * The status-bar background view is sized to the top system-bar inset. The root keeps its
     * initial bottom padding plus the bottom system-bar inset: 16 px initial padding and a 48 px
     * navigation bar give 64 px. Starting from initialPadding rather than the current padding
     * keeps repeated inset passes from adding up.
     */
    private fun setupInsetHandling() {
        viewBinding.statusBarBackground.applyInsets { insetView, windowInsets, _, _ ->
            insetView.updateLayoutParams { height = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top }
        }
        viewBinding.root.applyInsets { insetView, windowInsets, initialPadding, _ ->
            val bottomPadding =
                    initialPadding.bottom + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            insetView.updatePadding(bottom = bottomPadding)
        }
    }

    /**
     * Turns the Unit that navigationClicks emits into the single UpClicked action.
     */
    private object UpClickMapper : Function<Unit, PastLeaderboardDetailAction.UpClicked> {
        override fun apply(nothing: Unit): PastLeaderboardDetailAction.UpClicked =
                PastLeaderboardDetailAction.UpClicked
    }

    fun showPastLeaderboardDetails(state: PastLeaderboardDetailState.UpdateList) {
        adapter.updateList(state.pastLeaderboardDetails)
    }

    /**
     * Goes through the activity's OnBackPressedDispatcher so registered back callbacks run as they
     * would for a system back; does nothing when the fragment has no activity.
     */
    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    companion object {

        /**
         * onViewCreated requires the Leaderboard stored under this key, so the fragment has to be
         * built with newInstance.
         */
        const val ARG_PAST_LEADERBOARD_DETAIL = "args_past_leaderboard_detail"

        fun newInstance(pastLeaderboard: Leaderboard): PastLeaderboardDetailFragment =
                PastLeaderboardDetailFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_PAST_LEADERBOARD_DETAIL, pastLeaderboard)
                    }
                }
    }
}
