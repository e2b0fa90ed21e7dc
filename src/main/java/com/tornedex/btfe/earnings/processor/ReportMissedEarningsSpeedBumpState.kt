package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.EarningsReport

/**
 * Each LoadingFullReceipt is followed by one FullReceiptLoaded, with null for service errors and
 * failures alike.
 */
sealed interface ReportMissedEarningsSpeedBumpState {
  /**
   * Loading state for the full receipt
   */
  data object LoadingFullReceipt : ReportMissedEarningsSpeedBumpState

  /**
   * State when loading the full receipt has finished
   *
   * @param report the loaded receipt, or null if loading failed
   */
  data class FullReceiptLoaded(val report: EarningsReport?) : ReportMissedEarningsSpeedBumpState
}
