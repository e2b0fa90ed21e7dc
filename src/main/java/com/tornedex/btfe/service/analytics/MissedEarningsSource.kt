/*
 * Missed-earnings sources, each paired with a camelCase udoName label.
 */
package com.tornedex.btfe.service.analytics

enum class MissedEarningsSource(val udoName: String) {
    ReceiptConfirmation("receiptConfirmation"),
    RedemptionDetail("redemptionDetail"),
    NoEarningsFound("noEarningsFound")
}
