package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.AddMessageSwitchRow
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.service.analytics.TransactionType

class ReportMissingEarningsProcessor : ActionProcessor() {

    // The action types the processor can receive, each carrying the data needed to handle it.
    sealed class ReportMissingEarningsAction {
        /**
         * Sealed, so a `when` over these actions with no else branch must list every subtype, and
         * adding one breaks each such `when` until it is handled.
         */
        data class LaunchingBarcodeScanner(
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds
        ) : ReportMissingEarningsAction()

        data class CreditedRowClicked(
            val clickedId: String,
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
        ) : ReportMissingEarningsAction()

        /**
         * addMessageSwitchRow may be null, so handling code needs a branch for its absence.
         */
        data class BackPressed(
            val modifiedItems: Map<String, ModifiedItem>,
            val addMessageSwitchRow: AddMessageSwitchRow?
        ) : ReportMissingEarningsAction()

        data class ConfirmExit(
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds
        ) : ReportMissingEarningsAction()

        data class ExitingAfterSuccessfulReport(
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
            val retailerName: String?,
            val transactionType: TransactionType
        ) : ReportMissingEarningsAction()

        data class DialogMatchManually(
            val uncreditedIdToMatch: String,
            val previouslyMatchedProducts: List<Product2>
        ) : ReportMissingEarningsAction()

        /**
         * Same payload as DialogMatchManually: an id to match plus the products already matched.
         */
        data class CameraPermissionsDenied(
            val uncreditedItToMatch: String,
            val previouslyMatchedProducts: List<Product2>
        ) : ReportMissingEarningsAction()
        /**
         * A data object holds no payload and has one instance, so `is` and == match it alike.
         */
        data object DialogOpenSettings : ReportMissingEarningsAction()
    }
}
