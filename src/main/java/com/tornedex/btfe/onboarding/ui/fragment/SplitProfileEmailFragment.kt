/*
 * Collects an email during onboarding. It hosts a Compose screen whose clicks and text edits
 * become EmailAction values offered to an EmailViewModel. The view model is built lazily from a
 * factory that the onboarding component injects. While the content is composed, its actionFlow of
 * ReferralNavigationEvent values is collected. Those events either pop this screen from the parent
 * back stack or add the referral fragment through the navigation manager, and a system back press
 * takes the same pop path.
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
import com.tornedex.btfe.onboarding.ui.compose.SplitProfileEmailScreen
import com.tornedex.btfe.onboarding.viewmodel.EmailAction
import com.tornedex.btfe.onboarding.viewmodel.EmailViewModel
import com.tornedex.btfe.onboarding.viewmodel.ReferralNavigationEvent
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEmailState
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

/**
 * Email collection fragment with Jetpack Compose UI.
 */
class SplitProfileEmailFragment : BaseComposeFragment<SplitProfileEmailState, EmailAction, ReferralNavigationEvent>({
    // The view model is created with the factory injected into this fragment
    check(this is SplitProfileEmailFragment)
    /**
     * The lateinit factory is read when this block runs, so injectFragmentComponent must have been
     * called first; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    val factory = this.viewModelFactory
    viewModels<EmailViewModel> { BaseSavedStateViewModelFactory(this, null, factory) }
}) {

    // Set by component.inject in injectFragmentComponent.
    @Inject
    lateinit var viewModelFactory: EmailViewModel.Factory

    @Composable
    override fun Content(state: SplitProfileEmailState) {
        // Keyed on Unit, so collection starts once when Content enters composition and is
        // cancelled when it leaves, rather than restarting on each recomposition.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event ->
                handleEvent(event)
            }
        }

        // Keyed on the view model, so the same callback instance survives recomposition and the
        // screen receives stable parameters.
        val onBackClick = remember(viewModel) {
            { viewModel.offerEvent(EmailAction.BackClick) }
        }

        val onContinueClick = remember(viewModel) {
            { viewModel.offerEvent(EmailAction.ContinueButtonClick) }
        }

        val onEmailChange = remember(viewModel) {
            { email: String ->
                viewModel.offerEvent(EmailAction.EmailChange(email))
            }
        }

        SplitProfileEmailScreen(
            onBackClick = onBackClick,
            onContinueButtonClick = onContinueClick,
            onEmailChange = onEmailChange,
            state = state
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the view model that the view exists; any response comes back through actionFlow.
        viewModel.offerEvent(EmailAction.OnViewCreated)
    }

    private fun handleEvent(event: ReferralNavigationEvent) {
        // Only back and referral events cause navigation, and every other event is ignored.
        when (event) {
            ReferralNavigationEvent.NavigateBack -> {
                navigateBack()
            }

            is ReferralNavigationEvent.NavigateToReferralScreen -> {
                navigateToReferral(event)
            }

            else -> {}
        }
    }

    private fun navigateToReferral(event: ReferralNavigationEvent.NavigateToReferralScreen) {
        // Adds the referral screen under a fixed tag with a horizontal slide animation.
        navigationManager.addFragment(
            fragment = SplitProfileReferralFragment.create(),
            tag = "SplitProfileReferralFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateBack() {
        // Flush pending transactions, then pop this screen off the back stack
        navigationManager.executePendingTransactions()
        parentFragmentManager.popBackStack()
    }

    override fun onBackPressedHandled(): Boolean {
        // Handle back press
        navigateBack()
        // Returning true reports the back press as handled by this fragment.
        return true
    }

    override fun injectFragmentComponent(component: OnboardingComponent) {
        component.inject(this)
    }

    companion object {
        fun newInstance(): SplitProfileEmailFragment {
            return SplitProfileEmailFragment()
        }
    }
}
