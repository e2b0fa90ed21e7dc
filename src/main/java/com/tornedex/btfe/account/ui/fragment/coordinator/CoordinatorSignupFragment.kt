/*
 * Shows the coordinator signup screen. It feeds its two controls, the become-a-coordinator button
 * and the toolbar navigation button, into one throttled stream of CoordinatorSignupAction values.
 * Once the streams are wired it sends CreateView. The states that come back either pick a wrench
 * text variant or navigate forward to school selection or back. onResume forwards pendingState
 * inside OnResume and then clears it.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentCoordinatorSignupScreenBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.coordinator.CoordinatorSignupAction
import com.tornedex.btfe.account.processor.coordinator.CoordinatorSignupProcessor
import com.tornedex.btfe.account.processor.coordinator.CoordinatorSignupState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.FragmentNavigator
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Coordinator Signup Screen.
 */
class CoordinatorSignupFragment : BaseFragment<CoordinatorSignupState,
    CoordinatorSignupAction,
    CoordinatorSignupProcessor,
    FragmentCoordinatorSignupScreenBinding>() {


    private var pendingState: CoordinatorSignupState? = null

    override fun onResume() {
        super.onResume()
        // Sends OnResume carrying pendingState, then clears it so a value is sent at most once.
        actionStream.accept(CoordinatorSignupAction.OnResume(pendingState))
        pendingState = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setLightStatusBar(false)
        setStatusBarColor(R.color.coordinator_signup_screen_appbar_tint)
        (activity as? ToolbarHost)?.showBackButton()
        // Both click sources are merged before throttleClicks, so the throttle applies across the
        // two controls rather than to each separately.
        Observable.mergeArray(
                viewBinding.becomeACoordinatorButton.clicks(BecomeCoordinatorClickProvider),
                viewBinding.coordinatorSignupToolbar.navigationClicks().map(CloseClickMapper::toCloseAction)
        ).throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
        // Sent last, after the click subscriptions exist.
        actionStream.accept(CoordinatorSignupAction.CreateView)
    }

    /**
     * Maps each of the three states one to one to a navigation call or a text update.
     */
    override fun handleStateChanges(state: CoordinatorSignupState) {
        when (state) {
            CoordinatorSignupState.NavigateToChooseASchool -> navigateToChooseASchool()
            CoordinatorSignupState.NavigateBack -> navigateBack()
            is CoordinatorSignupState.OnViewCreated -> showWrenchText(state)
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentCoordinatorSignupScreenBinding =
            FragmentCoordinatorSignupScreenBinding.inflate(inflater, container, false)

    override fun resolveDependencies(fc: AccountFragmentComponent): Unit =
            fc.inject(this)

    /**
     * Makes the host's title visible before adding ChooseASchoolFragment with a horizontal slide.
     */
    fun navigateToChooseASchool() {
        (activity as? ToolbarHost)?.setTitleVisible(true)
        navigationManager.addFragment(ChooseASchoolFragment.create(),
                "ChooseASchoolFragment",
                FragmentNavigator.slideHorizontal)
    }

    private fun navigateBack() = activity?.onBackPressed()

    /**
     * Picks the current wrench text when showCoordinatorMigration is true and the legacy text
     * otherwise.
     */
    fun showWrenchText(state: CoordinatorSignupState.OnViewCreated) {
        val showCoordinatorMigration = state.showCoordinatorMigration
        when {
            showCoordinatorMigration -> viewBinding.wrenchText.text = getString(R.string.coordinator_wrench_icon_text)
            else -> viewBinding.wrenchText.text = getString(R.string.coordinator_wrench_icon_text_legacy)
        }
    }

    private object BecomeCoordinatorClickProvider : () -> CoordinatorSignupAction.BecomeACoordinatorButtonClicked {
        override fun invoke() = CoordinatorSignupAction.BecomeACoordinatorButtonClicked
    }

    /**
     * Serves as the map target for navigationClicks and turns each Unit click into
     * CloseButtonClicked.
     */
    private object CloseClickMapper : Function<Unit, CoordinatorSignupAction.CloseButtonClicked> {
        fun toCloseAction(@Suppress("UNUSED_PARAMETER") it: Unit) = CoordinatorSignupAction.CloseButtonClicked
        override fun apply(it: Unit) = toCloseAction(it)
    }

    companion object {
        fun newInstance() = CoordinatorSignupFragment()
    }
}
