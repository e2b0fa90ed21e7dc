/*
 * Manages the app language dialog: a row click shows it and dismiss hides it. Continue hides it
 * and then emits LaunchLanguageSettings. A screen view is tracked when the view model is built,
 * and state starts from the SavedStateHandle "state" entry or the hidden-dialog default.
 */
package com.tornedex.btfe.account.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.viewmodel.BaseViewModel.ViewModelFactory
import kotlinx.coroutines.flow.update

class LanguagePreferenceViewModel(
  service: AnalyticsService,
  savedStateHandle: SavedStateHandle
): BaseViewModel<LanguagePreferenceState, LanguageAction, LanguageEvent>(
  savedStateHandle.get<LanguagePreferenceState>("state")
    ?: LanguagePreferenceState.DEFAULT
) {

  /**
   * Runs on every construction, so each new instance of the view model records another view.
   */
  init {
    service.trackLanguagePreferenceView()
  }

  override fun handleAction(action: LanguageAction) = when (action) {
    LanguageAction.DialogContinueClick -> confirmLanguageSettings()
    LanguageAction.DialogDismissClick -> dismissLanguageDialog()
    LanguageAction.AppRowClick -> showLanguageDialog()
  }

  private fun confirmLanguageSettings() {
    // The dialog is hidden before the settings event is emitted, so the state already shows it
    // closed when the event goes out.
    mutableState.update { st -> st.copy(showAppLanguageDialog = false) }
    sendAction(LanguageEvent.LaunchLanguageSettings)
  }

  private fun showLanguageDialog() {
    mutableState.update { st -> st.copy(showAppLanguageDialog = true) }
  }

  private fun dismissLanguageDialog() {
    mutableState.update { st -> st.copy(showAppLanguageDialog = false) }
  }

  class Factory(
    private val analyticsService: AnalyticsService,
  ) : ViewModelFactory {
    override fun create(savedStateHandle: SavedStateHandle): LanguagePreferenceViewModel {
      return LanguagePreferenceViewModel(
        service = analyticsService,
        savedStateHandle = savedStateHandle
      )
    }
  }
}
