/*
 * Hosts the Compose screen for entering a zip code in the split profile flow, backed by an
 * OnboardingViewModel. Screen actions and back presses become SplitProfileEvent values offered to
 * the view model. NavigationEffect values collected from its actionFlow drive navigation. A
 * home-screen effect clears the activities and starts either the link destination's intents or the
 * main UI. A summary effect adds the summary fragment, and a back effect pops the back stack.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.viewModels
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.ui.base.BaseComposeFragment
import com.tornedex.btfe.onboarding.ui.compose.SplitProfileZipCodeScreen
import com.tornedex.btfe.onboarding.viewmodel.NavigationEffect
import com.tornedex.btfe.onboarding.viewmodel.OnboardingViewModel
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileZipCodeState
import com.tornedex.btfe.service.repository.KochavaLinkData
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

internal class SplitProfileZipCodeFragment : BaseComposeFragment<SplitProfileZipCodeState, SplitProfileEvent, NavigationEffect>(
    {
        /**
         * The lambda's receiver is typed by the base class; the check guards it and smart-casts it
         * so viewModelFactory can be read.
         */
        check(this is SplitProfileZipCodeFragment)
        /**
         * Read when the base class runs this lambda, so injectFragmentComponent must already have
         * set it; an unset lateinit throws here.
         */
        val factory = viewModelFactory
        /**
         * viewModels returns a Lazy, so the fragment-scoped view model is created only on first
         * access.
         */
        viewModels<OnboardingViewModel> { BaseSavedStateViewModelFactory(this, null, factory) }
    },
) {
    @Inject
    lateinit var viewModelFactory: OnboardingViewModel.OnboardingViewModelFactory

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.offerEvent(SplitProfileEvent.OnViewCreated)
    }

    override fun onBackPressedHandled(): Boolean {
        // Pending fragment transactions run first so the back event acts on a settled back stack.
        navigationManager.executePendingTransactions()
        viewModel.offerEvent(SplitProfileEvent.BackClick)
        // Returning true consumes the back press; the pop itself happens only when the view model
        // answers with NavigateBack.
        return true
    }

    @Composable
    override fun Content(
        state: SplitProfileZipCodeState,
    ) {
        // Keyed on Unit, so collection starts once when Content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { navigate(it) }
        }
        // Each callback is remembered per view model instance, so recomposition passes the same
        // lambdas to the screen.
        SplitProfileZipCodeScreen(
            onBackClick = remember(viewModel) { { viewModel.offerEvent(SplitProfileEvent.BackClick) } },
            onDialogDismiss = remember(viewModel) { { viewModel.offerEvent(SplitProfileEvent.DismissDialog) } },
            onSubmitButtonClick = remember(viewModel) { { viewModel.offerEvent(SplitProfileEvent.SubmitButtonClick) } },
            onZipCodeChange = remember(viewModel) {
                { value: TextFieldValue ->
                    viewModel.offerEvent(SplitProfileEvent.ZipCodeChange(value))
                }
            },
            state = state,
        )
    }

    override fun injectFragmentComponent(component: OnboardingComponent) {
        component.inject(this)
    }

    private fun navigate(event: NavigationEffect) {
        when (event) {
            is NavigationEffect.NavigateToHomeScreen -> restartActivities(event)
            is NavigationEffect.NavigateToSummaryScreen -> navigateToSummary(event)
            NavigationEffect.NavigateBack -> navigateBack()
        }
    }

    private fun restartActivities(event: NavigationEffect.NavigateToHomeScreen) {
        val activityContext = requireActivity()
        // Finishes this activity and those below it in the task with the same affinity before the
        // new stack is started.
        activityContext.finishAffinity()
        val intents = buildIntents(event.kochavaLinkData)
        // Only the first intent, the root of the started stack, gets these flags; indexing assumes
        // the list is non-empty, so a link destination yielding no intents would throw here.
        intents[0].flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        activityContext.startActivities(intents.toTypedArray())
    }

    private fun navigateToSummary(event: NavigationEffect.NavigateToSummaryScreen) {
        navigationManager.addFragment(
            fragment = SplitProfileSummaryFragment.newInstance(event.registrationErrors),
            "SplitProfileSummaryFragment",
            animations = FragmentNavigator.slideHorizontal,
        )
    }

    private fun navigateBack() {
        // Runs pending transactions first so popBackStack sees a settled back stack, including
        // fragments just added.
        navigationManager.executePendingTransactions()
        parentFragmentManager.popBackStack()
    }

    /**
     * Returns the intents to open when the user is done with the split profile flow:
     * those of the Kochava link's destination, or else the main UI.
     */
    private fun buildIntents(kochavaLinkData: KochavaLinkData?) =
        kochavaLinkData?.let {
            // Uses the link destination's own intents, then marks any main UI arguments in them as
            // coming from registration.
            it.destination.getIntentsForDestination(
                kochavaLinkData,
            ).addMainUiArgs()
        } ?: listOf(MainUINavigator.createMainUIIntent(isFromRegistration = true))

    private fun List<Intent>.addMainUiArgs() =
        this.map { intent ->
            val currentArguments =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed overload exists only from API 33; older versions fall back to the
                    // deprecated untyped call.
                    intent.getParcelableExtra("main_ui_key_args", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("main_ui_key_args")
                }
            // Intents without MainUIArguments under this key pass through unchanged; otherwise a
            // copy with isFromRegistration = true replaces the extra.
            if (currentArguments is MainUINavigator.MainUIArguments) {
                intent.putExtra(
                    "main_ui_key_args",
                    currentArguments.copy(isFromRegistration = true),
                )
            }
            intent
        }

    companion object {
        /**
         * @return A new instance of fragment SplitProfileZipCodeFragment.
         */
        fun newInstance() = SplitProfileZipCodeFragment()
    }
}
