/*
 * Drives the referral code screen: typed text is kept in the state, and continue or skip writes
 * the final code into the shared sign-up form before emitting the birthday navigation event.
 * handleAction narrows incoming actions to SplitProfileReferralAction and onAction dispatches each
 * case, while back only emits a navigation event. Initial state comes from the saved-state entry
 * under "state", or from EMPTY when that entry is absent.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.update

class SplitProfileReferralViewModel private constructor(
    analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SplitProfileReferralState, Any, SplitProfileReferralEvent>(
    savedStateHandle["state"] ?: SplitProfileReferralState.EMPTY
) {

    override fun handleAction(action: Any) {
        // Any other action type fails the cast with a ClassCastException.
        onAction(action as SplitProfileReferralAction)
    }

    fun onAction(action: SplitProfileReferralAction) {
        when (action) {
            SplitProfileReferralAction.BackClick -> onBackClick()
            SplitProfileReferralAction.ContinueButtonClick -> onContinueButtonClick()
            SplitProfileReferralAction.OnViewCreated -> onViewCreated()
            is SplitProfileReferralAction.ReferralCodeChange -> onReferralCodeChange(action)
            SplitProfileReferralAction.SkipButtonClick -> onSkipButtonClick()
        }
    }

    private fun onBackClick() {
        sendAction(SplitProfileReferralEvent.NavigateBack)
    }

    private fun onContinueButtonClick() {
        // The code is copied into the form exactly as typed, so an empty field stores an empty
        // string.
        repositoryService.signUpForm.referralCode = currentState.referralCode
        sendAction(SplitProfileReferralEvent.NavigateToBirthday)
    }

    fun onReferralCodeChange(action: SplitProfileReferralAction.ReferralCodeChange) {
        mutableState.update { it.copy(referralCode = action.referralCode) }
    }

    private fun onViewCreated() {

    }

    fun onSkipButtonClick() {
        // Skipping clears both the screen state and the form, so a code typed before skipping is
        // not kept.
        mutableState.update { it.copy(referralCode = "") }
        repositoryService.signUpForm.referralCode = ""
        sendAction(SplitProfileReferralEvent.NavigateToBirthday)
    }

    class SplitProfileReferralViewModelFactory(
        private val analyticsService: AnalyticsService,
        private val repositoryService: RepositoryService
    ) : BaseViewModel.ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle) = SplitProfileReferralViewModel(
            analyticsService,
            repositoryService,
            savedStateHandle
        )
    }
}
