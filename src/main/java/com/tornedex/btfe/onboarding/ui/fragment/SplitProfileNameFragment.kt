/*
 * Hosts the Compose onboarding screen where the user types a first and last name. Each UI action
 * goes to the view model as an AttributionSelection event. The fragment reacts to the
 * EmailNavigationEvent values the view model emits by popping back or by pushing the email or
 * referral screen. The view-model lambda reads the lateinit factory, so it must run only after
 * injectFragmentComponent has set it.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.ui.base.BaseComposeFragment
import com.tornedex.btfe.onboarding.ui.compose.SplitProfileNameScreen
import com.tornedex.btfe.onboarding.viewmodel.EmailNavigationEvent
import com.tornedex.btfe.onboarding.viewmodel.AttributionSelection
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNameState
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNameViewModel
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

/**
 * Onboarding screen for entering the first and last name of a split profile.
 */
class SplitProfileNameFragment : BaseComposeFragment<SplitProfileNameState, Any, EmailNavigationEvent>({
    /**
     * Fails with IllegalStateException if the receiver is not this fragment; passing the check
     * smart-casts it so the injected factory can be read.
     */
    check(this is SplitProfileNameFragment)
    val factory = viewModelFactory
    viewModels<SplitProfileNameViewModel> { BaseSavedStateViewModelFactory(this, null, factory) }
}) {

    @Inject
    lateinit var viewModelFactory: SplitProfileNameViewModel.SplitProfileNameViewModelFactory

    override fun injectFragmentComponent(component: OnboardingComponent) {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so Init is sent again when the view is rebuilt, such as on
        // return from the back stack.
        viewModel.offerEvent(AttributionSelection.Init)
    }

    @Composable
    override fun Content(state: SplitProfileNameState) {
        // With Unit as its key, collection starts once when Content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow, ::handleEvent)
        }
        // Keying remember on viewModel keeps the same callback instances across recompositions.
        SplitProfileNameScreen(
            onBackClick = remember(viewModel) { { viewModel.offerEvent(AttributionSelection.BackClick) } },
            onContinueButtonClick = remember(viewModel) { { viewModel.offerEvent(AttributionSelection.ContinueButtonClick) } },
            onFirstNameChange = remember(viewModel) { { viewModel.offerEvent(AttributionSelection.FirstNameChange(it)) } },
            onLastNameChange = remember(viewModel) { { viewModel.offerEvent(AttributionSelection.LastNameChange(it)) } },
            state = state
        )
    }

    // Returns true to mark the press as consumed, sharing the same back path as the view model's
    // NavigateBack event.
    override fun onBackPressedHandled(): Boolean {
        navigateBack()
        return true
    }

    private fun handleEvent(event: EmailNavigationEvent) {
        when (event) {
            EmailNavigationEvent.NavigateBack -> navigateBack()
            is EmailNavigationEvent.NavigateToEmailScreen -> navigateToEmail(event)
            is EmailNavigationEvent.NavigateToReferralScreen -> navigateToReferral(event)
        }
    }

    private fun navigateBack() {
        // Because popBackStack is asynchronous, pending transactions are executed next so the pop
        // takes effect right away.
        parentFragmentManager.popBackStack()
        navigationManager.executePendingTransactions()
    }

    private fun navigateToEmail(event: EmailNavigationEvent.NavigateToEmailScreen) {
        // Pushes the email step under a fixed tag with a horizontal slide.
        navigationManager.addFragment(
            SplitProfileEmailFragment.newInstance(),
            "SplitProfileEmailFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToReferral(event: EmailNavigationEvent.NavigateToReferralScreen) {
        navigationManager.addFragment(
            SplitProfileReferralFragment.create(),
            "SplitProfileReferralFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    companion object {
        fun create(): SplitProfileNameFragment = SplitProfileNameFragment()
    }
}
