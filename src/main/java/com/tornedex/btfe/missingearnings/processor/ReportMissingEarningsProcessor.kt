package com.tornedex.btfe.missingearnings.processor

import android.content.res.Resources
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.service.MissedEarningsRepository
import com.tornedex.btfe.missingearnings.transformer.MissingEarningsItemBuilder
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.missingearnings.ui.fragment.BarcodePromptResult
import com.tornedex.btfe.models.Identifiable
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import io.reactivex.rxjava3.disposables.CompositeDisposable

// Turns report-missing-earnings actions into screen states.
class ReportMissingEarningsProcessor(
    internal val analyticsService: AnalyticsService,
    private val missedEarningsClient: MissedEarningsRepository,
    private val boxTopsApiService: BoxTopsApiService,
    private val resources: Resources,
    private val transformer: MissingEarningsItemBuilder,
    lifeCycle: androidx.lifecycle.k,
    subscriptions: CompositeDisposable,
) : ActionProcessor<ReportMissingEarningsAction, ReportMissingEarningsState>(
    lifeCycle,
    subscriptions,
) {

    override fun handleAction(action: ReportMissingEarningsAction) {
        when (action) {
            is ReportMissingEarningsAction.OnViewCreated -> handleViewCreated(action)
            is ReportMissingEarningsAction.AddMessageToggled -> handleAddMessageToggled(action)
            is ReportMissingEarningsAction.CreditedRowClicked -> handleCreditedRowClicked(action)
            is ReportMissingEarningsAction.UncreditedRowClicked -> handleUncreditedRowClicked(action)
            is ReportMissingEarningsAction.ResettableRowSwiped -> handleResettableRowSwiped(action)
            is ReportMissingEarningsAction.ReturnedFromBarcodePrompt -> handleReturnedFromBarcodePrompt(action)
            is ReportMissingEarningsAction.ReturnedFromManualMatch -> handleReturnFromManualMatch(action)
            is ReportMissingEarningsAction.ReturnedFromBarcodeScanner -> handleReturnFromBarcodeScanner(action)
            is ReportMissingEarningsAction.ReturnedFromBarcodeScannerFailure -> handleReturnedFromBarcodeScannerFailure(action)
            is ReportMissingEarningsAction.ReturnedFromItemNotRecognizedDialog -> handleReturnedFromItemNotRecognizedDialog(action)
            is ReportMissingEarningsAction.ReturnedFromQuantityEdit -> handleReturnFromQuantityEdit(action)
            is ReportMissingEarningsAction.SubmitButtonClicked -> handleSubmitButtonClicked(action)
            is ReportMissingEarningsAction.UndoModificationReset -> handleUndoModificationReset(action)
            is ReportMissingEarningsAction.BackPressed -> handleBackPressed(action)
            is ReportMissingEarningsAction.ConfirmExit -> handleConfirmExit(action)
            is ReportMissingEarningsAction.CameraPermissionsDenied -> handleCameraPermissionsDenied(action)
            is ReportMissingEarningsAction.DialogMatchManually -> handleDialogMatchManually(action)
            is ReportMissingEarningsAction.DialogOpenSettings -> handleDialogOpenSettings()
            is ReportMissingEarningsAction.LaunchingBarcodeScanner -> handleLaunchingBarcodeScanner(action)
            is ReportMissingEarningsAction.ExitingAfterSuccessfulReport -> handleExitingAfterSuccessfulReport(action)
            is ReportMissingEarningsAction.MessageUpdated -> handleMessageUpdated(action)
        }
    }

    companion object {
        private const val BOX_TOP_VALUE = 0.1
    }

    /**
     * All three must hold. A switch that is on but holds only whitespace does not count as a
     * message.
     */
    private fun checkAddMessageSwitchForSubmit(messageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?): Boolean {
        return messageSwitchRow != null && messageSwitchRow.active && messageSwitchRow.messageValue.isNotBlank()
    }

    /**
     * Credited items win when an id is in both maps. The result is null only when neither map has
     * the id.
     */
    private fun getBaseReceiptLineItem(
        id: String,
        creditedItems: Map<String, ReceiptLineItem>,
        uncreditedItems: Map<String, UncreditedReceiptLineItem>,
    ): Identifiable? = creditedItems[id] ?: uncreditedItems[id]

    private fun handleAddMessageToggled(action: ReportMissingEarningsAction.AddMessageToggled) {
        // Only turning the switch on is tracked; turning it off sends no analytics.
        if (action.isActive) {
            analyticsService.trackMissedEarningsAddMessage(action.missedEarningsIds)
        }

        val newItems = transformer.addNoteIfPresent(action.currentList)

        stateStream.accept(
            ReportMissingEarningsState.UpdateAdapterItems(newItems),
        )

        // Always sent after the list update. Turning the switch on moves focus to the message
        // field and leaves the submit button as it is.
        stateStream.accept(
            if (action.isActive) {
                ReportMissingEarningsState.FocusMessageField
            } else {
                // With the message switch turned off, the button depends only on whether a
                // credited row is pending.
                val hasPending = newItems.any { it is ReportMissingEarningsAdapterItem.CreditedRow && it.pending }
                ReportMissingEarningsState.ShowSubmitButton(hasPending)
            },
        )
    }

    private fun handleBackPressed(action: ReportMissingEarningsAction.BackPressed) {
        stateStream.accept(
            if (shouldSubmitButtonBeActive(action.modifiedItems, action.addMessageSwitchRow)) {
                val title = resources.getString(R.string.report_missing_earnings_discard_report_dialog_title)
                val message = resources.getString(R.string.report_missing_earnings_discard_changes_dialog_message)

                ReportMissingEarningsState.ShowExitConfirmationDialog(
                    SubmissionError.CustomError(title, message),
                )
            } else {
                ReportMissingEarningsState.CancelReport
            },
        )
    }

    private fun handleCameraPermissionsDenied(action: ReportMissingEarningsAction.CameraPermissionsDenied) {
        // These strings come from the base app's R, not this module's R.
        val title = resources.getString(com.tornedex.btfe.R.string.enable_camera_notification_title)
        val message = resources.getString(com.tornedex.btfe.R.string.enable_camera_notification_message)

        // The dialog offers two ways out: open app settings, or match the same item by hand with
        // the products already matched.
        stateStream.accept(
            ReportMissingEarningsState.ShowPermissionsRequiredDialog(
                SubmissionError.CustomError(title, message),
                ReportMissingEarningsAction.DialogMatchManually(
                    action.uncreditedItToMatch,
                    action.previouslyMatchedProducts,
                ),
                ReportMissingEarningsAction.DialogOpenSettings,
            ),
        )
    }

    /**
     * Tracked before cancelling so the discard is recorded even though the screen closes.
     */
    private fun handleConfirmExit(action: ReportMissingEarningsAction.ConfirmExit) {
        analyticsService.trackMissedEarningsReportDiscarded(action.missedEarningsIds)

        stateStream.accept(ReportMissingEarningsState.CancelReport)
    }

    private fun handleCreditedRowClicked(action: ReportMissingEarningsAction.CreditedRowClicked) {
        val baseItem = getBaseReceiptLineItem(
            action.clickedId,
            action.creditedItems,
            action.uncreditedItems,
        ) ?: return
        // Starts the editor from the pending edit if one exists, else from the item's own
        // position. The original position is sent too, so the editor can show both.
        val modifiedAmount = action.modifiedItems[baseItem.id]?.quantity ?: baseItem.position

        stateStream.accept(
            ReportMissingEarningsState.NavigateToQuantityEdit(
                baseItem.id,
                baseItem.position,
                modifiedAmount,
            ),
        )
    }

    private fun handleDialogMatchManually(action: ReportMissingEarningsAction.DialogMatchManually) {
        stateStream.accept(
            ReportMissingEarningsState.NavigateToManualMatch(
                action.uncreditedIdToMatch,
                action.previouslyMatchedProducts,
            ),
        )
    }

    private fun handleDialogOpenSettings() {
        stateStream.accept(ReportMissingEarningsState.NavigateToAppSettings)
    }

    /**
     * Analytics only. No state is sent here.
     */
    private fun handleExitingAfterSuccessfulReport(action: ReportMissingEarningsAction.ExitingAfterSuccessfulReport) {
        analyticsService.trackReportMissedEarningsSuccess(
            action.missedEarningsIds,
            action.retailerName,
            action.transactionType,
        )
    }

    private fun handleLaunchingBarcodeScanner(action: ReportMissingEarningsAction.LaunchingBarcodeScanner) {
        analyticsService.trackMissedEarningsBarCodeScanAttempt(action.missedEarningsIds)
    }

    private fun handleMessageUpdated(action: ReportMissingEarningsAction.MessageUpdated) {
        stateStream.accept(
            ReportMissingEarningsState.ShowSubmitButton(
                shouldSubmitButtonBeActive(
                    action.modifiedItems,
                    action.addMessageSwitchRow,
                ),
            ),
        )
    }

    /**
     * Removes one row's edit, rebuilds the list, then updates the button. An announcement and undo
     * offer follow only if an edit was removed.
     */
    private fun handleResettableRowSwiped(action: ReportMissingEarningsAction.ResettableRowSwiped) {
        // Works on a copy so the caller's map stays as it was. That untouched map is what the undo
        // snackbar puts back.
        val modifiedItemsCopy = action.modifiedItems.toMutableMap()
        val removedItem = modifiedItemsCopy.remove(action.swipedRowId)

        stateStream.accept(
            ReportMissingEarningsState.UpdateAdapterAndModifiedItems(
                transformer.buildReportItems(
                    action.creditedItems,
                    action.uncreditedItems,
                    modifiedItemsCopy,
                    action.addMessageSwitchRow,
                    action.shouldShowMessage,
                ),
                modifiedItemsCopy,
            ),
        )

        stateStream.accept(
            ReportMissingEarningsState.ShowSubmitButton(
                shouldSubmitButtonBeActive(
                    modifiedItems = modifiedItemsCopy,
                    addMessageSwitchRow = action.addMessageSwitchRow,
                ),
            ),
        )

        // The map only shrinks if the swiped id had an edit, so swiping a row with nothing to
        // reset makes no announcement.
        if (modifiedItemsCopy.size < action.modifiedItems.size) {
            stateStream.accept(
                ReportMissingEarningsState.AccessibilityAnnouncement(
                    resources.getString(R.string.report_missing_earnings_accessibility_item_reset),
                ),
            )
        }

        removedItem?.let {
            analyticsService.trackMissedEarningsRemoveModifiedItem(action.missedEarningsIds)
            stateStream.accept(
                ReportMissingEarningsState.ShowUndoSnackbar(
                    ReportMissingEarningsAction.UndoModificationReset(
                        action.creditedItems,
                        action.uncreditedItems,
                        LinkedHashMap(action.modifiedItems),
                        action.addMessageSwitchRow,
                        action.shouldShowMessage,
                    ),
                ),
            )
        }
    }

    private fun handleReturnFromBarcodeScanner(action: ReportMissingEarningsAction.ReturnedFromBarcodeScanner) {
        val targetUncredited = action.uncreditedItems[action.uncreditedId]
            ?: return
        analyticsService.trackMissedEarningsBarCodeScanSuccess(
            action.missedEarningsIds,
            action.scannedData.barcode,
            action.retailer.name ?: "",
        )
        // Copied so the caller's map is never changed in place.
        val updatedModifiedItems = LinkedHashMap(action.modifiedItems)
        // A LinkedHashMap keeps a replaced key in its first slot, so rescanning an item does not
        // move its entry. Fractional-quantity items start at 1; others start at their position,
        // e.g. 3.
        updatedModifiedItems[targetUncredited.id] = ModifiedItem.BarcodeScanMatch(
            targetUncredited.id,
            action.scannedData,
            if (targetUncredited.hasFractionalQuantity()) 1 else targetUncredited.position,
        )

        stateStream.accept(
            ReportMissingEarningsState.UpdateAdapterAndModifiedItems(
                transformer.buildReportItems(
                    action.creditedItems,
                    action.uncreditedItems,
                    updatedModifiedItems,
                    action.addMessageSwitchRow,
                    action.shouldShowMessage,
                ),
                updatedModifiedItems,
            ),
        )

        stateStream.accept(
            ReportMissingEarningsState.ShowSubmitButton(
                shouldSubmitButtonBeActive(
                    modifiedItems = updatedModifiedItems,
                    addMessageSwitchRow = action.addMessageSwitchRow,
                ),
            ),
        )
    }

    private fun handleReturnFromManualMatch(action: ReportMissingEarningsAction.ReturnedFromManualMatch) {
        // An unknown id ends the method before analytics or any state change.
        val targetUncredited = action.uncreditedItems[action.uncreditedId]
            ?: return
        analyticsService.trackMissedEarningsManualMatch(action.missedEarningsIds)
        val updatedModifiedItems = LinkedHashMap(action.modifiedItems)
        // Same quantity rule as the barcode path: 1 for fractional items, else the item's
        // position.
        updatedModifiedItems[targetUncredited.id] = ModifiedItem.ManualProductMatch(
            targetUncredited.id,
            action.selectedProduct,
            if (targetUncredited.hasFractionalQuantity()) 1 else targetUncredited.position,
        )

        stateStream.accept(
            ReportMissingEarningsState.UpdateAdapterAndModifiedItems(
                transformer.buildReportItems(
                    action.creditedItems,
                    action.uncreditedItems,
                    updatedModifiedItems,
                    action.addMessageSwitchRow,
                    action.shouldShowMessage,
                ),
                updatedModifiedItems,
            ),
        )

        stateStream.accept(
            ReportMissingEarningsState.ShowSubmitButton(
                shouldSubmitButtonBeActive(
                    modifiedItems = updatedModifiedItems,
                    addMessageSwitchRow = action.addMessageSwitchRow,
                ),
            ),
        )
    }

    /**
     * Applies a new quantity. The item's kind, and any match it already has, decide whether the
     * edit is kept, replaced or dropped.
     */
    private fun handleReturnFromQuantityEdit(action: ReportMissingEarningsAction.ReturnedFromQuantityEdit) {
        val baseItem = getBaseReceiptLineItem(
            action.originalId,
            action.creditedItems,
            action.uncreditedItems,
        )
        val modifiedItem = action.modifiedItems[action.originalId]
        val updatedModifiedItems = LinkedHashMap(action.modifiedItems)

        // Order matters: the lookup already picked the credited item on an id clash, so the
        // credited rule applies then.
        when (baseItem) {
            is ReceiptLineItem -> {
                // An edit back to the printed quantity drops the correction. Fractional items
                // always keep one, even when the numbers match. For example, position 2 edited to
                // 2 is removed, but a fractional item edited to its position stays.
                if (baseItem.position == action.newQuantity && !baseItem.hasFractionalQuantity()) {
                    updatedModifiedItems.remove(action.originalId)
                    analyticsService.trackMissedEarningsRemoveModifiedItem(action.missedEarningsIds)
                } else {
                    analyticsService.trackMissedEarningsQuantityCorrection(action.missedEarningsIds)
                    updatedModifiedItems[action.originalId] = ModifiedItem.QuantityCorrection(
                        action.originalId,
                        baseItem.name,
                        action.newQuantity,
                    )
                }
            }

            is UncreditedReceiptLineItem -> {
                // For an uncredited item, only a match carries a quantity. A stray
                // QuantityCorrection is dropped.
                when (modifiedItem) {
                    is ModifiedItem.BarcodeScanMatch -> {
                        updatedModifiedItems[action.originalId] =
                            modifiedItem.copy(quantity = action.newQuantity)
                    }

                    is ModifiedItem.ManualProductMatch -> {
                        updatedModifiedItems[action.originalId] =
                            modifiedItem.copy(quantity = action.newQuantity)
                    }

                    is ModifiedItem.QuantityCorrection -> updatedModifiedItems.remove(action.originalId)
                    // An uncredited item with no match has nothing to edit. The method returns
                    // before any state is sent, so the list and button stay as they were.
                    null -> return
                }
            }

            else -> updatedModifiedItems.remove(action.originalId)
        }

        // Every branch that gets this far sends the rebuilt list first, then the button state.
        stateStream.accept(
            ReportMissingEarningsState.UpdateAdapterAndModifiedItems(
                transformer.buildReportItems(
                    action.creditedItems,
                    action.uncreditedItems,
                    updatedModifiedItems,
                    action.addMessageSwitchRow,
                    action.shouldShowMessage,
                ),
                updatedModifiedItems,
            ),
        )

        stateStream.accept(
            ReportMissingEarningsState.ShowSubmitButton(
                shouldSubmitButtonBeActive(
                    updatedModifiedItems,
                    action.addMessageSwitchRow,
                ),
            ),
        )
    }

    private fun handleReturnedFromBarcodePrompt(action: ReportMissingEarningsAction.ReturnedFromBarcodePrompt) {
        // Only manual matches are passed on as earlier choices. Barcode matches and quantity
        // corrections are left out.
        val previouslySelectedProducts = action.modifiedItems
            .values
            .filterIsInstance<ModifiedItem.ManualProductMatch>()
            .map { it.matchedProduct }

        stateStream.accept(
            when (val result = action.result) {
                is BarcodePromptResult.MatchManuallyResult ->
                    ReportMissingEarningsState.NavigateToManualMatch(
                        result.uncreditedId,
                        previouslySelectedProducts,
                    )

                is BarcodePromptResult.ScanBarcodeResult ->
                    ReportMissingEarningsState.NavigateToBarcodeScanner(
                        result.uncreditedId,
                        previouslySelectedProducts,
                    )
            },
        )
    }

    private fun handleReturnedFromBarcodeScannerFailure(action: ReportMissingEarningsAction.ReturnedFromBarcodeScannerFailure) {
        stateStream.accept(
            ReportMissingEarningsState.ShowItemNotRecognizedDialog(action.uncreditedIdToMatch),
        )
    }

}
