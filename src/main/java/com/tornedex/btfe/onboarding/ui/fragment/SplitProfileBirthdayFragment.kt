/*
 * Hosts the Compose birthday screen for a split profile, turning each user interaction into a
 * BirthdayAction sent to BirthdayViewModel through offerEvent. One-off ProfileBirthdayEvent values
 * come back on the view model's actionFlow and are routed to navigation: back pops this fragment,
 * while the zip-code event opens SplitProfileZipCodeFragment. Because viewModelFactory is
 * lateinit, injection through injectFragmentComponent must complete before the view model is first
 * created, or reading the factory throws.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.ui.base.BaseComposeFragment
import com.tornedex.btfe.onboarding.ui.compose.SplitProfileBirthdayScreen
import com.tornedex.btfe.onboarding.viewmodel.BirthdayAction
import com.tornedex.btfe.onboarding.viewmodel.BirthdayViewModel
import com.tornedex.btfe.onboarding.viewmodel.ProfileBirthdayEvent
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileBirthdayState
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

/**
 * Onboarding screen where the birthday for a split profile is entered.
 *
 * The view model is created by the base class from the lambda passed to its constructor,
 * using the injected [viewModelFactory].
 */
internal class SplitProfileBirthdayFragment : BaseComposeFragment<SplitProfileBirthdayState, BirthdayAction, ProfileBirthdayEvent>({
    /**
     * Throws IllegalStateException if the lambda runs with another receiver, and smart-casts it so
     * the injected factory can be read.
     */
    check(this is SplitProfileBirthdayFragment)
    /**
     * Reads the lateinit factory into a local, so the factory lambda below captures the value read
     * when this lambda runs.
     */
    val factory = viewModelFactory
    viewModels<BirthdayViewModel> { BaseSavedStateViewModelFactory(this, null, factory) }
}) {
    companion object {
        fun create() = SplitProfileBirthdayFragment()
    }

    @Inject
    internal lateinit var viewModelFactory: BirthdayViewModel.Factory

    override fun injectFragmentComponent(component: OnboardingComponent) {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, including when a recreated view comes back from the
        // back stack, so the view model can see this action more than once.
        viewModel.offerEvent(BirthdayAction.OnViewCreated)
    }

    @Composable
    override fun Content(state: SplitProfileBirthdayState) {
        // One-off events from the view model
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) {
                onEvent(it)
            }
        }
        SplitProfileBirthdayScreen(
            onBackClick = {
                viewModel.offerEvent(BirthdayAction.BackClick)
            },
            onBirthdayChange = { birthday ->
                viewModel.offerEvent(
                    BirthdayAction.BirthdayChange(birthday),
                )
            },
            onContinueButtonClick = {
                viewModel.offerEvent(BirthdayAction.ContinueButtonClick)
            },
            state = state,
        )
    }

    // Back flushes pending transactions, dispatches BackClick to the view model and reports the
    // press as handled.
    override fun onBackPressedHandled(): Boolean {
        navigationManager.executePendingTransactions()
        viewModel.offerEvent(BirthdayAction.BackClick)
        return true
    }

    // -------------------------------------------------------------------------
    // Events
    // -------------------------------------------------------------------------

    private fun onEvent(event: ProfileBirthdayEvent) {
        when (event) {
            ProfileBirthdayEvent.NavigateBack -> {
                navigateBack()
            }
            is ProfileBirthdayEvent.NavigateToZipCode -> {
                navigateToZipCode(event)
            }
        }
    }

    private fun navigateToZipCode(event: ProfileBirthdayEvent.NavigateToZipCode) {
        // Adds the zip-code screen with a horizontal slide under a fixed tag.
        navigationManager.addFragment(
            fragment = SplitProfileZipCodeFragment.newInstance(),
            tag = "SplitProfileZipCodeFragment",
            animations = FragmentNavigator.slideHorizontal,
        )
    }

    private fun navigateBack() {
        // Runs queued transactions first, so the pop acts on the up-to-date back stack.
        navigationManager.executePendingTransactions()
        parentFragmentManager.popBackStack()
    }
}
