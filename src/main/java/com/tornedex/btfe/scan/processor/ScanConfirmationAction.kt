/*
 * Defines the fixed set of scan confirmation screen events; click events carry the scan session id
 * and the switch school return carries the newly chosen school.
 */
package com.tornedex.btfe.scan.processor

import com.tornedex.btfe.models.ResourceItem

sealed class ScanConfirmationAction {
  data object ViewCreated: ScanConfirmationAction()
  data class CreditUpdateClick(val scanSessionId: String): ScanConfirmationAction()
  data class SwitchSchoolClick(val scanSessionId: String): ScanConfirmationAction()
  data object SubmitButtonClick: ScanConfirmationAction()
  data class ReturnedFromSwitchSchool(val newSchool: ResourceItem): ScanConfirmationAction()
  data object CancelSchoolSwitchDialog: ScanConfirmationAction()
}
