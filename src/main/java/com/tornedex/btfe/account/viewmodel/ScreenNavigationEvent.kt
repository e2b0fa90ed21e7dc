/*
 * The single back-navigation event sent by BackNavigationViewModel.
 */
package com.tornedex.btfe.account.viewmodel

sealed class ScreenNavigationEvent {
  data object NavigateBack: ScreenNavigationEvent()
}
