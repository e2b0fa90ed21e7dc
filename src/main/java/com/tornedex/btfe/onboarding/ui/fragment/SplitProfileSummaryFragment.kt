/*
 * Shows the registration summary screen and relays its input to a SplitProfileViewModel, which
 * reports back through navigation events. The errors passed to newInstance are stored in the
 * fragment's arguments and read once through args. On view creation they are sent to the view
 * model as a ValidationErrors action. Every field change or click from the Compose screen becomes
 * a SplitProfileAction. Navigation events from actionFlow either pop the back stack or replace the
 * onboarding activities with the main UI. Injection must set viewModelFactory before the view
 * model delegate is first used.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.ui.base.BaseComposeFragment
import com.tornedex.btfe.onboarding.ui.compose.summaryScreen
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileAction
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNavigationEvent
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileSummaryState
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileViewModel
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class SplitProfileSummaryFragment :
    BaseComposeFragment<SplitProfileSummaryState, SplitProfileAction, SplitProfileNavigationEvent>(
        ViewModelDelegateFactory,
    ) {
    /**
     * Set by component.inject in injectFragmentComponent and read only by
     * ViewModelDelegateFactory; reading it before injection throws, as for any unset lateinit.
     */
    @Inject
    lateinit var viewModelFactory: SplitProfileViewModel.Factory

    @Parcelize
    data class SplitProfileSummaryArguments(
        val registrationErrors: List<Parcelable>,
    ) : Parcelable

    /**
     * Resolved on first access. It throws IllegalStateException when the fragment was built
     * without the bundle that newInstance writes.
     */
    val args: SplitProfileSummaryArguments by lazy {
        val args: SplitProfileSummaryArguments? = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGS_KEY, SplitProfileSummaryArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<SplitProfileSummaryArguments>(ARGS_KEY)
            }
        }
        checkNotNull(args) { "Missing arguments. Did you use SplitProfileSummaryFragment.newInstance?" }
    }

    override fun onBackPressedHandled(): Boolean {
        navigateBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Elements that are not RegistrationError are dropped: a list of three with one other
        // Parcelable sends two errors, and an empty list still sends ValidationErrors with nothing
        // in it. This repeats each time the view is recreated, for example when returning from the
        // back stack.
        viewModel.offerEvent(SplitProfileAction.ValidationErrors(args.registrationErrors.filterIsInstance<RegistrationError>()))
    }

    override fun injectFragmentComponent(component: OnboardingComponent) {
        component.inject(this)
    }

    @Composable
    override fun Content(state: SplitProfileSummaryState) {
        // Keyed on Unit, so the collector starts once when Content enters composition and is
        // cancelled when it leaves, rather than restarting on each state change.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) {
                handleEvent(it)
            }
        }
        summaryScreen(
            onBackClick = {
                viewModel.offerEvent(SplitProfileAction.BackClick)
            },
            onBirthdayChange = { birthdate ->
                viewModel.offerEvent(SplitProfileAction.BirthdateChange(birthdate))
            },
            onDialogDismiss = {
                viewModel.offerEvent(SplitProfileAction.DismissDialog)
            },
            onEmailChange = { email ->
                viewModel.offerEvent(SplitProfileAction.EmailChange(email))
            },
            onFirstNameChange = { firstName ->
                viewModel.offerEvent(SplitProfileAction.FirstNameChange(firstName))
            },
            onLastNameChange = { lastName ->
                viewModel.offerEvent(SplitProfileAction.LastNameChange(lastName))
            },
            onReferralCodeChange = { referralCode ->
                viewModel.offerEvent(SplitProfileAction.ReferralCodeChange(referralCode))
            },
            onSubmitButtonClick = {
                viewModel.offerEvent(SplitProfileAction.SubmitClick)
            },
            onZipCodeChange = { zipCode ->
                viewModel.offerEvent(SplitProfileAction.ZipCodeChange(zipCode))
            },
            state = state,
        )
    }

    fun handleEvent(event: SplitProfileNavigationEvent) {
        when (event) {
            SplitProfileNavigationEvent.NavigateBack -> navigateBack()
            SplitProfileNavigationEvent.NavigateToHomeScreen -> onContinue()
        }
    }

    // The account exists now: the main UI becomes the only stack, as after the ZIP step.
    fun onContinue() {
        val activityContext = requireActivity()
        // Finishing the affinity first means back from the main UI cannot return to onboarding.
        // Starting from the same activity reference still works after it is marked finishing.
        activityContext.finishAffinity()
        activityContext.startActivity(MainUINavigator.createMainUIIntent(isFromRegistration = true))
    }

    private fun navigateBack() {
        // Handles both the system back press and the view model's NavigateBack, so both leave the
        // screen the same way.
        navigationManager.popBackStack()
    }

    companion object {
        private const val ARGS_KEY = "split_profile_summary_key_args"

        fun newInstance(
            registrationErrors: List<Parcelable>,
        ): SplitProfileSummaryFragment {
            return SplitProfileSummaryFragment().apply {
                val bundle = Bundle()
                // Wrapping the list in one Parcelable lets it travel under a single key and be
                // restored with the fragment.
                bundle.putParcelable(ARGS_KEY, SplitProfileSummaryArguments(registrationErrors))
                arguments = bundle
            }
        }

        // Creates the view model lazily, using the injected factory
        private object ViewModelDelegateFactory : (Fragment) -> kotlin.Lazy<SplitProfileViewModel> {
            override fun invoke(fragment: Fragment): kotlin.Lazy<SplitProfileViewModel> {
                // Fails fast if this delegate factory is ever handed another fragment type, since
                // it needs that fragment's injected factory.
                check(fragment is SplitProfileSummaryFragment)
                val factory = fragment.viewModelFactory
                return fragment.viewModels<SplitProfileViewModel> {
                    BaseSavedStateViewModelFactory(fragment, null, factory)
                }
            }
        }
    }
}
