package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.service.ScanLookupResult
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.missingearnings.ui.fragment.ItemNotRecognizedDialogFragment
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds

// Actions that the processor handles: one data class per kind of returned
// result, with the state each one carries.
class ReportMissingEarningsProcessor : ActionProcessor() {

    /**
     * Being sealed, a when over an action can be exhaustive without an else branch.
     */
    sealed class ReportMissingEarningsAction {
        data class ReturnedFromItemNotRecognizedDialog(
            val modifiedItems: Map<String, ModifiedItem>,
            val result: ItemNotRecognizedDialogFragment.ItemNotRecognizedResult
        ) : ReportMissingEarningsAction()

        /**
         * The two item maps are mutable and held by reference, so a handler can change the
         * caller's maps. Data-class equals and hashCode read them, so an action's equality changes
         * when they do.
         */
        data class ReturnedFromBarcodeScanner(
            val uncreditedId: String,
            val scannedData: ScanLookupResult.ScannedData,
            val creditedItems: MutableMap<String, ReceiptLineItem>,
            val uncreditedItems: MutableMap<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
            val addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
            val shouldShowMessage: Boolean,
            val retailer: Retailer2
        ) : ReportMissingEarningsAction()

        /**
         * The failure case carries only the id and the modified items, so its handler has no scan
         * data or item maps.
         */
        data class ReturnedFromBarcodeScannerFailure(
            val uncreditedIdToMatch: String,
            val modifiedItems: Map<String, ModifiedItem>
        ) : ReportMissingEarningsAction()

        /**
         * Mirrors the scanner case, with a chosen Product2 in place of scanned data and no
         * retailer.
         */
        data class ReturnedFromManualMatch(
            val uncreditedId: String,
            val selectedProduct: Product2,
            val creditedItems: MutableMap<String, ReceiptLineItem>,
            val uncreditedItems: MutableMap<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
            val addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
            val shouldShowMessage: Boolean
        ) : ReportMissingEarningsAction()
    }

}
