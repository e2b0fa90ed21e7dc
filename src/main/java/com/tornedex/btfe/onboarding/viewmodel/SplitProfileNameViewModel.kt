/*
 * Drives the split name entry screen: typed first and last names update the state and recompute
 * whether the continue button shows, and continue copies both names into the shared sign-up form
 * before emitting a navigation event. Actions arrive through handleAction, which narrows them to
 * AttributionSelection and dispatches them in onAction, while back only emits a navigation event.
 * State is restored from the saved-state entry under "state" when present and otherwise starts
 * from EMPTY.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.update

class SplitProfileNameViewModel private constructor(
    analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SplitProfileNameState, Any, EmailNavigationEvent>(
    savedStateHandle["state"] ?: SplitProfileNameState.EMPTY
) {

    override fun handleAction(action: Any) {
        // Any action that is not an AttributionSelection fails the cast with a ClassCastException.
        onAction(action as AttributionSelection)
    }

    fun onAction(action: AttributionSelection) {
        when (action) {
            AttributionSelection.Init -> Unit
            is AttributionSelection.FirstNameChange -> onFirstNameChange(action)
            is AttributionSelection.LastNameChange -> onLastNameChange(action)
            AttributionSelection.BackClick -> onBackClick()
            AttributionSelection.ContinueButtonClick -> onContinueButtonClick()
            is AttributionSelection.SkipButtonClick -> onSkipButtonClick(action)
        }
    }

    private fun onBackClick() {
        sendAction(EmailNavigationEvent.NavigateBack)
    }

    private fun onContinueButtonClick() {
        repositoryService.signUpForm.apply {
            // Names are written to the form before navigating so the following screens can read
            // them.
            this.firstName = currentState.firstName
            this.lastName = currentState.lastName
        }

        // The flag picks the next screen: true goes to email entry, false skips ahead to referral.
        if (currentState.showEmailField) {
            sendAction(EmailNavigationEvent.NavigateToEmailScreen)
        } else {
            sendAction(EmailNavigationEvent.NavigateToReferralScreen)
        }
    }

    fun onFirstNameChange(action: AttributionSelection.FirstNameChange) {
        mutableState.update {
            it.copy(
                firstName = action.firstName,
                showFab = action.firstName.isNotBlank() && currentState.lastName.isNotBlank()
            )
        }
    }

    fun onLastNameChange(action: AttributionSelection.LastNameChange) {
        mutableState.update {
            it.copy(
                lastName = action.lastName,
                showFab = currentState.firstName.isNotBlank() && action.lastName.isNotBlank()
            )
        }
    }

    fun onSkipButtonClick(action: AttributionSelection.SkipButtonClick) {

    }

    class SplitProfileNameViewModelFactory(
        private val analyticsService: AnalyticsService,
        private val repositoryService: RepositoryService
    ) : BaseViewModel.ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle) = SplitProfileNameViewModel(
            analyticsService,
            repositoryService,
            savedStateHandle
        )
    }
}
