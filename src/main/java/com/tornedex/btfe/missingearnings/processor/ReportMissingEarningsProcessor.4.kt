package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.AddMessageSwitchRow
import com.tornedex.btfe.missingearnings.ui.fragment.BarcodePromptResult
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds

class ReportMissingEarningsProcessor : ActionProcessor() {

    /**
     * Sealed, so a `when` over these actions can be exhaustive without an else branch, and any new
     * subtype must be handled wherever the actions are matched.
     */
    sealed class ReportMissingEarningsAction {
        data class OnViewCreated(
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
            val messageSwitchRow: AddMessageSwitchRow?,
            val shouldShowMessage: Boolean,
        ) : ReportMissingEarningsAction()

        data class MessageUpdated(val modifiedItems: Map<String, ModifiedItem>, val addMessageSwitchRow: AddMessageSwitchRow?) :
            ReportMissingEarningsAction()

        data class ResettableRowSwiped(
            val swipedRowId: String,
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
            val addMessageSwitchRow: AddMessageSwitchRow?,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
            val shouldShowMessage: Boolean,
        ) : ReportMissingEarningsAction()

        /**
         * Unlike the other actions, this one requires a LinkedHashMap, so the modified items
         * arrive in their insertion order rather than as an unordered Map.
         */
        data class ReturnedFromBarcodePrompt(val modifiedItems: LinkedHashMap<String, ModifiedItem>, val result: BarcodePromptResult) :
            ReportMissingEarningsAction()
    }
}
