/*
 * Navigation targets CoordinatorViewModel can emit, plus a back event.
 */
package com.tornedex.btfe.account.viewmodel

sealed class NavigationEvent {
  data object NavigateBack: NavigationEvent()
  data object NavigateToDashboard: NavigationEvent()
  data object NavigateToWelcomeVideo: NavigationEvent()
}
