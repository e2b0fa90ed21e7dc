package com.tornedex.btfe.missingearnings.processor

import android.content.res.Resources
import com.tornedex.btfe.blinkbase.extensions.toReceipt
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsAction.OnViewCreated
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsAction.ReturnedFromItemNotRecognizedDialog
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsAction.SubmitButtonClicked
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsAction.UncreditedRowClicked
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsAction.UndoModificationReset
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.NavigateToBarcodeScanner
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.NavigateToManualMatch
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.ShowBarcodePrompt
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.ShowDisabledDialog
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.ShowError
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.ShowProcessing
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.ShowSubmitButton
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState.UpdateAdapterAndModifiedItems
import com.tornedex.btfe.missingearnings.service.BlinkModification
import com.tornedex.btfe.missingearnings.service.MissedEarningsRepository
import com.tornedex.btfe.missingearnings.transformer.MissingEarningsItemBuilder
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.missingearnings.ui.fragment.ItemNotRecognizedDialogFragment
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.network.request.BarcodeProduct
import com.tornedex.btfe.network.request.BarcodeScanProductClaim
import com.tornedex.btfe.network.request.ManualProductClaim
import com.tornedex.btfe.network.request.OriginalProduct
import com.tornedex.btfe.network.request.QuantityCorrectionClaim
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.microblink.core.ScanResults
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Turns report-missing-earnings actions into view states on stateStream. Network and scan-result
 * work runs on the io scheduler, and its subscriptions are added to subscriptions.
 */
