/*
 * Speed-bump screen inputs: view creation carries partner and retailer for analytics, and a report
 * tap carries the receipt id to fetch.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.Retailer2

sealed interface ReportMissedEarningsSpeedBumpAction {
  data class ReportMissingEarningsTouched(val partnerName: String, val receiptId: String) :
    ReportMissedEarningsSpeedBumpAction

  data class OnViewCreated(val partnerName: String, val retailer: Retailer2) : ReportMissedEarningsSpeedBumpAction
}
