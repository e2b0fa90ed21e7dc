/*
 * Hosts a camera barcode scanner and turns its events and the cancel and torch button clicks into
 * actions pushed onto actionStream, then renders each state handed back to handleStateChanges. A
 * scan moves the screen into a processing mode that pauses the scanner and blocks back presses
 * until a result sheet appears or the activity returns a result. Results go back to the launching
 * activity through setResult codes 100, 101 or 102, with the uncredited item id as an extra. The
 * activity must be started with an "activityData" extra, as the companion start method does.
 */
package com.tornedex.btfe.missingearnings.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tornedex.btfe.R.color
import com.tornedex.btfe.R.drawable
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.missingearnings.R.string
import com.tornedex.btfe.missingearnings.databinding.ActivityBarcodeScanBinding
import com.tornedex.btfe.missingearnings.di.MissingEarningsComponent
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction.CancelButtonClicked
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction.LibraryDetectedBarcode
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction.LibraryPaused
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction.LibraryToggledTorch
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction.ScanAnotherProductClicked
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction.ToggleTorchButtonClicked
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanAction.ViewCreated
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.AskLibraryToToggleTorch
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.CloseBarcodeScanner
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.DisplayTorchState
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.RestartBarcodeScanner
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.ReturnItemNotRecognized
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.ReturnScannedData
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.ShowCantFindBarcode
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.ShowProcessing
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.ShowProductFoundBottomSheet
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor.BarcodeScanState.ShowProductNotFoundBottomSheet
import com.tornedex.btfe.missingearnings.ui.base.BaseMissingEarningsActivity
import com.tornedex.btfe.missingearnings.ui.view.BarcodeScanner
import com.tornedex.btfe.missingearnings.ui.view.ProductLookupResult
import com.tornedex.btfe.missingearnings.ui.view.ScanResultDialog
import com.tornedex.btfe.navigation.intent.BarcodeScanNavigator.MissingEarningsArguments
import com.tornedex.btfe.navigation.intent.BarcodeScanNavigator.MissingEarningsArguments.ReportMissingItems
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class BarcodeScanActivity : BaseMissingEarningsActivity<ActivityBarcodeScanBinding, BarcodeScanState, BarcodeScanAction>() {

    /**
     * Resolved lazily on first read, which is updateLabel during onCreate; if the extra is absent,
     * that first read throws and the screen never finishes creating.
     */
    private val activityData: MissingEarningsArguments by lazy {
        // On API 33 and up, the typed getParcelable overload is used; older versions fall back to
        // the untyped call.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            intent.extras?.getParcelable("activityData", MissingEarningsArguments::class.java)
        } else {
            intent.extras?.getParcelable("activityData")
        }
        args ?: throw IllegalStateException("Couldn't find a ${MissingEarningsArguments::class.java.simpleName}.Did you use the startActivityForResult() method?")
    }

    private var bottomSheet: ScanResultDialog? = null

    /**
     * Maps each state to a single UI effect; four of the states end the activity, and two of those
     * also set a result.
     */
    override fun handleStateChanges(state: BarcodeScanState) {
        when (state) {
            is CloseBarcodeScanner -> finish()
            is AskLibraryToToggleTorch -> toggleScannerTorch()
            is ShowCantFindBarcode -> showCantFindBarcode()
            is ShowProcessing -> showProcessing()
            ShowProductFoundBottomSheet -> showProductFoundSheet()
            ShowProductNotFoundBottomSheet -> showProductNotFoundSheet()
            RestartBarcodeScanner -> returnRestarted()
            is DisplayTorchState -> updateTorchButton(state)
            is ReturnScannedData -> returnScannedData(state)
            is ReturnItemNotRecognized -> returnItemNotRecognized(state)
        }
    }

    /**
     * Code 102 carries no intent, so the caller gets only the code.
     */
    private fun returnRestarted() {
        setResult(102)

        finish()
    }

    /**
     * Code 100 returns both the id to match and the scanned data, under the keys
     * "uncredited_item_it" and "scanned_data".
     */
    private fun returnScannedData(state: ReturnScannedData) {
        val returnIntent = Intent()
        returnIntent.putExtra("uncredited_item_it", state.uncreditedIdToMatch)
        returnIntent.putExtra("scanned_data", state.scannedData)

        setResult(100, returnIntent)

        finish()
    }

    /**
     * Code 101 returns only the id to match, so the caller can tell which item went unrecognised.
     */
    private fun returnItemNotRecognized(state: ReturnItemNotRecognized) {
        val returnIntent = Intent()
        returnIntent.putExtra("uncredited_item_it", state.uncreditedIdToMatch)

        setResult(101, returnIntent)

        finish()
    }

    /**
     * Mirrors showCantFindBarcode: fades alpha to 0 over 200 ms, and only then sets GONE, so the
     * view stays laid out while it fades.
     */
    private fun fadeOutView(snackbarView: View) {
        snackbarView.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                snackbarView.visibility = View.GONE
            }
    }

    private fun toggleScannerTorch() = viewBinding.barcodeScanner.toggleTorch()

    /**
     * Sets background, content description, text and text colour from the same flag so they stay
     * in step. For example, isTorchActive = true gives the white pill, black text and the flash_on
     * strings.
     */
    private fun updateTorchButton(state: DisplayTorchState) {
        with(viewBinding.toggleFlashButton) {
            background = ContextCompat.getDrawable(
                this@BarcodeScanActivity,
                if (state.isTorchActive) drawable.background_pill_button_white else drawable.background_pill_button
            )
            contentDescription =
                if (state.isTorchActive) getString(string.flash_on_content_desc) else getString(
                    string.flash_off_content_desc
                )
            text = getString(if (state.isTorchActive) string.flash_on else string.flash_off)
            setTextColor(getColor(if (state.isTorchActive) color.always_black else color.always_white))
        }
    }

    /**
     * Turns library events into actions. A detected barcode also carries whether this is a product
     * search, plus the id to match, which is empty unless the arguments are ReportMissingItems.
     */
    private fun subscribeToScanEvents() {
        viewBinding.barcodeScanner.eventStream
            .subscribeOn(Schedulers.io())
            .map { event ->
                when (event) {
                    BarcodeScanner.ScanEvent.LibraryPaused -> LibraryPaused
                    is BarcodeScanner.ScanEvent.LibraryToggledTorch -> LibraryToggledTorch(event.isTorchActive)
                    is BarcodeScanner.ScanEvent.LibraryDetectedBarcode -> LibraryDetectedBarcode(
                        event.upc,
                        activityData is MissingEarningsArguments.ProductSearch,
                        (activityData as? ReportMissingItems)?.uncreditedIdToMatch ?: ""
                    )
                }
            }
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    /**
     * Any sheet already shown is dismissed before a new one opens, so at most one is tracked.
     * Dismissing the new sheet finishes the activity, while its click asks for another scan and
     * keeps the activity open. Each call adds two more subscriptions to the shared composite.
     */
    private fun returnBottomSheetResults(mode: ProductLookupResult) {
        bottomSheet?.dismiss()

        val productFoundBottomSheetFragment = ScanResultDialog.newInstance(mode)
        productFoundBottomSheetFragment.dismissEvents()
            .subscribe {
                bottomSheet = null

                finish()
            }
            .addTo(subscriptions)
        productFoundBottomSheetFragment.clickEvents()
            .subscribe {
                actionStream.accept(ScanAnotherProductClicked)

                bottomSheet = null
            }
            .addTo(subscriptions)
        productFoundBottomSheetFragment.show(supportFragmentManager, "barcode_scan_bottom_sheet")

        // The sheet is stored after show so that the next call, or the dismiss and click handlers,
        // can clear it.
        bottomSheet = productFoundBottomSheetFragment
    }

    /**
     * The cancel and torch clicks share one throttled stream, so a quick tap on both is treated
     * like repeated taps on one.
     */
    private fun bindClickEvents() {
        Observable.merge(
            viewBinding.cancelButton
                .clicks()
                .map { CancelButtonClicked },
            viewBinding.toggleFlashButton
                .clicks()
                .map { ToggleTorchButtonClicked },
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Each action click on the snackbar fades it out.
        viewBinding.cantFindBarcodeSnackbar
            .snackbarActionClicks()
            .subscribe {
                fadeOutView(viewBinding.cantFindBarcodeSnackbar)
            }
            .addTo(subscriptions)
    }

    /**
     * The when has no else branch, so these two subtypes cover every argument the activity can
     * receive.
     */
    private fun updateLabel() {
        viewBinding.barcodeScannerLabel.text = when (activityData) {
            is MissingEarningsArguments.ProductSearch ->
                getString(string.barcode_scan_label_product_search)
            is ReportMissingItems ->
                getString(string.barcode_scan_label_missing_item)
        }
    }

    /**
     * The visible flag is set when the fade starts, so the alpha rise from its current value to 1
     * can be seen.
     */
    private fun showCantFindBarcode() {
        viewBinding.cantFindBarcodeSnackbar
            .animate()
            .alpha(1f)
            .setDuration(200)
            .withStartAction {
                viewBinding.cantFindBarcodeSnackbar.isVisible = true
            }
    }

    /**
     * Hides the progress view opened by showProcessing, which also lets back presses through
     * again.
     */
    private fun showProductFoundSheet() {
        returnBottomSheetResults(ProductLookupResult.ProductFound)

        viewBinding.barcodeScannerProgress.visibility = View.GONE
    }

    private fun showProductNotFoundSheet() {
        returnBottomSheetResults(ProductLookupResult.ProductNotFound)

        viewBinding.barcodeScannerProgress.visibility = View.GONE
    }

    /**
     * Any fade in flight is cancelled first, so the visibility check below sees the current state.
     * A visible snackbar is then faded out.
     */
    private fun showProcessing() {
        viewBinding.cantFindBarcodeSnackbar.animate().cancel()
        if (viewBinding.cantFindBarcodeSnackbar.isVisible) fadeOutView(viewBinding.cantFindBarcodeSnackbar)

        // Both buttons stay disabled from here on; neither sheet function shown turns them back
        // on.
        viewBinding.cancelButton.isEnabled = false
        viewBinding.toggleFlashButton.isEnabled = false

        // The progress view's visibility doubles as the "busy" flag checked by onBackPressed.
        viewBinding.barcodeScannerProgress.visibility = View.VISIBLE
        viewBinding.barcodeScannerLabel.visibility = View.GONE

        // Pausing stops further detections while the current barcode is handled.
        viewBinding.barcodeScanner.pauseScanning()
    }

    /**
     * Click and scan subscriptions are set up before ViewCreated is sent, so they are in place
     * from the start. ViewCreated carries the analytics ids, or null for a product search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickEvents()
        subscribeToScanEvents()
        updateLabel()
        actionStream.accept(ViewCreated((activityData as? ReportMissingItems)?.missedEarningsIds))
    }

    override fun onActivityComponentReady(activityComponent: MissingEarningsComponent) {
        super.onActivityComponentReady(activityComponent)
        activityComponent.injectBarcodeScanActivity(this)
    }

    override fun inflateViewBinding(): ActivityBarcodeScanBinding =
        ActivityBarcodeScanBinding.inflate(layoutInflater)

    public override val containerId = View.NO_ID

    // Back is ignored while a scanned barcode is being processed.
    override fun onBackPressed() {
        // The progress view stays visible from showProcessing until one of the sheet functions
        // hides it.
        if (viewBinding.barcodeScannerProgress.visibility != View.VISIBLE) finish()
    }

    companion object {
        /**
         * Builds ReportMissingItems arguments only, and stores them under the same "activityData"
         * key that the lazy property reads. The caller receives the 100, 101 or 102 result for
         * requestCode in its activity result callback.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            idToMatch: String,
            previouslyMatchedProducts: List<Product2>,
            missedEarningsIds: ReportMissingEarningsAnalyticsIds
        ) {
            val activityData = ReportMissingItems(idToMatch, previouslyMatchedProducts, missedEarningsIds)

            Intent(activity, BarcodeScanActivity::class.java)
                .apply {
                    putExtra("activityData", activityData)
                }.run {
                    activity.startActivityForResult(this, requestCode)
                }
        }
    }
}
