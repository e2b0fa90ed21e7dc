/*
 * Keeps the receipt's items in three maps and turns each user event, fragment result and activity
 * result into a ReportMissingEarningsAction on actionStream, passing those maps along. The
 * processor answers with ReportMissingEarningsState values, which handleStateChanges applies as
 * list updates, dialogs, bottom sheets, screen launches or a finish with a result. modifiedItems
 * is the only map this class replaces, and it does so only from UpdateAdapterAndModifiedItems. The
 * credited and uncredited maps are built once, lazily, from the report arguments. The add-message
 * switch row is read back from the adapter's current list, so each action carries whatever the
 * list shows at that moment.
 */
package com.tornedex.btfe.missingearnings.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.R as BtfeR
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.databinding.ActivityReportMissingEarningsBinding
import com.tornedex.btfe.missingearnings.di.MissingEarningsComponent
import com.tornedex.btfe.missingearnings.processor.ModifiedItem
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsAction
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState
import com.tornedex.btfe.missingearnings.service.ScanLookupResult
import com.tornedex.btfe.missingearnings.ui.adapter.AdapterEvent
import com.tornedex.btfe.missingearnings.ui.adapter.DividerDecoration
import com.tornedex.btfe.missingearnings.ui.adapter.ItemViewHolder
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapter
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.AddMessageSwitchRow
import com.tornedex.btfe.missingearnings.ui.base.BaseMissingEarningsActivity
import com.tornedex.btfe.missingearnings.ui.fragment.BarcodePromptBottomSheet
import com.tornedex.btfe.missingearnings.ui.fragment.BarcodePromptResult
import com.tornedex.btfe.missingearnings.ui.fragment.ItemNotRecognizedDialogFragment
import com.tornedex.btfe.missingearnings.ui.fragment.QuantitySelectorBottomSheet
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsFeatureArguments
import com.tornedex.btfe.service.analytics.TransactionType
import com.tornedex.btfe.ui.common.UserPreferences
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Report missing earnings for one receipt: credited rows can get a quantity correction, uncredited
 * rows a barcode or manual match, and a message can be added before the report is submitted.
 * Started through ReportMissingEarningsNavigation with the arguments under "feature_key_args"; on
 * success it finishes with RESULT_OK and the updated report under "updatedEarningsReport".
 */
