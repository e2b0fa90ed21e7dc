package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.processor.ActionProcessor

class ReportMissingEarningsProcessor :
    ActionProcessor<ReportMissingEarningsProcessor.ReportMissingEarningsAction>() {

    sealed class ReportMissingEarningsAction {

        /**
         * Holds both item maps and the original modification map in one action, so a reset has
         * everything at once; addMessageSwitchRow may be null when there is no switch row.
         */
        data class UndoModificationReset(
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val originalModificationList: Map<String, ModifiedItem>,
            val addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?,
            val shouldShowMessage: Boolean
        ) : ReportMissingEarningsAction()

    }

    sealed class ReportMissingEarningsState {

        /**
         * Passes earlier matches along with the uncredited id being matched.
         */
        data class NavigateToBarcodeScanner(
            val uncreditedIdToMatch: String,
            val previouslyMatchedProducts: List<Product2>
        ) : ReportMissingEarningsState()

        data class ShowBarcodePrompt(
            val uncreditedId: String
        ) : ReportMissingEarningsState()

        /**
         * Carries the original and current quantity together, so the edit screen gets both values;
         * they are equal when the quantity has not changed.
         */
        data class NavigateToQuantityEdit(
            val originalId: String,
            val originalQuantity: Int,
            val currentQuantity: Int
        ) : ReportMissingEarningsState()

        data class NavigateToManualMatch(
            val uncreditedIdToMatch: String,
            val previouslyMatchedProducts: List<Product2>
        ) : ReportMissingEarningsState()

        /**
         * States with no payload are data objects, so every emission is the same instance.
         */
        data object FocusMessageField : ReportMissingEarningsState()

        data class AccessibilityAnnouncement(val message: String) : ReportMissingEarningsState()

        data class ShowDisabledDialog(val binding: SubmissionError
        ) : ReportMissingEarningsState()

        data object NavigateToAppSettings : ReportMissingEarningsState()

        data class ProcessingComplete(
            val updatedReport: EarningsReport
        ) : ReportMissingEarningsState()

        data object CancelReport : ReportMissingEarningsState()
    }
}
