/*
 * Hosts the onboarding step where a referral code is entered, as a Compose screen. Taps and text
 * changes go to the view model through offerEvent. Events the view model emits on actionFlow come
 * back to handleEvent, which either pops back or opens the birthday step. The view model is
 * created lazily from the injected factory, so injection must happen before the view model is
 * first used.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.createViewModelLazy
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.ui.base.BaseComposeFragment
import com.tornedex.btfe.onboarding.ui.compose.SplitProfileReferralScreen
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralAction
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralEvent
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralState
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralViewModel
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

class SplitProfileReferralFragment : BaseComposeFragment<SplitProfileReferralState, Any, SplitProfileReferralEvent>(
  ViewModelLazyFactory@ {
    val fragment = this
    /**
     * The lambda's receiver is the base fragment type, so this cast exposes the injected factory.
     * Any other subclass fails here with an IllegalStateException.
     */
    check(fragment is SplitProfileReferralFragment)
    /**
     * Reading the lateinit field throws if injection has not run yet.
     */
    val viewModelFactory = fragment.viewModelFactory
    fragment.createViewModelLazy(
      viewModelClass = SplitProfileReferralViewModel::class,
      storeProducer = { fragment.viewModelStore },
      extrasProducer = { fragment.defaultViewModelCreationExtras },
      factoryProducer = { BaseSavedStateViewModelFactory(fragment, null, viewModelFactory) },
    )
  },
) {

  @Inject
  lateinit var viewModelFactory: SplitProfileReferralViewModel.SplitProfileReferralViewModelFactory

  companion object {
    fun create(): SplitProfileReferralFragment = SplitProfileReferralFragment()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Sent after super, each time a view is created, including after the fragment is recreated.
    viewModel.offerEvent(SplitProfileReferralAction.OnViewCreated)
  }

  override fun injectFragmentComponent(component: OnboardingComponent) {
    component.inject(this)
  }

  private fun navigateBack() {
    parentFragmentManager.popBackStack()
    navigationManager.executePendingTransactions()
  }

  override fun onBackPressedHandled(): Boolean {
    navigateBack()
    // Returning true consumes the back press, using the same path as the NavigateBack event.
    return true
  }

  @Composable
  override fun Content(state: SplitProfileReferralState) {
    // The Unit key starts collection once when Content enters composition, so recompositions do
    // not add collectors.
    LaunchedEffect(Unit) {
      collectEvents(viewModel.actionFlow) {
        handleEvent(it)
      }
    }
    SplitProfileReferralScreen(
      onBackClick = { viewModel.offerEvent(SplitProfileReferralAction.BackClick) },
      onContinueButtonClick = { viewModel.offerEvent(SplitProfileReferralAction.ContinueButtonClick) },
      onReferralCodeChange = { viewModel.offerEvent(SplitProfileReferralAction.ReferralCodeChange(it)) },
      onSkipButtonClick = { viewModel.offerEvent(SplitProfileReferralAction.SkipButtonClick) },
      state = state,
    )
  }

  private fun handleEvent(event: SplitProfileReferralEvent) {
    when (event) {
      SplitProfileReferralEvent.NavigateBack -> navigateBack()
      is SplitProfileReferralEvent.NavigateToBirthday -> navigateToBirthday(event)
    }
  }

  private fun navigateToBirthday(event: SplitProfileReferralEvent.NavigateToBirthday) {
    // The birthday step is added with its class name as the tag and a horizontal slide.
    navigationManager.addFragment(
      SplitProfileBirthdayFragment.create(),
      "SplitProfileBirthdayFragment",
      FragmentNavigator.slideHorizontal,
    )
  }
}