class ReportMissingEarningsActivity :
    BaseMissingEarningsActivity<ActivityReportMissingEarningsBinding, ReportMissingEarningsState, ReportMissingEarningsAction>() {

    lateinit var userPreferences: UserPreferences

    /**
     * Asks for the camera permission in startBarcodeScanner. As a lateinit it must be set by the
     * injection in onActivityComponentReady before that call.
     */
    lateinit var rxPermissions: RxPermissions

    /**
     * NO_ID tells the base class that this activity names no fragment container view.
     */
    override val containerId: Int = View.NO_ID

    /**
     * Lazy, so the intent is read on first use rather than at construction. API 33 and later use
     * the typed getParcelableExtra overload, and older versions use the deprecated untyped one.
     */
    private val args: ReportMissingEarningsFeatureArguments by lazy {
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("feature_key_args", ReportMissingEarningsFeatureArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("feature_key_args")
        }
        // A missing extra makes checkNotNull throw IllegalStateException with this message.
        checkNotNull(args) { "Missing arguments. Did you use ReportMissingEarningsNavigation.createIntent?" }
    }

    private val creditedItems: MutableMap<String, ReceiptLineItem> by lazy {
        // associateByTo into a LinkedHashMap keeps the report's order. For a duplicate id, only
        // the last item with that id remains.
        args.report.offerLineItems.associateByTo(LinkedHashMap()) { it.id }
    }

    private val uncreditedItems: MutableMap<String, UncreditedReceiptLineItem> by lazy {
        // The uncredited line items are built the same way: keyed by id, in report order, and the
        // last item wins on a duplicate id.
        args.report.uncreditedLineItems.associateByTo(LinkedHashMap()) { it.id }
    }

    /**
     * Holds the user's changes by line item id. It is replaced only by
     * UpdateAdapterAndModifiedItems, and the current map is passed into the actions below.
     */
    private var modifiedItems: Map<String, ModifiedItem> = LinkedHashMap()

    private val adapter = ReportMissingEarningsAdapter()

    /**
     * A constant true. It is passed as the show-message flag of OnViewCreated and of the quantity,
     * scan, manual-match, swipe and submit actions.
     */
    private val shouldShowMessage = true

    /**
     * Kept so that showing a new undo snackbar can dispose of the previous snackbar's click
     * subscription first.
     */
    private var undoSubscription: Disposable? = null

    override fun inflateViewBinding(): ActivityReportMissingEarningsBinding =
        ActivityReportMissingEarningsBinding.inflate(layoutInflater)

    override fun onActivityComponentReady(ac: MissingEarningsComponent) {
        ac.injectReportMissingEarningsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewBinding) {
            toolbar.title = getString(R.string.report_missing_earnings_title_default)
            // The toolbar's up arrow goes through onBackPressed, so it follows the same
            // processor-decided exit path as the back key.
            toolbar.setNavigationOnClickListener { onBackPressed() }
            missingEarningsRecyclerView.layoutManager = LinearLayoutManager(this@ReportMissingEarningsActivity)
            missingEarningsRecyclerView.adapter = adapter
            missingEarningsRecyclerView.addItemDecoration(DividerDecoration(this@ReportMissingEarningsActivity))
            // SwipeToReset.getSwipeDirs limits swiping to pending credited rows.
            ItemTouchHelper(SwipeToReset()).attachToRecyclerView(missingEarningsRecyclerView)
            missingEarningsSubmitButton.setOnClickListener { onSubmitClicked() }
            // Dismissing the snackbar only hides it. Its undo click subscription stays until
            // showUndoSnackbar replaces it.
            undoSnackbar.dismissClicks().subscribe { undoSnackbar.isVisible = false }.addTo(subscriptions)
        }

        // Every adapter event is routed through onAdapterEvent.
        adapter.events.subscribe(::onAdapterEvent).addTo(subscriptions)

        // The listeners are tied to this activity's lifecycle, so a result set while the activity
        // is stopped is delivered once it starts again. A bundle without the result parcel is
        // ignored.
        supportFragmentManager.setFragmentResultListener("quantity.selector.bottom.sheet.request", this) { _, bundle ->
            val result = bundle.getParcelable<QuantitySelectorBottomSheet.QuantitySelectorResult>(
                "quantity.selector.bottom.sheet.result"
            ) ?: return@setFragmentResultListener
            // A quantity edit rebuilds the list, so this action carries every item map, the switch
            // row, the missed-earnings ids and the message flag.
            actionStream.accept(
                ReportMissingEarningsAction.ReturnedFromQuantityEdit(
                    result.id, result.newQuantity, creditedItems, uncreditedItems, modifiedItems,
                    currentSwitchRow(), args.missedEarningsIds, shouldShowMessage
                )
            )
        }
        supportFragmentManager.setFragmentResultListener("BarcodePromptBottomSheet.request", this) { _, bundle ->
            val result = bundle.getParcelable<BarcodePromptResult>("BarcodePromptBottomSheet.result")
                ?: return@setFragmentResultListener
            // Unlike the other actions, this one gets a copy of modifiedItems rather than the
            // current map itself.
            actionStream.accept(ReportMissingEarningsAction.ReturnedFromBarcodePrompt(LinkedHashMap(modifiedItems), result))
        }
        supportFragmentManager.setFragmentResultListener("ItemNotRecognizedDialogFragment.request", this) { _, bundle ->
            val result = bundle.getParcelable<ItemNotRecognizedDialogFragment.ItemNotRecognizedResult>(
                "ItemNotRecognizedDialogFragment.result"
            ) ?: return@setFragmentResultListener
            actionStream.accept(ReportMissingEarningsAction.ReturnedFromItemNotRecognizedDialog(modifiedItems, result))
        }

        // This runs only on a fresh start; after recreation no OnViewCreated is sent from here.
        // The switch row is null because the adapter has no list yet.
        if (savedInstanceState == null) {
            actionStream.accept(
                ReportMissingEarningsAction.OnViewCreated(
                    creditedItems, uncreditedItems, modifiedItems, null, shouldShowMessage
                )
            )
        }
    }

    override fun handleStateChanges(state: ReportMissingEarningsState) {
        when (state) {
            is ReportMissingEarningsState.UpdateAdapterAndModifiedItems -> {
                // The map is stored before the list is submitted, so later actions send the same
                // changes the rows show.
                modifiedItems = state.newModifiedItemsMap
                adapter.submitList(state.newAdapterList)
            }
            is ReportMissingEarningsState.UpdateAdapterItems -> adapter.submitList(state.newAdapterList)
            is ReportMissingEarningsState.ShowSubmitButton ->
                viewBinding.missingEarningsSubmitButton.isEnabled = state.isSubmitActive
            is ReportMissingEarningsState.ShowProcessing -> viewBinding.processingRoot.isVisible = true
            is ReportMissingEarningsState.ShowError -> {
                // Hides the overlay that ShowProcessing made visible before the error dialog is
                // shown.
                viewBinding.processingRoot.isVisible = false
                showInfoDialog(state.binding)
            }
            is ReportMissingEarningsState.ShowDisabledDialog -> showInfoDialog(state.binding)
            is ReportMissingEarningsState.ShowItemIneligibleDialog -> showInfoDialog(state.dialogBinding)
            is ReportMissingEarningsState.ShowExitConfirmationDialog -> showInfoDialog(
                state.dialogBinding,
                processor,
                okAction = ReportMissingEarningsAction.ConfirmExit(args.missedEarningsIds),
                cancelTextRes = BtfeR.string.cancel_button
            )
            is ReportMissingEarningsState.ShowPermissionsRequiredDialog -> showInfoDialog(
                state.dialogBinding,
                processor,
                okAction = state.openSettingsAction,
                cancelTextRes = R.string.report_missing_earnings_match,
                cancelAction = state.matchManuallyAction
            )
            is ReportMissingEarningsState.ShowBarcodePrompt ->
                BarcodePromptBottomSheet.newInstance(state.uncreditedId)
                    .show(supportFragmentManager, "BarcodePromptBottomSheet")
            is ReportMissingEarningsState.ShowItemNotRecognizedDialog ->
                ItemNotRecognizedDialogFragment.newInstance(state.uncreditedIdToMatch)
                    .show(supportFragmentManager, "ItemNotRecognizedDialogFragment")
            is ReportMissingEarningsState.NavigateToQuantityEdit ->
                QuantitySelectorBottomSheet.newInstance(state.originalId, state.originalQuantity, state.currentQuantity)
                    .show(supportFragmentManager, "QuantitySelectorBottomSheet")
            is ReportMissingEarningsState.NavigateToBarcodeScanner ->
                startBarcodeScanner(state.uncreditedIdToMatch, state.previouslyMatchedProducts)
            is ReportMissingEarningsState.NavigateToManualMatch -> startActivityForResult(
                MatchProductActivity.createIntent(this, state.uncreditedIdToMatch, state.previouslyMatchedProducts),
                REQUEST_MANUAL_MATCH
            )
            is ReportMissingEarningsState.NavigateToAppSettings -> startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
            is ReportMissingEarningsState.FocusMessageField -> focusMessageField()
            is ReportMissingEarningsState.AccessibilityAnnouncement ->
                viewBinding.root.announceForAccessibility(state.message)
            is ReportMissingEarningsState.ShowUndoSnackbar -> showUndoSnackbar(state.undoAction)
            is ReportMissingEarningsState.ProcessingComplete -> {
                // The exit action is sent first, carrying the retailer name and the transaction
                // type. Then the updated report is returned under updatedEarningsReport and the
                // activity finishes.
                actionStream.accept(
                    ReportMissingEarningsAction.ExitingAfterSuccessfulReport(
                        args.missedEarningsIds, state.updatedReport.retailer.name, transactionType()
                    )
                )
                setResult(RESULT_OK, Intent().putExtra("updatedEarningsReport", state.updatedReport))
                finish()
            }
            is ReportMissingEarningsState.CancelReport -> finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never closes the screen directly. The processor receives the changes and the switch
        // row and answers with a state such as ShowExitConfirmationDialog or CancelReport.
        actionStream.accept(ReportMissingEarningsAction.BackPressed(modifiedItems, currentSwitchRow()))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Result code 100 maps to ReturnedFromBarcodeScanner. Both the item id extra and the
            // scanned data must be present, or the result is dropped without sending an action.
            requestCode == REQUEST_BARCODE_SCAN && resultCode == 100 && data != null -> {
                val uncreditedId = data.getStringExtra("uncredited_item_it") ?: return
                val scannedData = data.getParcelableExtra<ScanLookupResult.ScannedData>("scanned_data") ?: return
                actionStream.accept(
                    ReportMissingEarningsAction.ReturnedFromBarcodeScanner(
                        uncreditedId, scannedData, creditedItems, uncreditedItems, modifiedItems,
                        currentSwitchRow(), args.missedEarningsIds, shouldShowMessage, args.report.retailer
                    )
                )
            }
            // Result code 101 maps to the scanner-failure action, which needs only the item id.
            requestCode == REQUEST_BARCODE_SCAN && resultCode == 101 && data != null -> {
                val uncreditedId = data.getStringExtra("uncredited_item_it") ?: return
                actionStream.accept(ReportMissingEarningsAction.ReturnedFromBarcodeScannerFailure(uncreditedId, modifiedItems))
            }
            // Any request and result pair not matched by these three branches, including a cancel,
            // sends nothing.
            requestCode == REQUEST_MANUAL_MATCH && resultCode == MatchProductActivity.activityResultCode && data != null -> {
                val uncreditedId = data.getStringExtra(MatchProductActivity.UNCREDITED_ITEM_ID_EXTRA_KEY) ?: return
                val product = data.getParcelableExtra<Product2>(MatchProductActivity.SELECTED_PRODUCT_EXTRA) ?: return
                actionStream.accept(
                    ReportMissingEarningsAction.ReturnedFromManualMatch(
                        uncreditedId, product, creditedItems, uncreditedItems, modifiedItems,
                        currentSwitchRow(), args.missedEarningsIds, shouldShowMessage
                    )
                )
            }
        }
    }

    private fun onAdapterEvent(event: AdapterEvent) {
        // Each adapter event becomes one action; MessageFieldFocusChange is dropped.
        when (event) {
            is AdapterEvent.AddMessageToggled -> actionStream.accept(
                ReportMissingEarningsAction.AddMessageToggled(event.isActive, currentItems(), args.missedEarningsIds)
            )
            is AdapterEvent.UncreditedRowClicked -> actionStream.accept(
                ReportMissingEarningsAction.UncreditedRowClicked(event.clickedItemId, uncreditedItems, modifiedItems)
            )
            is AdapterEvent.CreditedRowClicked -> actionStream.accept(
                ReportMissingEarningsAction.CreditedRowClicked(event.clickedItemId, creditedItems, uncreditedItems, modifiedItems)
            )
            is AdapterEvent.ResettableRowSwiped -> actionStream.accept(
                ReportMissingEarningsAction.ResettableRowSwiped(
                    event.swipedItemId, creditedItems, uncreditedItems, modifiedItems,
                    currentSwitchRow(), args.missedEarningsIds, shouldShowMessage
                )
            )
            is AdapterEvent.MessageUpdated -> actionStream.accept(
                ReportMissingEarningsAction.MessageUpdated(modifiedItems, currentSwitchRow())
            )
            is AdapterEvent.MessageFieldFocusChange -> Unit
        }
    }

    private fun onSubmitClicked() {
        // The keyboard is hidden before the submit action is sent. The action carries the report's
        // receipt ids along with every item map.
        hideKeyboard()
        actionStream.accept(
            ReportMissingEarningsAction.SubmitButtonClicked(
                args.report.receiptId, args.report.blinkReceiptId, creditedItems, uncreditedItems,
                modifiedItems, currentSwitchRow(), shouldShowMessage, args.missedEarningsIds
            )
        )
    }

    /**
     * The scanner needs the camera; without it the processor offers settings or a manual match.
     */
    private fun startBarcodeScanner(uncreditedId: String, previouslyMatched: List<Product2>) {
        // Each call adds a new subscription to subscriptions. When the permission is granted,
        // LaunchingBarcodeScanner is sent before the scanner starts for REQUEST_BARCODE_SCAN; when
        // it is denied, CameraPermissionsDenied is sent with the same item and products.
        rxPermissions.request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) {
                    actionStream.accept(ReportMissingEarningsAction.LaunchingBarcodeScanner(args.missedEarningsIds))
                    BarcodeScanActivity.start(this, REQUEST_BARCODE_SCAN, uncreditedId, previouslyMatched, args.missedEarningsIds)
                } else {
                    actionStream.accept(ReportMissingEarningsAction.CameraPermissionsDenied(uncreditedId, previouslyMatched))
                }
            }
            .addTo(subscriptions)
    }

    private fun showUndoSnackbar(undoAction: ReportMissingEarningsAction.UndoModificationReset) {
        with(viewBinding.undoSnackbar) {
            setMessageText(getString(R.string.report_missing_earnings_accessibility_item_reset))
            setButtonText(getString(R.string.report_missing_earnings_reset))
            isVisible = true
            // Disposing of the previous subscription means only the latest reset can be undone.
            undoSubscription?.dispose()
            // take(1) makes a single click hide the snackbar and send the undo action once. Later
            // clicks do nothing until a new snackbar is shown.
            undoSubscription = snackbarActionClicks().take(1).subscribe {
                isVisible = false
                actionStream.accept(undoAction)
            }.addTo(subscriptions)
        }
    }

    private fun focusMessageField() {
        val position = currentItems().indexOfFirst { it is ReportMissingEarningsAdapterItem.AddMessageFieldRow }
        // If the list has no message field row, there is nothing to focus.
        if (position < 0) return
        viewBinding.missingEarningsRecyclerView.scrollToPosition(position)
        // The holder may not exist until the scroll has been laid out, so the lookup is posted. If
        // the holder is still missing or is not a MessageViewHolder, no keyboard is shown.
        viewBinding.missingEarningsRecyclerView.post {
            val holder = viewBinding.missingEarningsRecyclerView.findViewHolderForAdapterPosition(position)
            (holder as? ItemViewHolder.MessageViewHolder)?.let { showKeyboard(it.binding.messageField) }
        }
    }

    /**
     * ConnectedAccount is checked first. For example, a digital receipt from a connected account
     * counts as ConnectedAccount, not DigitalReceipt.
     */
    private fun transactionType(): TransactionType = when {
        args.fromConnectedAccount -> TransactionType.ConnectedAccount
        args.isDigital -> TransactionType.DigitalReceipt
        else -> TransactionType.PaperReceipt
    }

    /**
     * Builds a snapshot of the adapter's current rows by reading them position by position.
     */
    private fun currentItems(): List<ReportMissingEarningsAdapterItem> =
        (0 until adapter.itemCount).map { adapter.getItem(it) }

    /**
     * Returns the first AddMessageSwitchRow in the list, or null when the list has none.
     */
    private fun currentSwitchRow(): AddMessageSwitchRow? =
        currentItems().filterIsInstance<AddMessageSwitchRow>().firstOrNull()

    /**
     * Only rows holding a user's change can be swiped away, which resets that row.
     */
    private inner class SwipeToReset : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        // A row can be swiped only if its holder is a PendingViewHolder with a valid position and
        // the item at that position is a CreditedRow whose pending is true. Otherwise 0 turns
        // swiping off for that row; for example, a CreditedRow with pending false returns 0.
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder is ItemViewHolder.PendingViewHolder &&
                viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION &&
                (adapter.getItem(viewHolder.bindingAdapterPosition) as? ReportMissingEarningsAdapterItem.CreditedRow)?.pending == true
            ) super.getSwipeDirs(recyclerView, viewHolder) else 0

        // Dragging is never accepted, and the constructor already passes 0 for drag directions.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Hands the swiped holder to the adapter's emitRowSwiped; this callback does not
            // change the list itself.
            adapter.emitRowSwiped(viewHolder)
        }
    }

    companion object {
        /**
         * onActivityResult uses these two request codes to tell scanner results apart from
         * manual-match results.
         */
        private const val REQUEST_BARCODE_SCAN = 3001
        private const val REQUEST_MANUAL_MATCH = 3002
    }
}
