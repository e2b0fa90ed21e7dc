/*
 * Runs when the user submits their edits, and receives the receipt's original scan results. For
 * each quantity correction, it counts the scanned products whose resolved name matches the
 * correction's original name. It reports a no-match or multiple-match error through the
 * processor's analytics service. These checks only log; in every case it then hands the scan
 * results and the action's items and modifications to performBlinkCorrections.
 */
package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsAction
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.microblink.core.ScanResults
import io.reactivex.rxjava3.functions.Consumer

internal class SubmitButtonClickedConsumer(
    private val quantityCorrections: List<ModifiedItem.QuantityCorrection>,
    private val processor: ReportMissingEarningsProcessor,
    private val action: ReportMissingEarningsAction.SubmitButtonClicked
) : Consumer<ScanResults> {

    override fun accept(originalScanResults: ScanResults) {
        quantityCorrections.forEach { correction ->
            val quantity = originalScanResults.products()
                ?.count {
                    // Prefer the product name, then the original name, then the description
                    val name = it.takeIf { !it.productName().isNullOrBlank() }?.productName()
                        ?: it.takeIf { !it.originalProductName().isNullOrBlank() }?.originalProductName()
                        ?: it.description()?.value()

                    // For example, if originalName is "Milk" and two scanned products resolve to
                    // the name "Milk", the count is 2 and the multiple-match event is tracked.
                    name == correction.originalName
                }

            // If products() is null the count is null, so neither branch fires and nothing is
            // tracked. A count of exactly 1 is the expected single match and also logs nothing.
            if (quantity == 0) {
                val analyticsService: AnalyticsService = processor.analyticsService
                // A null scan session id is sent as an empty string.
                analyticsService.trackMissedEarningsErrorNoMatch(
                    action.blinkReceiptId,
                    action.receiptId,
                    action.missedEarningsIds.reportSessionId,
                    action.missedEarningsIds.scanSessionId ?: "",
                )
            } else if (quantity in 2..Int.MAX_VALUE) {
                val analyticsService: AnalyticsService = processor.analyticsService
                analyticsService.trackMissedEarningsErrorMultipleMatches(
                    action.blinkReceiptId,
                    action.receiptId,
                    action.missedEarningsIds.reportSessionId,
                    action.missedEarningsIds.scanSessionId ?: ""
                )
            }

        }

        processor.performBlinkCorrections(
            action.receiptId,
            originalScanResults,
            action.creditedItems,
            action.uncreditedItems,
            action.modifications,
            action.addMessageSwitchRow,
        )
    }
}
