/*
 * Defines a closed set of screen events as one sealed class, so a `when` over them can be checked
 * for exhaustiveness. Cases that carry data hold the navigation arguments, adapter list or retry
 * fields they need, and cases without data are singleton objects.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.CreditItem
import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation

sealed class GiveCreditAction {
  /**
   * pendingState is nullable, so a resume event may carry no saved state at all.
   */
  data class OnResume(
    val pendingState: GiveCreditState?
  ) : GiveCreditAction()

  data object GiveCreditOptionCancel : GiveCreditAction()

  data class SubmitButtonClick(
    val arguments: GiveCreditNavigation.GiveCreditArguments,
    val currentAdapterList: List<CreditItem>
  ) : GiveCreditAction()

  data class CreditOptionClick(
    val currentAdapterList: List<CreditItem>,
    val clickedCreditOption: CreditOption
  ) : GiveCreditAction()

  data object MissingUserDialogDismiss : GiveCreditAction()

  data class OnViewCreated(
    val arguments: GiveCreditNavigation.GiveCreditArguments
  ) : GiveCreditAction()

  data class NoteItemClick(
    val currentAdapterList: List<CreditItem>
  ) : GiveCreditAction()

  data class GiveCreditOptionRetry(
    val attributionNote: String?,
    val attributionSelectionId: String?,
    val isInitialLoad: Boolean,
    val schoolIdToRequest: Int
  ) : GiveCreditAction()
}
