/*
 * Converts actions from the report-missing-earnings screen into a stream of screen states. Each
 * action carries the current credited, uncredited and modified item maps, so the handlers keep no
 * screen data of their own between calls. Most handlers copy the modified-items map and apply one
 * change to the copy. They then rebuild the adapter list through the item builder and emit a
 * submit-button state computed from that same copy. Submitting first fetches stored scan results
 * and applies line corrections when any claim exists, then posts the report. A failed fetch or
 * correction step is logged, and the report is posted without an updated receipt; the network
 * chains run on the IO scheduler and are added to the shared composite disposable.
 */
package com.tornedex.btfe.missingearnings.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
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
import com.microblink.core.ScanResults
import com.tornedex.btfe.blinkbase.extensions.toReceipt
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.service.BlinkModification
import com.tornedex.btfe.missingearnings.service.MissedEarningsRepository
import com.tornedex.btfe.missingearnings.service.ScanLookupResult
import com.tornedex.btfe.missingearnings.transformer.MissingEarningsItemBuilder
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.AddMessageSwitchRow
import com.tornedex.btfe.missingearnings.ui.fragment.BarcodePromptResult
import com.tornedex.btfe.missingearnings.ui.fragment.ItemNotRecognizedDialogFragment
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.Identifiable
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.Retailer
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.network.request.BarcodeProduct
import com.tornedex.btfe.network.request.BarcodeScanProductClaim
import com.tornedex.btfe.network.request.ManualProductClaim
import com.tornedex.btfe.network.request.OriginalProduct
import com.tornedex.btfe.network.request.QuantityCorrectionClaim
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.service.analytics.TransactionType
import com.tornedex.btfe.service.http.BoxTopsApiService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

