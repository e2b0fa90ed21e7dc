package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.AddMessageSwitchRow
import com.tornedex.btfe.models.OfferLineItem
import com.tornedex.btfe.models.UncreditedLineItem
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds

class ReportMissingEarningsProcessor : ActionProcessor() {

    /**
     * Sealed, so a `when` over these actions can be exhaustive, and adding a subtype breaks such
     * `when` expressions until they handle it.
     */
    sealed class ReportMissingEarningsAction {
        /**
         * Data classes compare by every field, maps included, so two actions with equal contents
         * are equal.
         */
        data class UncreditedRowClicked(
            val clickedId: String,
            val uncreditedItems: Map<String, UncreditedLineItem>,
            val modifiedItems: Map<String, ModifiedItem>
        ) : ReportMissingEarningsAction()

        /**
         * The item maps travel inside the action, so each one holds the maps as they were when it
         * was created.
         */
        data class ReturnedFromQuantityEdit(
            val originalId: String,
            val newQuantity: Int,
            val creditedItems: Map<String, OfferLineItem>,
            val uncreditedItems: Map<String, UncreditedLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
            val addMessageSwitchRow: AddMessageSwitchRow?,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
            val shouldShowMessage: Boolean
        ) : ReportMissingEarningsAction()

        /**
         * addMessageSwitchRow is nullable, so a submit can arrive without that row.
         */
        data class SubmitButtonClicked(
            val receiptId: String,
            val blinkReceiptId: String,
            val creditedItems: Map<String, OfferLineItem>,
            val uncreditedItems: Map<String, UncreditedLineItem>,
            val modifications: Map<String, ModifiedItem>,
            val addMessageSwitchRow: AddMessageSwitchRow?,
            val shouldShowMessage: Boolean,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
        ) : ReportMissingEarningsAction()
    }
}
