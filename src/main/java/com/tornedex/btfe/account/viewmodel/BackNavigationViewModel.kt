/*
 * Turns a back click into a NavigateBack screen event: handleAction routes BackClick to
 * sendAction. The private constructor means instances come only through Factory, which passes the
 * SavedStateHandle. Its "state" entry, or DEFAULT, seeds the state.
 */
package com.tornedex.btfe.account.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.viewmodel.BaseViewModel.ViewModelFactory

class BackNavigationViewModel private constructor(
  savedStateHandle: SavedStateHandle
): BaseViewModel<BackNavigationState, BackAction, ScreenNavigationEvent>(
  savedStateHandle.get<BackNavigationState>("state")
    ?: BackNavigationState.DEFAULT
) {

  override fun handleAction(action: BackAction) = when (action) {
    BackAction.BackClick -> navigateBack()
  }

  private fun navigateBack() = sendAction(ScreenNavigationEvent.NavigateBack)

  class Factory :
    ViewModelFactory {
    override fun create(savedStateHandle: SavedStateHandle) = BackNavigationViewModel(
      savedStateHandle = savedStateHandle
    )
  }
}
