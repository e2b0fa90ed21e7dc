/*
 * Shows a screen of coordinator tool rows, turns row taps into actions for the processor, and
 * opens a browser when the processor's state asks for it. In onViewCreated it styles the host
 * toolbar, merges the four row click streams into one throttled stream feeding actionStream, and
 * then sends OnViewCreated with the optional subroute. The subroute comes from the arguments
 * bundle that newInstance fills. State comes back through handleStateChanges, where only
 * NavigateToWebBrowser has an effect.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentCoordinatorToolsBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.coordinator.CoordinatorToolsAction
import com.tornedex.btfe.account.processor.coordinator.CoordinatorToolsProcessor
import com.tornedex.btfe.account.processor.coordinator.CoordinatorToolsState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class CoordinatorToolsFragment : BaseFragment<CoordinatorToolsState, CoordinatorToolsAction, CoordinatorToolsProcessor, FragmentCoordinatorToolsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ToolbarHost)?.let {
            it.setNavigationIcon(R.drawable.account_ic_back)
            it.hideProgress()
            it.setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.coordinator_tools_title)))
            it.setToolbarColor(requireContext().getColor(R.color.coordinator_tools_header))
            it.setTitleColor(requireContext().getColor(R.color.coordinator_tools_title_color))
            it.setCurveVisible(true)
        }

        // The rows are merged before throttleClicks, so the throttle is applied once to the
        // combined stream rather than to each row separately.
        Observable.mergeArray(
            viewBinding.coordinatorMessagingRow
                .clickStream
                .map { CoordinatorToolsAction.MessagesClicked },
            viewBinding.customLeaderboardsRow
                .clickStream
                .map { CoordinatorToolsAction.CustomLeaderboardsClicked },
            viewBinding.historicalEarningsRow
                .clickStream
                .map { CoordinatorToolsAction.HistoricalEarningsClicked },
            viewBinding.schoolEarningsGoalRow
                .clickStream
                .map { CoordinatorToolsAction.SchoolEarningsGoalClicked }
        ).throttleClicks()
            .subscribe {
                actionStream.accept(it)
            }
            .addTo(subscriptions)

        // The subroute is read here, before the clear below. Null is passed when the key is absent
        // or arguments itself is null.
        actionStream.accept(CoordinatorToolsAction.OnViewCreated(arguments?.getString("subroute")))

        // The subroute is consumed once, so it is not replayed when the view is recreated
        if (arguments?.getString("subroute") != null) {
            // clear empties the whole bundle, not just the subroute key, so any other argument is
            // removed as well.
            arguments?.clear()
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentCoordinatorToolsBinding {
        return FragmentCoordinatorToolsBinding.inflate(inflater, container, false)
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    /**
     * Every state other than NavigateToWebBrowser is ignored by this fragment.
     */
    override fun handleStateChanges(state: CoordinatorToolsState) {
        when (state) {
            is CoordinatorToolsState.NavigateToWebBrowser -> openWebBrowser(state)
            else -> Unit
        }
    }

    private fun openWebBrowser(state: CoordinatorToolsState.NavigateToWebBrowser) {
        openUrl(state.url)
    }

    companion object {
        /**
         * A null subroute is still stored under the key, and getString in onViewCreated then
         * returns null, the same as when the key is absent.
         */
        fun newInstance(subroute: String?) : CoordinatorToolsFragment {
            val fragment = CoordinatorToolsFragment()
            fragment.arguments = Bundle().apply {
                putString("subroute", subroute)
            }
            return fragment
        }
    }
}