// Turns report-missing-earnings actions into screen states.
class ReportMissingEarningsProcessor(
    internal val analyticsService: AnalyticsService,
    private val missedEarningsRepository: MissedEarningsRepository,
    private val boxTopsApiService: BoxTopsApiService,
    private val resources: Resources,
    private val transformer: MissingEarningsItemBuilder,
    lifeCycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<ReportMissingEarningsProcessor.ReportMissingEarningsAction>(
    lifeCycle,
    subscriptions,
) {

    /**
     * Each of the 21 action subtypes has exactly one branch here, so adding a subtype needs a new
     * branch. Most handlers emit one or more states on stateStream. LaunchingBarcodeScanner and
     * ExitingAfterSuccessfulReport only record analytics, and SubmitButtonClicked emits its final
     * state later from a background subscription.
     */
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

    /**
     * The response mapper lives here so the submit chain can pass it as a plain function reference
     * to map.
     */
    companion object {
        private const val BOX_TOP_VALUE = 0.1

        /**
         * Success becomes ProcessingComplete with the updated report body. Unauthorized,
         * ServiceError and NetworkError each become ShowError with the binding built by toBinding.
         * Exceptions raised by the request never reach this mapping; onErrorReturn in the submit
         * chain handles them.
         */
        fun mapMissingEarningsResponse(response: NetworkResponse<EarningsReport>): ReportMissingEarningsState =
            when (response) {
                is NetworkResponse.Success -> ReportMissingEarningsState.ProcessingComplete(response.body)
                is NetworkResponse.Unauthorized -> ReportMissingEarningsState.ShowError(response.toBinding())
                is NetworkResponse.ServiceError -> ReportMissingEarningsState.ShowError(response.toBinding())
                is NetworkResponse.NetworkError -> ReportMissingEarningsState.ShowError(response.toBinding())
            }
    }

    /**
     * True only when the row exists, the switch is active and the text has a non-whitespace
     * character. For example, an active switch holding "   " gives false, so whitespace alone
     * never enables submit.
     */
    private fun checkAddMessageSwitchForSubmit(messageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?): Boolean {
        return messageSwitchRow != null && messageSwitchRow.active && messageSwitchRow.messageValue.isNotBlank()
    }

    /**
     * The credited map is checked first, so an id present in both maps resolves to the credited
     * line. The result is null when neither map has the id; the callers handle that differently,
     * since CreditedRowClicked returns early and ReturnedFromQuantityEdit falls into its else
     * branch.
     */
    private fun getBaseReceiptLineItem(
        id: String,
        creditedItems: Map<String, ReceiptLineItem>,
        uncreditedItems: Map<String, UncreditedReceiptLineItem>,
    ): Identifiable? = creditedItems[id] ?: uncreditedItems[id]

    /**
     * Analytics fire only when the switch turns on; turning it off records nothing.
     */
    private fun handleAddMessageToggled(action: ReportMissingEarningsAction.AddMessageToggled) {
        if (action.isActive) {
            analyticsService.trackMissedEarningsAddMessage(action.missedEarningsIds)
        }

        // The new list comes from the adapter list in the action, not from the item maps, so the
        // modified-items map is untouched and only UpdateAdapterItems is emitted.
        val newItems = transformer.addNoteIfPresent(action.currentList)

        stateStream.accept(
            ReportMissingEarningsState.UpdateAdapterItems(newItems),
        )

        // This state is emitted after the list update. Turning the switch on asks for focus on the
        // message field; turning it off recomputes the submit button.
        stateStream.accept(
            if (action.isActive) {
                ReportMissingEarningsState.FocusMessageField
            } else {
                // When the switch is off, the button state comes from whether any credited row in
                // the rebuilt list is marked pending, not from shouldSubmitButtonBeActive.
                val hasPending = newItems.any { it is ReportMissingEarningsAdapterItem.CreditedRow && it.pending }
                ReportMissingEarningsState.ShowSubmitButton(hasPending)
            },
        )
    }

    /**
     * Uses the same rule as the submit button. If there are modifications, or an active non-blank
     * message, a discard confirmation is shown; otherwise the report is cancelled at once. The
     * user confirms the discard by sending ConfirmExit.
     */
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

    /**
     * These strings come from the app-level R class, not the module's own R.
     */
    private fun handleCameraPermissionsDenied(action: ReportMissingEarningsAction.CameraPermissionsDenied) {
        val title = resources.getString(com.tornedex.btfe.R.string.enable_camera_notification_title)
        val message = resources.getString(com.tornedex.btfe.R.string.enable_camera_notification_message)

        // The dialog carries two ready-made follow-up actions. DialogMatchManually keeps the same
        // uncredited id and previously matched products, so choosing it leads straight to manual
        // matching; DialogOpenSettings leads to the app settings screen.
        stateStream.accept(
            ReportMissingEarningsState.ShowPermissionsRequiredDialog(
                SubmissionError.CustomError(title, message),
                ReportMissingEarningsAction.DialogMatchManually(
                    action.uncreditedIdToMatch,
                    action.previouslyMatchedProducts,
                ),
                ReportMissingEarningsAction.DialogOpenSettings,
            ),
        )
    }

    /**
     * The discard is tracked before CancelReport is emitted.
     */
    private fun handleConfirmExit(action: ReportMissingEarningsAction.ConfirmExit) {
        analyticsService.trackMissedEarningsReportDiscarded(action.missedEarningsIds)

        stateStream.accept(ReportMissingEarningsState.CancelReport)
    }

    /**
     * An id missing from both maps ends the handler with no state emitted.
     */
    private fun handleCreditedRowClicked(action: ReportMissingEarningsAction.CreditedRowClicked) {
        val baseItem = getBaseReceiptLineItem(
            action.clickedId,
            action.creditedItems,
            action.uncreditedItems,
        ) ?: return
        // The current amount comes from an existing modification, else it falls back to the item's
        // position. For example, position 2 with a modification of quantity 5 gives
        // NavigateToQuantityEdit(id, 2, 5); with no modification it gives (id, 2, 2).
        val modifiedAmount = action.modifiedItems[baseItem.id]?.quantity ?: baseItem.position

        stateStream.accept(
            ReportMissingEarningsState.NavigateToQuantityEdit(
                baseItem.id,
                baseItem.position,
                modifiedAmount,
            ),
        )
    }

    /**
     * Passes the dialog's id and product list through unchanged to the manual-match navigation
     * state.
     */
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
     * Analytics only; no state is emitted.
     */
    private fun handleExitingAfterSuccessfulReport(action: ReportMissingEarningsAction.ExitingAfterSuccessfulReport) {
        analyticsService.trackReportMissedEarningsSuccess(
            action.missedEarningsIds,
            action.retailerName,
            action.transactionType,
        )
    }

    /**
     * Analytics only; the scanner itself is opened elsewhere.
     */
    private fun handleLaunchingBarcodeScanner(action: ReportMissingEarningsAction.LaunchingBarcodeScanner) {
        analyticsService.trackMissedEarningsBarCodeScanAttempt(action.missedEarningsIds)
    }

    /**
     * Only re-evaluates the submit button while the message is edited; the list and the
     * modifications stay as they are.
     */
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
     * Works on a copy so that the action's own map stays unchanged and can seed the undo action
     * below.
     */
    private fun handleResettableRowSwiped(action: ReportMissingEarningsAction.ResettableRowSwiped) {
        val modifiedItemsCopy = action.modifiedItems.toMutableMap()
        // removedItem is null when the swiped row had no modification.
        val removedItem = modifiedItemsCopy.remove(action.swipedRowId)

        // The list and the button are re-emitted even when nothing was removed.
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

        // The copy shrinks only when the swiped id had a modification. The announcement is
        // therefore skipped when the row was already in its original state.
        if (modifiedItemsCopy.size < action.modifiedItems.size) {
            stateStream.accept(
                ReportMissingEarningsState.AccessibilityAnnouncement(
                    resources.getString(R.string.report_missing_earnings_accessibility_item_reset),
                ),
            )
        }

        // Undo is offered only for a real removal. It carries a LinkedHashMap copy of the
        // pre-swipe map together with the same item maps and message flags, so
        // UndoModificationReset can rebuild the exact previous list.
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

    /**
     * An id that is not among the uncredited items ends the handler silently, with no analytics
     * and no state.
     */
    private fun handleReturnFromBarcodeScanner(action: ReportMissingEarningsAction.ReturnedFromBarcodeScanner) {
        val targetUncredited = action.uncreditedItems[action.uncreditedId]
            ?: return
        // A retailer without a name is reported to analytics as an empty string.
        analyticsService.trackMissedEarningsBarCodeScanSuccess(
            action.missedEarningsIds,
            action.scannedData.upc,
            action.retailer.name ?: "",
        )
        // LinkedHashMap keeps the insertion order of the existing modifications and leaves the
        // action's map unmodified. A new match for the same id replaces the old entry in place.
        val updatedModifiedItems = LinkedHashMap(action.modifiedItems)
        // Quantity rule: an item with a fractional quantity is claimed as 1, any other item as its
        // position. For example, position 3 without a fractional quantity gives 3.
        updatedModifiedItems[targetUncredited.id] = ModifiedItem.BarcodeScanMatch(
            targetUncredited.id,
            action.scannedData,
            if (targetUncredited.hasFractionalQuantity) 1 else targetUncredited.position,
        )

        // The list is rebuilt from the updated map, and that same map is emitted so the screen can
        // store it for the next action.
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

        // The button is always active here, because the updated map now holds at least this match.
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
     * Mirrors the barcode-scanner return. An unknown uncredited id returns silently, without
     * analytics.
     */
    private fun handleReturnFromManualMatch(action: ReportMissingEarningsAction.ReturnedFromManualMatch) {
        val targetUncredited = action.uncreditedItems[action.uncreditedId]
            ?: return
        analyticsService.trackMissedEarningsManualMatch(action.missedEarningsIds)
        // The chosen product replaces any earlier match for this id, whether it came from a
        // barcode scan or a manual match.
        val updatedModifiedItems = LinkedHashMap(action.modifiedItems)
        updatedModifiedItems[targetUncredited.id] = ModifiedItem.ManualProductMatch(
            targetUncredited.id,
            action.selectedProduct,
            if (targetUncredited.hasFractionalQuantity) 1 else targetUncredited.position,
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
     * baseItem may be null; that case falls into the else branch below and clears any modification
     * for the id.
     */
    private fun handleReturnFromQuantityEdit(action: ReportMissingEarningsAction.ReturnedFromQuantityEdit) {
        val baseItem = getBaseReceiptLineItem(
            action.originalId,
            action.creditedItems,
            action.uncreditedItems,
        )
        // The existing modification, read before the copy is changed, decides how an uncredited
        // line is updated.
        val modifiedItem = action.modifiedItems[action.originalId]
        val updatedModifiedItems = LinkedHashMap(action.modifiedItems)

        when (baseItem) {
            is ReceiptLineItem -> {
                // Setting a credited line back to its position drops the correction, unless the
                // line has a fractional quantity. For example, position 3 edited to 3 removes the
                // entry, while an edit to 4 stores QuantityCorrection(id, name, 4).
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
                // For uncredited lines, only an existing match has its quantity replaced; an
                // existing QuantityCorrection is removed.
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
                    // An uncredited line without any modification ends the handler with no state
                    // emitted, so the edit is dropped.
                    null -> return
                }
            }

            else -> updatedModifiedItems.remove(action.originalId)
        }

        // Every path that reaches this point, removals included, re-emits the list and then the
        // button.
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

    /**
     * Only manual matches contribute products here; barcode matches are not included in the list
     * passed on.
     */
    private fun handleReturnedFromBarcodePrompt(action: ReportMissingEarningsAction.ReturnedFromBarcodePrompt) {
        val previouslySelectedProducts = action.modifiedItems
            .values
            .filterIsInstance<ModifiedItem.ManualProductMatch>()
            .map { it.matchedProduct }

        // Both prompt results carry the uncredited id to match and lead to a navigation state with
        // the same product list.
        stateStream.accept(
            when (val result = action.result) {
                is BarcodePromptResult.MatchManually ->
                    ReportMissingEarningsState.NavigateToManualMatch(
                        result.uncreditedId,
                        previouslySelectedProducts,
                    )

                is BarcodePromptResult.ScanBarcode ->
                    ReportMissingEarningsState.NavigateToBarcodeScanner(
                        result.uncreditedId,
                        previouslySelectedProducts,
                    )
            },
        )
    }

    /**
     * A failed scan only opens the not-recognized dialog; the modified items are not changed.
     */
    private fun handleReturnedFromBarcodeScannerFailure(action: ReportMissingEarningsAction.ReturnedFromBarcodeScannerFailure) {
        stateStream.accept(
            ReportMissingEarningsState.ShowItemNotRecognizedDialog(action.uncreditedIdToMatch),
        )
    }

    /**
     * Collects products in the same way as the barcode-prompt handler, then navigates by the
     * dialog's choice: rescan or match manually.
     */
    private fun handleReturnedFromItemNotRecognizedDialog(action: ReturnedFromItemNotRecognizedDialog) {
        val selectedItems = action.modifiedItems.values.filterIsInstance<ModifiedItem.ManualProductMatch>().map {
            it.matchedProduct
        }

        when (val result = action.result) {
            is ItemNotRecognizedDialogFragment.ItemNotRecognizedResult.RescanBarcode -> {
                stateStream.accept(NavigateToBarcodeScanner(result.uncreditedId, selectedItems))
            }
            is ItemNotRecognizedDialogFragment.ItemNotRecognizedResult.MatchManually -> {
                stateStream.accept(NavigateToManualMatch(result.uncreditedId, selectedItems))
            }
        }
    }

    /**
     * ShowProcessing is emitted synchronously, before any asynchronous work, so the screen shows
     * progress before the final ProcessingComplete or ShowError arrives.
     */
    private fun handleSubmitButtonClicked(action: SubmitButtonClicked) {
        stateStream.accept(ShowProcessing)
        val quantityCorrections = action.modifications.values.filterIsInstance<ModifiedItem.QuantityCorrection>()
        val barcodeCorrections = action.modifications.values.filterIsInstance<ModifiedItem.BarcodeScanMatch>()
        val manualProductCorrections = action.modifications.values.filterIsInstance<ModifiedItem.ManualProductMatch>()

        // When none of the three claim kinds is present, there is nothing to apply to the scan, so
        // the report is posted at once without an updated receipt.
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
            // Loads the stored scan results for the receipt on the IO scheduler. On success the
            // corrections are applied before posting.
            missedEarningsRepository.fetchResults(action.blinkReceiptId)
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
                        // A failed fetch does not stop the report: the error is logged and the
                        // report is posted without scan results.
                        Timber.e(it)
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

    /**
     * An unknown id emits nothing.
     */
    private fun handleUncreditedRowClicked(action: UncreditedRowClicked) {
        val clickedItem = action.uncreditedItems[action.clickedId] ?: return
        // Eligible lines open the barcode prompt. Ineligible lines get a dialog with module
        // strings, and no modification is made.
        val state = if (clickedItem.isMissedEarningsEligible) {
            ShowBarcodePrompt(action.clickedId)
        } else {
            val title = resources.getString(R.string.report_missing_earnings_title_default)
            val message = resources.getString(R.string.report_missing_earnings_upcineligible_message)
            ShowDisabledDialog(SubmissionError.CustomError(title, message))
        }
        stateStream.accept(state)
    }

    /**
     * Restores the map captured before the swipe and recomputes the list and the button from it.
     */
    private fun handleUndoModificationReset(action: UndoModificationReset) {
        val items = transformer.buildReportItems(
            action.creditedItems,
            action.uncreditedItems,
            action.originalModificationList,
            action.addMessageSwitchRow,
            action.shouldShowMessage
        )
        stateStream.accept(UpdateAdapterAndModifiedItems(items, action.originalModificationList))
        stateStream.accept(ShowSubmitButton(shouldSubmitButtonBeActive(action.originalModificationList, action.addMessageSwitchRow)))
    }

    /**
     * Initial render: builds the list from the maps supplied by the screen and echoes the
     * modifications back, then sets the button.
     */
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

    /**
     * Turns each claim into a BlinkModification keyed by the original line name, then applies them
     * to the scan results. Barcode matches carry the scanned UPC, brand and name. Manual matches
     * carry only the product's representativeUPC. Quantity corrections carry only the new
     * quantity. Claims whose original id is missing from their map are dropped, and getValue
     * cannot throw because of those filters.
     */
    @Suppress("NestedBlockDepth")
    internal fun performBlinkCorrections(
        receiptId: String,
        blinkResults: ScanResults,
        creditedItems: Map<String, ReceiptLineItem>,
        uncreditedItems: Map<String, UncreditedReceiptLineItem>,
        modifications: Map<String, ModifiedItem>,
        addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?
    ) {
        val blinkBarcodeCorrections = modifications.values.filterIsInstance<ModifiedItem.BarcodeScanMatch>()
            .filter { uncreditedItems.containsKey(it.originalId) }
            .map {
                val uncredited = uncreditedItems.getValue(it.originalId)
                BlinkModification(
                    originalLineName = uncredited.name,
                    productQuantity = it.quantity,
                    upc = it.scannedData.upc,
                    brand = it.scannedData.brand,
                    newProductName = it.scannedData.name
                )
            }
        val blinkManualCorrections = modifications.values.filterIsInstance<ModifiedItem.ManualProductMatch>()
            .filter { uncreditedItems.containsKey(it.originalId) }
            .map {
                val uncredited = uncreditedItems.getValue(it.originalId)
                BlinkModification(
                    originalLineName = uncredited.name,
                    productQuantity = it.quantity,
                    upc = it.matchedProduct.representativeUPC,
                    brand = null,
                    newProductName = null
                )
            }
        val blinkQuantityCorrections = modifications.values.filterIsInstance<ModifiedItem.QuantityCorrection>()
            .filter { creditedItems.containsKey(it.originalId) }
            .map {
                val credited = creditedItems.getValue(it.originalId)
                BlinkModification(
                    originalLineName = credited.name,
                    productQuantity = it.quantity,
                    upc = null,
                    brand = null,
                    newProductName = null
                )
            }

        // The list order is barcode matches, then manual matches, then quantity corrections,
        // regardless of the order in the modifications map.
        val blinkModifications = mutableListOf<BlinkModification>().apply {
            addAll(blinkBarcodeCorrections)
            addAll(blinkManualCorrections)
            addAll(blinkQuantityCorrections)
        }

        // Whatever the correction step returns is sent as the updated receipt.
        missedEarningsRepository.applyCorrections(blinkResults, blinkModifications)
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
                    // A failed correction is logged, and the report is still posted, without an
                    // updated receipt.
                    Timber.e(it)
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
     * True when there is at least one modification, or when the message switch is active with
     * non-blank text. A message-only report can therefore be submitted.
     */
    private fun shouldSubmitButtonBeActive(
        modifiedItems: Map<String, ModifiedItem>,
        addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?
    ): Boolean = modifiedItems.isNotEmpty() || checkAddMessageSwitchForSubmit(addMessageSwitchRow)

    /**
     * Builds the three claim lists and a minimum expected value, then posts the report. The
     * response is mapped to a state and pushed straight into stateStream.
     */
    @Suppress("NestedBlockDepth")
    private fun submitMissedEarningsReport(
        receiptId: String,
        blinkResults: ScanResults?,
        creditedItems: Map<String, ReceiptLineItem>,
        uncreditedItems: Map<String, UncreditedReceiptLineItem>,
        modifications: Map<String, ModifiedItem>,
        addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?
    ) {
        // An active switch sends its text even when blank; an inactive or absent switch sends
        // null.
        val message = addMessageSwitchRow?.takeIf {
            it.active
        }?.messageValue

        // Accumulated as a side effect inside the map lambdas below. Each map runs eagerly, so the
        // total is complete before the minimum is computed.
        var totalClaimedQuantity = 0.0
        // Each claim list becomes null instead of empty through takeIf, so a kind with no claims
        // is sent as null.
        val barcodeClaims = modifications.values.filterIsInstance<ModifiedItem.BarcodeScanMatch>()
            .filter { uncreditedItems.containsKey(it.originalId) }
            .map {
                val uncredited = uncreditedItems.getValue(it.originalId)
                totalClaimedQuantity += it.quantity

                BarcodeScanProductClaim(
                    it.quantity.toDouble(),
                    OriginalProduct(uncredited.id, uncredited.name),
                    BarcodeProduct(it.scannedData.name, it.scannedData.upc)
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
                    it.quantity.toDouble(),
                    OriginalProduct(uncredited.id, uncredited.name),
                    it.matchedProduct
                )
            }.takeIf {
                it.isNotEmpty()
            }
        val quantityCorrections = modifications.values.filterIsInstance<ModifiedItem.QuantityCorrection>()
            .filter { creditedItems.containsKey(it.originalId) }
            .map {
                val credited = creditedItems.getValue(it.originalId)
                // Quantity corrections add only the difference from the credited quantity, which
                // can be negative. For example, a correction from 3 to 5 adds 2, and one from 5 to
                // 1 subtracts 4.
                totalClaimedQuantity += (it.quantity - credited.quantity)

                QuantityCorrectionClaim(
                    it.quantity.toDouble(),
                    OriginalProduct(credited.id, credited.name)
                )
            }.takeIf {
                it.isNotEmpty()
            }

        // Ask for $.10 per claimed item, never less than zero
        val requestedMinimum = totalClaimedQuantity * 0.1
        // Example: a barcode claim of 2, a manual claim of 1 and a correction from 3 to 5 give
        // 5.0, so 0.5 is requested. A single correction from 5 to 1 gives -0.4, which is clamped
        // to 0.0.
        val minimumAmount = if (requestedMinimum < 0) 0.00 else requestedMinimum

        // updatedReceipt is null whenever the scan results are null.
        boxTopsApiService.reportMissingEarnings(
            receiptId = receiptId,
            userNote = message,
            manualProductClaims = productClaims,
            barcodeScanProductClaims = barcodeClaims,
            quantityCorrectionClaims = quantityCorrections,
            updatedReceipt = blinkResults?.toReceipt(),
            missingValue = when (modifications.isEmpty()) {
                // With no modifications, as in a message-only report, no value is requested at
                // all; otherwise even a clamped 0.0 is sent.
                true -> null
                false -> minimumAmount
            }
        )
            .subscribeOn(Schedulers.io())
            .map(ReportMissingEarningsProcessor.Companion::mapMissingEarningsResponse)
            .onErrorReturn {
                // An exception in the request chain is logged and becomes a generic ShowError, so
                // the state stream receives it as a normal state rather than an error.
                Timber.e(it)
                ShowError(SubmissionError.UnknownError)
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Inputs from the screen. Most actions carry full snapshots of the maps, because the processor
     * keeps none between calls.
     */
    sealed class ReportMissingEarningsAction {
        /**
         * currentList is the adapter list as shown, which the item builder reworks for the note
         * row.
         */
        data class AddMessageToggled(
            val isActive: Boolean,
            val currentList: List<ReportMissingEarningsAdapterItem>,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds
        ) : ReportMissingEarningsAction()
    

        data class LaunchingBarcodeScanner(
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds
        ) : ReportMissingEarningsAction()

        /**
         * The three maps are used to find the line and its current quantity for the edit screen.
         */
        data class CreditedRowClicked(
            val clickedId: String,
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
        ) : ReportMissingEarningsAction()

        /**
         * Carries just enough to apply the submit-button rule before deciding whether to confirm
         * the exit.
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

        /**
         * Created inside ShowPermissionsRequiredDialog and dispatched back when the user picks
         * manual matching.
         */
        data class DialogMatchManually(
            val uncreditedIdToMatch: String,
            val previouslyMatchedProducts: List<Product2>
        ) : ReportMissingEarningsAction()

        /**
         * Its id and product list are copied into the DialogMatchManually carried by the
         * permissions dialog.
         */
        data class CameraPermissionsDenied(
            val uncreditedIdToMatch: String,
            val previouslyMatchedProducts: List<Product2>
        ) : ReportMissingEarningsAction()
        data object DialogOpenSettings : ReportMissingEarningsAction()
    

        /**
         * messageSwitchRow and shouldShowMessage are passed unchanged to the item builder for the
         * first render.
         */
        data class OnViewCreated(
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
            val messageSwitchRow: AddMessageSwitchRow?,
            val shouldShowMessage: Boolean,
        ) : ReportMissingEarningsAction()

        data class MessageUpdated(val modifiedItems: Map<String, ModifiedItem>, val addMessageSwitchRow: AddMessageSwitchRow?) :
            ReportMissingEarningsAction()

        /**
         * swipedRowId is looked up as a key in modifiedItems; the remaining fields rebuild the
         * list and the undo action.
         */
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
         * Takes a LinkedHashMap, unlike most other actions, which take a Map.
         */
        data class ReturnedFromBarcodePrompt(val modifiedItems: LinkedHashMap<String, ModifiedItem>, val result: BarcodePromptResult) :
            ReportMissingEarningsAction()
    

        data class ReturnedFromItemNotRecognizedDialog(
            val modifiedItems: Map<String, ModifiedItem>,
            val result: ItemNotRecognizedDialogFragment.ItemNotRecognizedResult
        ) : ReportMissingEarningsAction()

        /**
         * scannedData supplies the UPC, brand and name that later go into the scan correction and
         * the barcode claim.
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
            val retailer: Retailer
        ) : ReportMissingEarningsAction()

        data class ReturnedFromBarcodeScannerFailure(
            val uncreditedIdToMatch: String,
            val modifiedItems: Map<String, ModifiedItem>
        ) : ReportMissingEarningsAction()

        /**
         * selectedProduct becomes the matched product and is later sent as-is inside the
         * ManualProductClaim.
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
    

        data class UncreditedRowClicked(
            val clickedId: String,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>
        ) : ReportMissingEarningsAction()

        /**
         * newQuantity replaces the quantity of an existing match, or becomes a QuantityCorrection
         * for a credited line.
         */
        data class ReturnedFromQuantityEdit(
            val originalId: String,
            val newQuantity: Int,
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifiedItems: Map<String, ModifiedItem>,
            val addMessageSwitchRow: AddMessageSwitchRow?,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
            val shouldShowMessage: Boolean
        ) : ReportMissingEarningsAction()

        /**
         * receiptId identifies the report sent to the API, while blinkReceiptId is used only to
         * fetch the stored scan results.
         */
        data class SubmitButtonClicked(
            val receiptId: String,
            val blinkReceiptId: String,
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val modifications: Map<String, ModifiedItem>,
            val addMessageSwitchRow: AddMessageSwitchRow?,
            val shouldShowMessage: Boolean,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
        ) : ReportMissingEarningsAction()
    

        /**
         * originalModificationList is the full pre-swipe map, restored as-is.
         */
        data class UndoModificationReset(
            val creditedItems: Map<String, ReceiptLineItem>,
            val uncreditedItems: Map<String, UncreditedReceiptLineItem>,
            val originalModificationList: Map<String, ModifiedItem>,
            val addMessageSwitchRow: ReportMissingEarningsAdapterItem.AddMessageSwitchRow?,
            val shouldShowMessage: Boolean
        ) : ReportMissingEarningsAction()

    
    }

    /**
     * Outputs consumed by the screen, emitted through stateStream.
     */
    sealed class ReportMissingEarningsState {
        data class NavigateToBarcodeScanner(
            val uncreditedIdToMatch: String,
            val previouslyMatchedProducts: List<Product2>
        ) : ReportMissingEarningsState()

        data class ShowBarcodePrompt(
            val uncreditedId: String
        ) : ReportMissingEarningsState()

        /**
         * originalQuantity is the line's position value, and currentQuantity is the modified
         * quantity if one exists.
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

        data object FocusMessageField : ReportMissingEarningsState()

        /**
         * Text for the screen to announce, emitted after a modification is removed by a swipe.
         */
        data class AccessibilityAnnouncement(val message: String) : ReportMissingEarningsState()

        data class ShowDisabledDialog(val binding: SubmissionError
        ) : ReportMissingEarningsState()

        data object NavigateToAppSettings : ReportMissingEarningsState()

        /**
         * updatedReport is the response body returned by a successful submission.
         */
        data class ProcessingComplete(
            val updatedReport: EarningsReport
        ) : ReportMissingEarningsState()

        data object CancelReport : ReportMissingEarningsState()
    

        data class ShowError(val binding: SubmissionError) : ReportMissingEarningsState()

        data class ShowExitConfirmationDialog(val dialogBinding: SubmissionError) :
            ReportMissingEarningsState()

        data class ShowItemIneligibleDialog(val dialogBinding: SubmissionError) :
            ReportMissingEarningsState()

        data class ShowItemNotRecognizedDialog(val uncreditedIdToMatch: String) :
            ReportMissingEarningsState()

        /**
         * Holds the dialog text together with the two actions to dispatch for its buttons.
         */
        data class ShowPermissionsRequiredDialog(
            val dialogBinding: SubmissionError,
            val matchManuallyAction: ReportMissingEarningsAction.DialogMatchManually,
            val openSettingsAction: ReportMissingEarningsAction.DialogOpenSettings
        ) : ReportMissingEarningsState()

        data object ShowProcessing : ReportMissingEarningsState()

        data class ShowSubmitButton(val isSubmitActive: Boolean) : ReportMissingEarningsState()

        /**
         * undoAction is dispatched back unchanged if the user taps undo.
         */
        data class ShowUndoSnackbar(val undoAction: ReportMissingEarningsAction.UndoModificationReset) :
            ReportMissingEarningsState()

        /**
         * Carries both the new list and the map it was built from, so the screen can keep the two
         * in step.
         */
        data class UpdateAdapterAndModifiedItems(
            val newAdapterList: List<ReportMissingEarningsAdapterItem>,
            val newModifiedItemsMap: Map<String, ModifiedItem>
        ) : ReportMissingEarningsState()

        /**
         * Updates only the list; the modified-items map the screen holds stays valid.
         */
        data class UpdateAdapterItems(val newAdapterList: List<ReportMissingEarningsAdapterItem>) :
            ReportMissingEarningsState()
    
    }
}
