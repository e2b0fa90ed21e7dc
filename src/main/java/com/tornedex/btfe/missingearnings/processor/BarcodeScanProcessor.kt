/*
 * Turns screen and scanner-library actions into screen states, which it pushes onto the inherited
 * stateStream. Most actions map straight to one state. A detected barcode first emits
 * ShowProcessing. It then resolves the UPC through ProductLookup on the io scheduler and emits one
 * result state, chosen by whether the scan is a product search. Creating the view starts a timer
 * that emits ShowCantFindBarcode after ten seconds, unless a detected barcode disposes the timer
 * first. Both async chains are added to the shared subscriptions container.
 */
package com.tornedex.btfe.missingearnings.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.missingearnings.service.ProductLookup
import com.tornedex.btfe.missingearnings.service.ScanLookupResult
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Processor of the Barcode Scanner, determines the
 * correct state based on the interactions on the View
 */
class BarcodeScanProcessor(
    private val analyticsService: AnalyticsService,
    private val productLookup: ProductLookup,
    lifeCycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<BarcodeScanProcessor.BarcodeScanAction>(lifeCycle, subscriptions) {

    companion object {
        /**
         * Delay in seconds between ViewCreated and the ShowCantFindBarcode hint.
         */
        private const val CANT_FIND_BARCODE_DELAY = 10L
    }

    /**
     * Holds the most recently started hint timer, or null before any ViewCreated, so that barcode
     * detection can cancel the hint.
     */
    private var cantFindBarcodeDisposable: Disposable? = null

    /**
     * Because BarcodeScanAction is sealed, this when must cover every subclass, so adding an
     * action forces a branch here.
     */
    override fun handleAction(action: BarcodeScanAction) {
        when (action) {
            is BarcodeScanAction.CancelButtonClicked -> handleCancelButtonClicked()
            is BarcodeScanAction.LibraryDetectedBarcode -> handleLibraryDetectedBarcode(action)
            is BarcodeScanAction.LibraryPaused -> handleLibraryPaused()
            is BarcodeScanAction.LibraryToggledTorch -> handleLibraryToggledTorch(action)
            is BarcodeScanAction.ScanAnotherProductClicked -> handleScanAnotherProduct()
            is BarcodeScanAction.ViewCreated -> handleViewCreated(action)
            is BarcodeScanAction.ToggleTorchButtonClicked -> handleToggleTorchButtonClicked()
        }
    }

    private fun handleCancelButtonClicked() {
        stateStream.accept(BarcodeScanState.CloseBarcodeScanner)
    }

    private fun handleLibraryDetectedBarcode(action: BarcodeScanAction.LibraryDetectedBarcode) {
        // Cancels the pending hint first so it cannot appear after a scan. The ?. call does
        // nothing when no timer was started.
        cantFindBarcodeDisposable?.dispose()
        stateStream.accept(BarcodeScanState.ShowProcessing)
        // A blank UPC, whether empty or whitespace only, skips the lookup and reports the item as
        // not recognized at once.
        if (action.upc.isBlank()) {
            stateStream.accept(BarcodeScanState.ReturnItemNotRecognized(action.uncreditedIdToMatch))
            return
        }
        // Maps the lookup result by scan mode. For ScannedData with isProductSearch true, it emits
        // ShowProductFoundBottomSheet and drops the data. With isProductSearch false, it emits
        // ReturnScannedData, carrying the result and the id.
        productLookup.lookupByUpc(action.upc)
            .subscribeOn(Schedulers.io())
            .map { result ->
                when (result) {
                    is ScanLookupResult.ScannedData ->
                        if (action.isProductSearch) BarcodeScanState.ShowProductFoundBottomSheet
                        else BarcodeScanState.ReturnScannedData(result, action.uncreditedIdToMatch)
                    ScanLookupResult.DoesNotParticipate ->
                        if (action.isProductSearch) BarcodeScanState.ShowProductNotFoundBottomSheet
                        else BarcodeScanState.ReturnItemNotRecognized(action.uncreditedIdToMatch)
                }
            }
            .onErrorReturn {
                // Any lookup error is logged and turned into ReturnItemNotRecognized, so
                // stateStream receives a state instead of an error.
                Timber.e(it)
                BarcodeScanState.ReturnItemNotRecognized(action.uncreditedIdToMatch)
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleLibraryPaused() {
        // A paused library is shown as having its torch off.
        stateStream.accept(BarcodeScanState.DisplayTorchState(false))
    }

    private fun handleLibraryToggledTorch(action: BarcodeScanAction.LibraryToggledTorch) {
        stateStream.accept(BarcodeScanState.DisplayTorchState(action.isTorchActive))
    }

    private fun handleScanAnotherProduct() {
        // Records the analytics event before the scanner is restarted.
        analyticsService.trackScanAnotherProduct()
        stateStream.accept(BarcodeScanState.RestartBarcodeScanner)
    }

    private fun handleToggleTorchButtonClicked() {
        // Emits a request, not a torch state. DisplayTorchState is emitted only when the library
        // reports back through LibraryPaused or LibraryToggledTorch.
        stateStream.accept(BarcodeScanState.AskLibraryToToggleTorch)
    }

    private fun handleViewCreated(action: BarcodeScanAction.ViewCreated) {
        // The timer emits the hint once after CANT_FIND_BARCODE_DELAY. Its handle is kept so that
        // handleLibraryDetectedBarcode can dispose it.
        cantFindBarcodeDisposable = Single.just(BarcodeScanState.ShowCantFindBarcode)
            .delay(CANT_FIND_BARCODE_DELAY, TimeUnit.SECONDS)
            .doAfterSuccess {
                // Tracking happens only after the hint has actually been emitted, and only when
                // ids were supplied. The default null skips it.
                action.missedEarningsIds?.let {
                    analyticsService.trackMissedEarningsBarCodeScanTooltip(it)
                }
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Representation of all actions that can occur within
     * the BarcodeScan screen. The actions of this sealed class can either
     * be triggered via the user interacting with the screen or by the
     * barcode scanning library.
     */
    sealed class BarcodeScanAction {
        data object CancelButtonClicked : BarcodeScanAction()

        /**
         * isProductSearch chooses between the bottom-sheet states and the Return states.
         * uncreditedIdToMatch is copied unchanged into the Return states.
         */
        data class LibraryDetectedBarcode(
            val upc: String,
            val isProductSearch: Boolean,
            val uncreditedIdToMatch: String
        ) : BarcodeScanAction()

        data object LibraryPaused : BarcodeScanAction()

        data class LibraryToggledTorch(
            val isTorchActive: Boolean
        ) : BarcodeScanAction()

        data object ScanAnotherProductClicked : BarcodeScanAction()

        data object ToggleTorchButtonClicked : BarcodeScanAction()

        /**
         * missedEarningsIds defaults to null, which disables the tooltip analytics in
         * handleViewCreated.
         */
        data class ViewCreated(val missedEarningsIds: ReportMissingEarningsAnalyticsIds? = null) : BarcodeScanAction()
    }

    /**
     * Representation of all states that the BarcodeScan screen can be in.
     * The states specified within this sealed class enable show/hiding certain UI
     * elements.
     */
    sealed class BarcodeScanState {
        data object AskLibraryToToggleTorch : BarcodeScanState()

        data object CloseBarcodeScanner : BarcodeScanState()

        data class DisplayTorchState(
            val isTorchActive: Boolean
        ) : BarcodeScanState()

        /**
         * Emitted only for a successful lookup outside product-search mode.
         */
        data class ReturnScannedData(
            val scannedData: ScanLookupResult.ScannedData,
            val uncreditedIdToMatch: String
        ) : BarcodeScanState()

        /**
         * Emitted for a blank UPC, a non-participating product outside product-search mode, or any
         * lookup error.
         */
        data class ReturnItemNotRecognized(
            val uncreditedIdToMatch: String
        ) : BarcodeScanState()

        data object RestartBarcodeScanner : BarcodeScanState()

        data object ShowCantFindBarcode : BarcodeScanState()

        data object ShowProcessing : BarcodeScanState()

        data object ShowProductNotFoundBottomSheet : BarcodeScanState()

        data object ShowProductFoundBottomSheet : BarcodeScanState()
    }
}
