/*
 * Drives the coordinator success screen. OnViewCreated stores the school name together with the
 * CoordinatorMigration feature-flag value in the state. The two click actions each send a
 * NavigationEvent and then record an analytics tap. State starts from the SavedStateHandle "state"
 * entry or CoordinatorSuccessState.DEFAULT, and Factory injects the analytics and settings
 * dependencies.
 */
package com.tornedex.btfe.account.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.viewmodel.BaseViewModel.ViewModelFactory
import kotlinx.coroutines.flow.update

class CoordinatorViewModel(
  private val analyticsService: AnalyticsService,
  private val settingsProvider: ApplicationSettingsProvider,
  savedStateHandle: SavedStateHandle
): BaseViewModel<CoordinatorSuccessState, CoordinatorAction, NavigationEvent>(
  savedStateHandle.get<CoordinatorSuccessState>("state")
    ?: CoordinatorSuccessState.DEFAULT
) {

  // region Action Handling
  override fun handleAction(action: CoordinatorAction) = when (action) {
    is CoordinatorAction.OnViewCreated -> updateSchoolState(action)
    CoordinatorAction.ExploreDashboardClick -> navigateToDashboard()
    CoordinatorAction.WelcomeVideoClick -> navigateToWelcomeVideo()
  }
  // endregion

  // region Navigation Event Functions
  private fun navigateToDashboard() {
    // The navigation event is sent before the analytics call, so navigation still happens if
    // tracking throws.
    sendAction(NavigationEvent.NavigateToDashboard)
    analyticsService.trackCoordinatorSuccessDashboardTap()
  }

  private fun navigateToWelcomeVideo() {
    sendAction(NavigationEvent.NavigateToWelcomeVideo)
    analyticsService.trackCoordinatorSuccessVideoTap()
  }
  // endregion

  @VisibleForTesting
  internal fun updateSchoolState(action: CoordinatorAction.OnViewCreated) {
    // The flag is read again on every OnViewCreated, so a repeated call overwrites both fields
    // with the newest name and flag value.
    val showMigration: Boolean = settingsProvider.getSettingForFeatureFlag(
      FeatureFlag.CoordinatorMigration
    )
    mutableState.update { currentState ->
      currentState.copy(
        schoolName = action.schoolName,
        showCoordinatorMigrationExperience = showMigration
      )
    }
  }

  class Factory(
    private val analyticsService: AnalyticsService,
    private val appSettingsProvider: ApplicationSettingsProvider
  ) : ViewModelFactory {
    override fun create(savedStateHandle: SavedStateHandle): CoordinatorViewModel {
      return CoordinatorViewModel(
        analyticsService = analyticsService,
        settingsProvider = appSettingsProvider,
        savedStateHandle = savedStateHandle
      )
    }
  }
}
