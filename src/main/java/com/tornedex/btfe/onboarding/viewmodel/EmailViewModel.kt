/*
 * Handles email entry during sign-up. Each change stores the text as typed and recomputes showFab
 * from isValidEmail. Continue copies the current email into the shared sign-up form, then sends
 * NavigateToReferralScreen. Back sends NavigateBack, and view creation does nothing.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.extensions.isValidEmail
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.viewmodel.BaseViewModel.ViewModelFactory
import kotlinx.coroutines.flow.update

class EmailViewModel(
    analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SplitProfileEmailState, EmailAction, ReferralNavigationEvent>(
    savedStateHandle["state"] ?: SplitProfileEmailState.default,
) {
    override fun handleAction(action: EmailAction) {
        when (action) {
            is EmailAction.EmailChange -> updateEmail(action)
            EmailAction.BackClick -> navigateBack()
            EmailAction.ContinueButtonClick -> saveEmail()
            EmailAction.OnViewCreated -> onViewCreated()
        }
    }

    private fun navigateBack() {
        sendAction(ReferralNavigationEvent.NavigateBack)
    }

    fun updateEmail(action: EmailAction.EmailChange) {
        // showFab is recomputed on every change, so the button hides as soon as an edit makes the
        // address fail isValidEmail.
        mutableState.update {
            it.copy(
                email = action.email,
                showFab = action.email.isValidEmail(),
            )
        }
    }

    private fun saveEmail() {
        // Writes whatever email is in state, without checking it again, before the navigation
        // event is sent.
        repositoryService.signUpForm.email = currentState.email

        sendAction(ReferralNavigationEvent.NavigateToReferralScreen)
    }

    private fun onViewCreated() {
        // no view created logic
    }

    class Factory(
        private val analyticsService: AnalyticsService,
        private val repositoryService: RepositoryService,
    ) : ViewModelFactory {

        override fun create(savedStateHandle: SavedStateHandle) = EmailViewModel(
            analyticsService,
            repositoryService,
            savedStateHandle,
        )
    }
}