class ReportMissingEarningsProcessor(
    private val missedEarningsClient: MissedEarningsRepository,
    private val boxTopsApiService: BoxTopsApiService,
    private val resources: Resources,
    private val transformer: MissingEarningsItemBuilder
) : ActionProcessor() {

    private fun handleReturnedFromItemNotRecognizedDialog(action: ReturnedFromItemNotRecognizedDialog) {
        // Only manual matches are forwarded, so the next screen knows which products are already
        // matched.
        val selectedItems = action.modifiedItems.values.filterIsInstance<ModifiedItem.ManualProductMatch>().map {
            it.matchedProduct
        }

        when (val result = action.result) {
            is ItemNotRecognizedDialogFragment.ItemNotRecognizedResult.ItemNotRecognizedRescanResult -> {
                stateStream.accept(NavigateToBarcodeScanner(result.uncreditedId, selectedItems))
            }
            is ItemNotRecognizedDialogFragment.ItemNotRecognizedResult.ItemNotRecognizedMatchManuallyResult -> {
                stateStream.accept(NavigateToManualMatch(result.uncreditedId, selectedItems))
            }
        }
    }

    private fun handleSubmitButtonClicked(action: SubmitButtonClicked) {
        // Emitted before either path, so the processing state shows even when submission starts
        // immediately.
        stateStream.accept(ShowProcessing)
        val quantityCorrections = action.modifications.values.filterIsInstance<ModifiedItem.QuantityCorrection>()
        val barcodeCorrections = action.modifications.values.filterIsInstance<ModifiedItem.BarcodeScanMatch>()
        val manualProductCorrections = action.modifications.values.filterIsInstance<ModifiedItem.ManualProductMatch>()

        // With none of the three correction kinds present, there is nothing to apply to the scan
        // results, so the fetch is skipped and no annotated receipt is sent.
        if (quantityCorrections.isEmpty() && barcodeCorrections.isEmpty() && manualProductCorrections.isEmpty()) {
            submitMissedEarningsReport(
                receiptId = action.receiptId,
                blinkResults = null,
                creditedItems = action.creditedItems,
                uncreditedItems = action.uncreditedItems,
                modifications = action.modifications,
                addMessageSwitchRow = action.addMessageSwitchRow
            )
        } else {
            // Scan results are fetched first so the corrections can be applied to them before
            // submitting.
            missedEarningsClient.fetchResults(action.blinkReceiptId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        performBlinkCorrections(
                            receiptId = action.receiptId,
                            blinkResults = it,
                            creditedItems = action.creditedItems,
                            uncreditedItems = action.uncreditedItems,
                            modifications = action.modifications,
                            addMessageSwitchRow = action.addMessageSwitchRow
                        )
                    },
                    {
                        // A failed fetch still submits the report, just without an annotated
                        // receipt.
                        Timber.c(it)
                        submitMissedEarningsReport(
                            receiptId = action.receiptId,
                            blinkResults = null,
                            creditedItems = action.creditedItems,
                            uncreditedItems = action.uncreditedItems,
                            modifications = action.modifications,
                            addMessageSwitchRow = action.addMessageSwitchRow
                        )
                    }
                )
                .addTo(subscriptions)
        }
    }

    private fun handleUncreditedRowClicked(action: UncreditedRowClicked) {
        // A click on an id not in uncreditedItems is ignored.
        val clickedItem = action.uncreditedItems[action.clickedId] ?: return
        // Ineligible items get a disabled dialog instead of the barcode prompt.
        val state = if (clickedItem.isMissedEarningsEligible) {
            ShowBarcodePrompt(action.clickedId)
        } else {
            val title = resources.getString(R.string.report_missing_earnings_title_default)
            val message = resources.getString(R.string.report_missing_earnings_upcineligible_message)
            ShowDisabledDialog(SubmissionError.CustomError(title, message))
        }
        stateStream.accept(state)
    }

    private fun handleUndoModificationReset(action: UndoModificationReset) {
        // Undo rebuilds the rows from originalModificationList and makes that list the current
        // modifications again.
        val items = transformer.buildReportItems(
            action.creditedItems,
            action.uncreditedItems,
            action.originalModificationList,
            action.addMessageSwitchRow,
            action.shouldShowMessage
        )
        stateStream.accept(UpdateAdapterAndModifiedItems(items, action.originalModificationList))
        // The button state is recomputed from the restored list, so undoing back to no
        // modifications can disable it.
        stateStream.accept(ShowSubmitButton(shouldSubmitButtonBeActive(action.originalModificationList, action.addMessageSwitchRow)))
    }

    private fun handleViewCreated(action: OnViewCreated) {
        stateStream.accept(
            UpdateAdapterAndModifiedItems(
                transformer.buildReportItems(
                    action.creditedItems,
                    action.uncreditedItems,
                    action.modifiedItems,
                    action.messageSwitchRow,
                    action.shouldShowMessage
                ),
                action.modifiedItems
            )
        )
        stateStream.accept(ShowSubmitButton(shouldSubmitButtonBeActive(action.modifiedItems, action.messageSwitchRow)))
    }

    @Suppress("NestedBlockDepth")
    private fun performBlinkCorrections(
        receiptId: String,
        blinkResults: ScanResults,
        creditedItems: Map<String, ReceiptLineItem>,
        uncreditedItems: Map<String, UncreditedReceiptLineItem>,
        modifications: Map<String, ModifiedItem>,
        addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?
    ) {
        // The containsKey filter keeps getValue from throwing; modifications whose originalId is
        // unknown are dropped silently. Barcode and manual matches look up uncredited items, and
        // quantity corrections look up credited ones.
        val blinkBarcodeCorrections = modifications.values.filterIsInstance<ModifiedItem.BarcodeScanMatch>()
            .filter { uncreditedItems.containsKey(it.originalId) }
            .map {
                val uncredited = uncreditedItems.getValue(it.originalId)
                BlinkModification(
                    originalName = uncredited.name,
                    newQuantity = it.quantity,
                    newUpc = it.scannedData.upc,
                    newBrand = it.scannedData.brand,
                    newName = it.scannedData.newProductName
                )
            }
        val blinkManualCorrections = modifications.values.filterIsInstance<ModifiedItem.ManualProductMatch>()
            .filter { uncreditedItems.containsKey(it.originalId) }
            .map {
                val uncredited = uncreditedItems.getValue(it.originalId)
                // A manual match supplies only a UPC, so brand and name are left null.
                BlinkModification(
                    originalName = uncredited.name,
                    newQuantity = it.quantity,
                    newUpc = it.matchedProduct.representativeUPC,
                    newBrand = null,
                    newName = null
                )
            }
        val blinkQuantityCorrections = modifications.values.filterIsInstance<ModifiedItem.QuantityCorrection>()
            .filter { creditedItems.containsKey(it.originalId) }
            .map {
                val credited = creditedItems.getValue(it.originalId)
                BlinkModification(
                    originalName = credited.name,
                    newQuantity = it.quantity,
                    newUpc = null,
                    newBrand = null,
                    newName = null
                )
            }

        // Corrections are applied in this order: barcode, then manual, then quantity.
        val blinkModifications = mutableListOf<BlinkModification>().apply {
            addAll(blinkBarcodeCorrections)
            addAll(blinkManualCorrections)
            addAll(blinkQuantityCorrections)
        }

        missedEarningsClient.applyCorrections(blinkResults, blinkModifications)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    submitMissedEarningsReport(
                        receiptId = receiptId,
                        blinkResults = it,
                        creditedItems = creditedItems,
                        uncreditedItems = uncreditedItems,
                        modifications = modifications,
                        addMessageSwitchRow = addMessageSwitchRow
                    )
                },
                {
                    // If applying corrections fails, the report is still submitted, without an
                    // annotated receipt.
                    Timber.c(it)
                    submitMissedEarningsReport(
                        receiptId = receiptId,
                        blinkResults = null,
                        creditedItems = creditedItems,
                        uncreditedItems = uncreditedItems,
                        modifications = modifications,
                        addMessageSwitchRow = addMessageSwitchRow
                    )
                }
            )
            .addTo(subscriptions)
    }

    /**
     * Submit is enabled by any modification, or by the message switch row alone.
     */
    private fun shouldSubmitButtonBeActive(
        modifiedItems: Map<String, ModifiedItem>,
        addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?
    ): Boolean = modifiedItems.isNotEmpty() || checkAddMessageSwitchForSubmit(addMessageSwitchRow)

    @Suppress("NestedBlockDepth")
    private fun submitMissedEarningsReport(
        receiptId: String,
        blinkResults: ScanResults?,
        creditedItems: Map<String, ReceiptLineItem>,
        uncreditedItems: Map<String, UncreditedReceiptLineItem>,
        modifications: Map<String, ModifiedItem>,
        addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?
    ) {
        // The message is sent only while the switch row is active; otherwise it is null.
        val message = addMessageSwitchRow?.takeIf {
            it.active
        }?.messageValue

        // Updated as a side effect inside the eager maps below, so it is final before
        // minimumAmount is computed.
        var totalClaimedQuantity = 0.0
        val barcodeClaims = modifications.values.filterIsInstance<ModifiedItem.BarcodeScanMatch>()
            .filter { uncreditedItems.containsKey(it.originalId) }
            .map {
                val uncredited = uncreditedItems.getValue(it.originalId)
                totalClaimedQuantity += it.quantity

                BarcodeScanProductClaim(
                    quantity = it.quantity,
                    originalProduct = OriginalProduct(uncredited.id, uncredited.name),
                    barcodeProduct =
                    BarcodeProduct(it.scannedData.newProductName, it.scannedData.upc)
                )
            }.takeIf {
                it.isNotEmpty()
            }
        val productClaims = modifications.values.filterIsInstance<ModifiedItem.ManualProductMatch>()
            .filter { uncreditedItems.containsKey(it.originalId) }
            .map {
                val uncredited = uncreditedItems.getValue(it.originalId)
                totalClaimedQuantity += it.quantity

                ManualProductClaim(
                    quantity = it.quantity,
                    originalProduct = OriginalProduct(uncredited.id, uncredited.name),
                    productMatch = it.matchedProduct
                )
            }.takeIf {
                it.isNotEmpty()
            }
        val quantityCorrections = modifications.values.filterIsInstance<ModifiedItem.QuantityCorrection>()
            .filter { creditedItems.containsKey(it.originalId) }
            .map {
                val credited = creditedItems.getValue(it.originalId)
                // Only the difference from the credited quantity is counted, so a downward
                // correction lowers the total. Credited 2 corrected to 5 adds 3; credited 4
                // corrected to 1 subtracts 3.
                totalClaimedQuantity += (it.quantity - credited.quantity)

                QuantityCorrectionClaim(
                    quantity = it.quantity,
                    originalProduct = OriginalProduct(credited.id, credited.name)
                )
            }.takeIf {
                it.isNotEmpty()
            }

        // Ask for $.10 per claimed item, never less than zero
        val requestedMinimum = totalClaimedQuantity * 0.1
        // Worked example: barcode claim of 2, plus a correction from 3 down to 1 (-2), gives a
        // total of 0, so 0.0 is requested. A correction from 3 to 1 alone gives -0.2, which is
        // raised to 0.00.
        val minimumAmount = if (requestedMinimum < 0) 0.00 else requestedMinimum

        boxTopsApiService.reportMissingEarnings(
            receiptId = receiptId,
            message= message,
            manualProductClaims = productClaims,
            barcodeScanProductClaims = barcodeClaims,
            quantityCorrectionClaims = quantityCorrections,
            annotatedReceipt = blinkResults?.toReceipt(),
            requestedAmount = when (modifications.isEmpty()) {
                // No modifications at all means a message-only report, which sends no amount. If
                // modifications exist but none match a known item, the amount is still sent, as
                // 0.0.
                true -> null
                false -> minimumAmount
            }
        )
            .subscribeOn(Schedulers.io())
            .map(ReportMissingEarningsProcessor.Companion::mapMissingEarningsResponse)
            .onErrorReturn {
                Timber.c(it)
                ShowError(SubmissionError.UnknownError)
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    companion object {
    }

    sealed class ReportMissingEarningsAction {
        data class AddMessageToggled(
            val isActive: Boolean,
            val currentList: List<ReportMissingEarningsAdapterItem>,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds
        ) : ReportMissingEarningsAction()
    }
}
