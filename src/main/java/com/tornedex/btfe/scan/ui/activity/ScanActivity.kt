/*
 * Runs the receipt camera screen: it turns taps, scanner edge detections and lifecycle events into
 * ScanAction values pushed into actionStream, and handleStateChanges turns each ScanState that
 * comes back into UI changes. A shared scanPhase tracks the stage the screen is in: active
 * scanning, adding a section, previewing a photo, reviewing the date, a date bottom sheet, or
 * processing. activeSheet and pendingDisposable hold the one bottom sheet currently shown and its
 * action subscription, so each new sheet dismisses the previous one. When the flow completes, the
 * activity sets a result holding ScanSessionResults and finishes, either at once or when the
 * progress animation reaches its end.
 */
package com.tornedex.btfe.scan.ui.activity

import android.animation.Animator
import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.tornedex.btfe.R
import com.tornedex.btfe.scan.R as ScanR
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.onLoaded
import com.tornedex.btfe.extensions.requirecontext.openLink
import com.tornedex.btfe.extensions.requirecontext.pxToDp
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.ScanLaunchArguments
import com.tornedex.btfe.navigation.intent.ScanSessionResults
import com.tornedex.btfe.scan.databinding.ActivityScanBinding
import com.tornedex.btfe.scan.di.ScanComponent
import com.tornedex.btfe.scan.processor.CorrectedDate
import com.tornedex.btfe.scan.processor.ScanAction
import com.tornedex.btfe.scan.processor.ScanProcessor
import com.tornedex.btfe.scan.processor.ScanState
import com.tornedex.btfe.scan.ui.adapter.ImageAdapter
import com.tornedex.btfe.scan.ui.adapter.ItemDividerDecoration
import com.tornedex.btfe.scan.ui.adapter.ScanLayoutManager
import com.tornedex.btfe.scan.ui.base.ScanBaseActivity
import com.tornedex.btfe.scan.ui.fragment.PaperReceiptSpeedBumpFragment
import com.tornedex.btfe.scan.ui.fragment.ScanConfirmationBottomSheet
import com.tornedex.btfe.scan.ui.fragment.ScanErrorFragment
import com.tornedex.btfe.scan.ui.view.FirstCapturePositioningGuide
import com.tornedex.btfe.scan.ui.view.ScanGuidance
import com.tornedex.btfe.service.analytics.ScanWarningType
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.utility.glide.CropHeightRatioFromBottomTransformation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.microblink.BlinkReceiptSdk
import com.microblink.earnings.BlinkReceiptEarningSdk

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

/**
 * The processor is cast to ScanProcessor in onCreate and showCancelConfirmation, so the base
 * activity must be given a ScanProcessor for this screen to start.
 */
class ScanActivity : ScanBaseActivity<ActivityScanBinding, ScanState>(), ReceiptScannerParent {
    /**
     * Assigned in onCreate after the first layout setup; resetScanUi and showProcessingState
     * toggle its scrolling.
     */
    private lateinit var scanLayoutManager: ScanLayoutManager
    /**
     * Created only inside the first global layout callback, because its item height depends on the
     * measured content height.
     */
    private lateinit var scanResultsAdapter: ImageAdapter

    @Inject
    lateinit var settingsProvider: ApplicationSettingsProvider

    /**
     * Returned as containerId.
     */
    private val defaultId: Int = -1
    /**
     * Holds the bitmap from the last PhotoTaken state that carried one; it is loaded when a
     * single-section preview has no file URI.
     */
    private lateinit var latestBitmap: Bitmap
    /**
     * Assigned before either place that makes the back button visible, and read only on a back
     * button click or from onBackPressed while the button is visible.
     */
    private lateinit var currentBackAction: ScanAction
    /**
     * Decides which guidance may show, whether the date review snackbar can appear, and is sent
     * with every system back press.
     */
    private var scanPhase: ScanPhase = ScanPhase.ACTIVELY_SCANNING
    /**
     * The bottom sheet currently shown, if any; each show* method that opens a sheet first
     * dismisses the previous one.
     */
    private var activeSheet: BottomSheetDialogFragment? = null
    /**
     * Subscription for the actions of the date-required or speed-bump sheet, disposed before the
     * next such sheet is shown so only one forwards actions.
     */
    private var pendingDisposable: Disposable? = null
    /**
     * A state that arrived while the activity was below STARTED; onResume hands it to the
     * processor once and then clears it.
     */
    private var pendingState: ScanState? = null
    /**
     * The guidance currently shown, used to skip showing the same guidance twice.
     */
    private var scanGuidance: ScanGuidance = ScanGuidance.ClearGuidance
    /**
     * Time of the last guidance change; each edge detection event reads it at emission time.
     */
    private var guidanceShownAt: Long = System.currentTimeMillis()
    /**
     * Set once the user has dismissed or answered the date review, so the date review snackbar is
     * not shown again.
     */
    private var snackbarShown: Boolean = false
    /**
     * Set by onScanFlowCompleted so the progress animation's end listener finishes the activity.
     */
    private var finishAfterAnimation = false

    override fun onComponentReady(ac: ScanComponent) {
        super.onComponentReady(ac)
        ac.injectScan(this)
    }

    /**
     * Computed lazily on first use from the launch arguments parcelable, using the typed
     * getParcelableExtra on API 33 and later; a missing intent, missing extra or missing id throws
     * IllegalStateException.
     */
    override val sessionId: String by lazy {
        val arguments = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("scan_nav_key_args", ScanLaunchArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<ScanLaunchArguments>("scan_nav_key_args")
            }
        }
        arguments?.scanSessionId
            ?: throw IllegalStateException("No scan session ID detected. Did you use getScanActivityIntent?")
    }

    override val containerId: Int
        get() = defaultId

    override fun inflateViewBinding(): ActivityScanBinding {
        return ActivityScanBinding.inflate(layoutInflater)
    }

    /**
     * super.onCreate must run first so viewBinding exists before resetCaptureUi touches views;
     * passing null sets up the first-capture UI with the back button hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resetCaptureUi(null)

        // overrideActivityTransition exists only above API 33, so older versions use the
        // deprecated overridePendingTransition with the same enter animations.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_from_bottom,
                R.anim.fade_out
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out)
        }

        // Animates size changes of children in contentLayout, such as the constraint changes from
        // showDateReview and adjustScanResultsLayout.
        viewBinding.contentLayout.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        // The number of days passed to the SDK's daysToStoreScan setting.
        val deleteAfterDays = 16
        BlinkReceiptSdk.daysToStoreScan(applicationContext, deleteAfterDays)

        // Gives the scanner view the same processor this activity sends actions to.
        viewBinding.receiptScanner.processor = processor as ScanProcessor

        // Runs after the first layout pass, when contentLayout has a real height, then removes
        // itself so the adapter is created only once.
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Item height is the content height minus 64dp on compact screens, or minus 80dp
                // and 64dp otherwise; for example, at 2 px per dp a 1400px layout is not compact
                // (1400 is not below 1280), giving 1400 - 160 - 128 = 1112px.
                val listHeight: Int = if (isCompactHeight()) {
                    viewBinding.contentLayout.height - dpToPx(this@ScanActivity, 64)
                } else {
                    viewBinding.contentLayout.height - dpToPx(this@ScanActivity, 80) - dpToPx(this@ScanActivity, 64)
                }

                scanResultsAdapter = ImageAdapter(listHeight)
                viewBinding.scanResultsList.adapter = scanResultsAdapter
                viewBinding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        viewBinding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Button streams, the fragment result listener and the animation listener are all set up
        // before ViewWillAppear is sent below.
        subscribeToButtons()
        observeConfirmationResult()
        startCloseAnimation()

        // Uses the full window bounds on API 30 and later, and the real display size before that,
        // so the screen size is in physical pixels.
        val screenSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            Point(bounds.width(), bounds.height())
        } else {
            Point().also { point ->
                @Suppress("DEPRECATION")
                window.windowManager.defaultDisplay.getRealSize(point)
            }
        }
        val viewFinder = viewBinding.receiptScanner.scanRegion

        scanLayoutManager = ScanLayoutManager(this)
        viewBinding.scanResultsList.layoutManager = scanLayoutManager
        viewBinding.scanResultsList.addItemDecoration(ItemDividerDecoration(this))
        // Shows the date review snackbar only when scrolling stops, to avoid covering the list
        // while it moves.
        viewBinding.scanResultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // All four conditions are needed: date review phase, a visible multi-section list,
                // an idle scroll state, and a snackbar not yet answered.
                viewBinding.dateReviewSnackbar.isVisible =
                    scanPhase == ScanPhase.DATE_REVIEW &&
                            recyclerView.isVisible &&
                            newState == RecyclerView.SCROLL_STATE_IDLE &&
                            !snackbarShown
            }
        })

        // The scan region edges are treated as fractions of the screen and scaled to pixels before
        // pxToDp; for example, a left edge of 0.1 on a 1080px wide screen gives 108px before
        // conversion.
        val normalizedScanRegion =
            RectF(
                pxToDp(
                    (viewFinder.left * screenSize.x).toInt()
                ).toFloat(),
                pxToDp(
                    (viewFinder.top * screenSize.y).toInt()
                ).toFloat(),
                pxToDp(
                    (viewFinder.right * screenSize.x).toInt()
                ).toFloat(),
                pxToDp(
                    (viewFinder.bottom * screenSize.y).toInt()
                ).toFloat()
            )

        // Tells the processor the screen is about to appear, along with the scan region it
        // computed.
        actionStream.accept(ScanAction.ViewWillAppear(normalizedScanRegion))
    }

    /**
     * Listens for the confirmation sheet's result on the activity's fragment manager, tied to this
     * lifecycle; only a bundle holding a non-null result parcelable produces
     * ReturnedFromScanConfirmation.
     */
    private fun observeConfirmationResult() {
        supportFragmentManager.setFragmentResultListener("ScanConfirmationBottomSheet.Request", this) {
                _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("result", ScanConfirmationBottomSheet.NoArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ScanConfirmationBottomSheet.NoArguments>("result")
            }
            if (result != null) {
                actionStream.accept(ScanAction.ReturnedFromScanConfirmation(sessionId))
            }
        }
    }

    /**
     * Each clicks lambda builds its action at click time, so a button emits whatever value applies
     * at that moment.
     */
    private fun subscribeToButtons() {
        val closeButton = viewBinding.cancelButton.clicks { ScanAction.CloseButtonTouched(sessionId) }
        val takePhotoButton = viewBinding.takePhotoButton.clicks { ScanAction.TakePhotoButtonTouched }
        val torchButton = viewBinding.toggleFlashButton.clicks { ScanAction.ToggleTorchButtonTouched }
        // Reads currentBackAction on each click, so the same button sends BackButtonTouched or
        // RetakeButtonTouched depending on the last state that set it.
        val backButton = viewBinding.backButton.clicks { currentBackAction }
        val addSectionButton = viewBinding.addSectionButton.clicks { ScanAction.AddSectionButtonTouched(sessionId) }
        val submitAnywaySectionButton = viewBinding.submitButton.clicks { ScanAction.SubmitScanButtonTouched }
        val snackBarActions = viewBinding.cancelScanSnackBar.snackbarActionClicks().map {
            ScanAction.CancelScanSnackBarButtonTouched
        }
        // Answering the date review while the multi-section list is visible also marks the
        // snackbar as shown, so it does not reappear.
        val dateReviewNoButton = viewBinding.dateReviewNoButton.clicks {
            if (viewBinding.scanResultsList.isVisible) {
                snackbarShown = true
            }
            ScanAction.DateReviewNoButtonTouched(sessionId)
        }
        val dateReviewYesButton = viewBinding.dateReviewYesButton.clicks {
            if (viewBinding.scanResultsList.isVisible) {
                snackbarShown = true
            }
            ScanAction.DateReviewYesButtonTouched(sessionId)
        }

        // All button streams are merged and throttleClicks is applied to the merged stream as a
        // whole, and every resulting action goes straight into actionStream.
        Observable.mergeArray(
            closeButton,
            takePhotoButton,
            torchButton,
            backButton,
            addSectionButton,
            submitAnywaySectionButton,
            snackBarActions,
            dateReviewNoButton,
            dateReviewYesButton
        ).throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // The coach snackbar's action only hides it locally; no action goes to the processor.
        viewBinding.snackBarView.snackbarActionClicks().throttleClicks().subscribe {
            hideSnackBar()
        }.addTo(subscriptions)

        // Dismissing the date review snackbar marks it as shown so the scroll listener will not
        // show it again.
        viewBinding.dateReviewSnackbar.snackbarActionClicks().throttleClicks().subscribe {
            snackbarShown = true
            viewBinding.dateReviewSnackbar.isVisible = false
        }.addTo(subscriptions)

        // Each detected edge is sent with the time the current guidance was shown; an error from
        // the stream becomes one LibraryErrorOccurred action, after which the RxJava stream
        // completes and no more edges arrive.
        viewBinding.receiptScanner.edgeDetectionStream.map<ScanAction> { edge ->
            ScanAction.LibraryDetectedReceiptEdge(edge, guidanceShownAt)
        }.onErrorReturn {
            ScanAction.LibraryErrorOccurred
        }.subscribe(actionStream).addTo(subscriptions)
    }

    // Screens shorter than 640dp use the compact layout
    private fun isCompactHeight(): Boolean {
        return viewBinding.contentLayout.height < dpToPx(this, 640)
    }

    /**
     * Maps a ScanErrorFragment event to the matching action, carrying the session id and warning
     * type; LearnHowTouched carries neither.
     */
    private fun ScanErrorFragment.Event.toWarningScanAction(type: ScanWarningType): ScanAction {
        return when (this) {
            ScanErrorFragment.Event.TryAgainTouched -> ScanAction.ErrorTryAgainTouched(sessionId, type)
            ScanErrorFragment.Event.ContinueTouched -> ScanAction.ErrorContinueTouched(sessionId, type)
            ScanErrorFragment.Event.SubmitTouched -> ScanAction.ErrorSubmitTouched(sessionId, type)
            ScanErrorFragment.Event.LearnHowTouched -> ScanAction.LearnHowTouched
        }
    }

    /**
     * Loops the progress animation between its "Start" and "End" markers while processing, and
     * finishes the activity when the animation ends after onScanFlowCompleted has set
     * finishAfterAnimation.
     */
    private fun startCloseAnimation() {
        viewBinding.progressAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                // Resets the lower bound so the next play starts from the first frame instead of
                // the "Start" marker.
                viewBinding.progressAnimation.setMinFrame(0)
            }

            override fun onAnimationEnd(animator: Animator) {
                if (finishAfterAnimation) {
                    finish()
                }
            }

            override fun onAnimationRepeat(animator: Animator) {
                // After the first pass, repeats start at the "Start" marker, so any frames before
                // it play only once.
                viewBinding.progressAnimation.setMinFrame("Start")
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        // Caps playback at the "End" marker until onScanFlowCompleted lifts the cap.
        viewBinding.progressAnimation.setMaxFrame("End")
    }

    /**
     * Locks the UI while results are processed: closes any sheet, starts the progress animation,
     * hides flash, cancel and snackbars, disables both button bars and stops list scrolling;
     * resetScanUi reverses these changes.
     */
    private fun showProcessingState() {
        dismissActiveSheet()
        scanPhase = ScanPhase.PROCESSING_RESULTS
        viewBinding.progressAnimation.playAnimation()
        viewBinding.progressPanel.isVisible = true
        viewBinding.toggleFlashButton.isVisible = false
        viewBinding.cancelButton.isVisible = false
        viewBinding.snackBarView.isVisible = false
        viewBinding.dateReviewSnackbar.isVisible = false
        viewBinding.bottomButtonBar.children.forEach {
            it.isEnabled = false
        }
        viewBinding.dateReviewBottomBar.children.forEach {
            it.isEnabled = false
        }

        scanLayoutManager.setScrollEnabled(false)
    }

    /**
     * The sheet reports back through the fragment result listener set in
     * observeConfirmationResult.
     */
    private fun showScanConfirmation() {
        ScanConfirmationBottomSheet.newInstance(sessionId)
            .show(supportFragmentManager, TAG_CONFIRMATION_BOTTOM_SHEET)
    }

    /**
     * With the torch on, the button uses the white pill background, black text and "on" labels;
     * with it off, the default pill, white text and "off" labels.
     */
    private fun updateTorchButton(enableTorch: Boolean) {
        val backgroundRes = if (enableTorch) {
            R.drawable.background_pill_button_white
        } else {
            R.drawable.background_pill_button
        }
        val textColor = if (enableTorch) {
            R.color.always_black
        } else {
            R.color.always_white
        }
        viewBinding.toggleFlashButton.background = ContextCompat.getDrawable(this, backgroundRes)
        viewBinding.toggleFlashButton.contentDescription = if (enableTorch) {
            getString(ScanR.string.scan_flash_on_content_desc)
        } else {
            getString(ScanR.string.scan_flash_off_content_desc)
        }
        viewBinding.toggleFlashButton.text = if (enableTorch) {
            getString(ScanR.string.scan_flash_on)
        } else {
            getString(ScanR.string.scan_flash_off)
        }
        viewBinding.toggleFlashButton.setTextColor(getColor(textColor))
    }

    /**
     * Shows the not-a-receipt sheet with its link visible; its events are mapped with the
     * IsReceipt warning type and forwarded to the processor.
     */
    private fun showNotReceiptError() {
        activeSheet?.dismiss()
        val errorFragment = ScanErrorFragment.newInstance(
            ScanErrorFragment.ViewBinding(
                title = getString(ScanR.string.scan_error_receipt_title),
                message = getString(ScanR.string.scan_error_receipt_message),
                image = ScanR.drawable.ic_not_a_receipt,
                showLink = true
            )
        )
        errorFragment.events.map {
            it.toWarningScanAction(ScanWarningType.IsReceipt)
        }.subscribe(actionStream).addTo(subscriptions)
        errorFragment.show(supportFragmentManager, TAG_ERROR_BOTTOM_SHEET)
        activeSheet = errorFragment
    }

    /**
     * The chosen date comes back in onActivityResult under REQUEST_CODE_RECEIPT_DATE.
     */
    private fun showDateEntry() {
        activeSheet?.dismiss()
        startActivityForResult(
            ReceiptDateActivity.createIntent(this, sessionId),
            REQUEST_CODE_RECEIPT_DATE
        )

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.slide_in_from_bottom,
                R.anim.fade_out
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out)
        }
    }

    /**
     * Replaces any current sheet and action subscription with a BottomSheetFragment built from the
     * state's binding, and moves to the date-review bottom sheet phase.
     */
    private fun showDateRequiredError(state: ScanState.ShowDateRequiredError) {
        scanPhase = ScanPhase.DATE_REVIEW_BOTTOM_SHEET
        activeSheet?.dismiss()
        pendingDisposable?.dispose()
        val errorFragment = BottomSheetFragment.newInstance(state.binding)
        // flatMap lets some events produce no action: a button tap closes the sheet and sends
        // CaptureDateTouched, a plain dismiss sends nothing, and a back tap goes through the back
        // dispatcher instead of sending an action.
        pendingDisposable = errorFragment.observeActions().flatMap {
            when (it) {
                BottomSheetFragment.DialogEvent.ButtonClicked -> {
                    dismissActiveSheet()
                    Observable.just(ScanAction.CaptureDateTouched(sessionId))
                }
                BottomSheetFragment.DialogEvent.DialogDismissed -> {
                    Observable.empty()
                }
                BottomSheetFragment.DialogEvent.BackButtonClicked -> {
                    onBackPressedDispatcher.onBackPressed()
                    Observable.empty()
                }
            }
        }.subscribe(actionStream).also {
            it.addTo(subscriptions)
        }

        errorFragment.show(supportFragmentManager, TAG_ERROR_BOTTOM_SHEET)
        activeSheet = errorFragment
    }

    /**
     * Swaps the capture button bar for the date review bar and anchors the list and single preview
     * above the date review bar; FIT_CENTER shows the whole image instead of stretching it.
     */
    private fun showDateReview() {
        scanPhase = ScanPhase.DATE_REVIEW
        viewBinding.dateReviewBottomBar.isVisible = true
        viewBinding.bottomButtonBar.isVisible = false
        viewBinding.snackBarView.isVisible = false
        viewBinding.capturedImagePreview.scaleType = ImageView.ScaleType.FIT_CENTER

        // Cloning the current constraints and changing only the two bottom links keeps every other
        // constraint in contentLayout.
        val constraintSet = ConstraintSet()
        constraintSet.clone(viewBinding.contentLayout)
        constraintSet.connect(
            viewBinding.scanResultsList.id,
            ConstraintSet.BOTTOM,
            viewBinding.dateReviewBottomBar.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            viewBinding.capturedImagePreview.id,
            ConstraintSet.BOTTOM,
            viewBinding.dateReviewBottomBar.id,
            ConstraintSet.TOP
        )
        constraintSet.applyTo(viewBinding.contentLayout)

        // The snackbar only applies to the multi-section list and is not shown again once
        // answered.
        viewBinding.dateReviewSnackbar.isVisible = viewBinding.scanResultsList.isVisible && !snackbarShown
    }

    /**
     * Shows the long-receipt coach in the shared snackbar; while it is visible, showScanGuidance
     * suppresses guidance.
     */
    private fun showLongReceiptCoach() {
        viewBinding.snackBarView.setButtonText(getString(ScanR.string.scan_guide_got_it))
        viewBinding.snackBarView.showTitleAndMessage(
            getString(ScanR.string.scan_coach_long_receipt_title),
            getString(ScanR.string.scan_coach_long_receipt)
        )
        viewBinding.snackBarView.isVisible = true
    }

    /**
     * Also hides any scan guidance so the coach message is the only hint on screen.
     */
    private fun showAlignReceiptCoach() {
        viewBinding.snackBarView.setMessageText(getString(ScanR.string.scan_guide_align_additional_receipt))
        viewBinding.snackBarView.setButtonText(getString(ScanR.string.scan_guide_got_it))
        viewBinding.snackBarView.isVisible = true
        viewBinding.scanGuidanceGroup.isVisible = false
    }

    /**
     * Closes any sheet and open dialog first, then shows the generic error dialog; dismissing it
     * sends LibraryErrorDialogDismissed.
     */
    private fun showScanError() {
        dismissActiveSheet()
        dismissDialog()
        showInfoDialog(
            dialogBinding = SubmissionError.CustomError(
                title = getString(ScanR.string.scan_error_default_title),
                message = getString(ScanR.string.scan_error_default_message)
            ),
            processor = processor,
            dismissAction = ScanAction.LibraryErrorDialogDismissed
        )
    }

    /**
     * Checks run in order: a clear request always hides guidance; outside the two scanning phases,
     * or while the coach snackbar is up, guidance is not shown and the remembered value is reset
     * to clear so the same guidance can appear later; a repeat of the guidance already visible is
     * ignored.
     */
    private fun showScanGuidance(state: ScanState.ShowScanGuidance) {
        if (state.binding == ScanGuidance.ClearGuidance) {
            viewBinding.scanGuidanceGroup.isVisible = false
            scanGuidance = ScanGuidance.ClearGuidance
            // Restarts the guidance timer, so edge events measure time since guidance was cleared.
            guidanceShownAt = System.currentTimeMillis()
            return
        }

        if (scanPhase != ScanPhase.ACTIVELY_SCANNING && scanPhase != ScanPhase.SCANNING_ADDITIONAL_SECTION) {
            scanGuidance = ScanGuidance.ClearGuidance
            return
        }

        if (viewBinding.snackBarView.isVisible) {
            scanGuidance = ScanGuidance.ClearGuidance
            return
        }

        // Nothing to do when the same guidance is already showing
        if (state.binding == scanGuidance && viewBinding.scanGuidanceGroup.isVisible) {
            return
        }

        scanGuidance = state.binding
        guidanceShownAt = System.currentTimeMillis()
        viewBinding.scanGuidanceAnimation.bind(state.binding)
        // Announces the message for accessibility services, since the change may happen without
        // any user action.
        viewBinding.scanGuidanceAnimation.announceForAccessibility(getString(state.binding.messageResId))
        viewBinding.scanGuidanceGroup.isVisible = true
    }

    /**
     * The positional arguments give the confirm action, confirm and cancel labels, the action sent
     * for the negative button, the negative button color, and a dialog that cannot be dismissed by
     * tapping outside it.
     */
    private fun showCancelConfirmation() {
        showInfoDialog(
            SubmissionError.CustomError(
                title = getString(ScanR.string.scan_cancel_confirmation_title),
                message = getString(ScanR.string.scan_cancel_confirmation_body)
            ),
            processor as ScanProcessor,
            ScanAction.CancelScanDialogButtonTouched(sessionId),
            ScanR.string.cancel_button,
            ScanR.string.scan_cancel_confirmation_button_negative,
            ScanAction.WaitScanDialogButtonTouched(sessionId),
            R.color.text_dark_secondary_2,
            cancelable = false
        )
    }

    /**
     * Confirming sends CloseButtonTouched again with the session id; the dialog cannot be
     * dismissed by tapping outside it.
     */
    private fun showCancelSubmitConfirm(state: ScanState.AskUserToConfirmCancelSubmit) {
        showInfoDialog(
            dialogBinding = state.binding,
            processor = processor,
            okAction = ScanAction.CloseButtonTouched(sessionId),
            okTextRes = ScanR.string.cancel_button,
            cancelTextRes = ScanR.string.scan_submit_cancel_button,
            cancelTextColor = R.color.text_dark_secondary_2,
            cancelable = false
        )
    }

    /**
     * Pauses and hides the processing animation while the speed bump is shown, and swaps in this
     * sheet's action subscription in place of any earlier one.
     */
    private fun showPaperReceiptSpeedBump(state: ScanState.ShowPaperReceiptSpeedBump) {
        activeSheet?.dismiss()
        pendingDisposable?.dispose()

        viewBinding.progressAnimation.pauseAnimation()
        viewBinding.progressPanel.isVisible = false

        val fragment = PaperReceiptSpeedBumpFragment.newInstance(
            correctedReceiptDate = state.correctedReceiptDate,
            scanSessionId = state.scanSessionId,
            scannedReceipt = state.scannedReceipt,
            scanProcessingTrace = state.scanProcessingTrace,
            partner = state.partner
        )

        // A submit tap restores the progress panel before sending SubmitAnywayClicked, which uses
        // the date, session, receipt and trace captured from this state rather than from the
        // fragment event.
        pendingDisposable = fragment.observeActions().map {
            when (it) {
                PaperReceiptSpeedBumpFragment.SpeedBumpAction.SpeedBumpDismissed -> ScanAction.SpeedBumpDismissed
                is PaperReceiptSpeedBumpFragment.SpeedBumpAction.SpeedBumpOnViewCreated -> ScanAction.SpeedBumpOnViewCreated(it.scanSessionId, it.partnerName, it.retailerName)
                is PaperReceiptSpeedBumpFragment.SpeedBumpAction.SubmitPaperReceiptButtonClickEvent -> {
                    viewBinding.progressAnimation.resumeAnimation()
                    viewBinding.progressPanel.isVisible = true
                    ScanAction.SubmitAnywayClicked(
                        correctedReceiptDate = state.correctedReceiptDate,
                        scanSessionId = state.scanSessionId,
                        scannedReceipt = state.scannedReceipt,
                        scanProcessingTrace = state.scanProcessingTrace
                    )
                }
            }
        }.subscribe(actionStream)
            .also {
                it.addTo(subscriptions)
            }

        fragment.show(supportFragmentManager, TAG_PAPER_RECEIPT_SPEED_BUMP)
        activeSheet = fragment
    }

    /**
     * Returns to capture mode: camera and flash buttons shown, preview, list and date review UI
     * hidden. A null URI means the first capture, with the back button hidden and the positioning
     * overlay shown; otherwise the back button becomes "Back" and the last section's image is
     * loaded as a strip.
     */
    private fun resetCaptureUi(lastReceiptSectionFileUri: String?) {
        viewBinding.toggleFlashButton.isVisible = true
        viewBinding.takePhotoButton.isVisible = true
        viewBinding.bottomButtonBar.isVisible = true
        viewBinding.addSectionButton.isVisible = false
        viewBinding.submitButton.isVisible = false
        viewBinding.capturedImagePreview.isVisible = false
        viewBinding.scanResultsList.isVisible = false
        viewBinding.dateReviewBottomBar.isVisible = false
        viewBinding.dateReviewSnackbar.isVisible = false
        activeSheet?.dismiss()
        hideSnackBar()
        if (lastReceiptSectionFileUri == null) {
            viewBinding.backButton.isVisible = false
            viewBinding.firstCaptureOverlay.isVisible = true
        } else {
            viewBinding.backButton.let {
                it.isVisible = true
                it.text = getString(ScanR.string.scan_button_back)
                it.contentDescription = getString(ScanR.string.scan_back_button_content_desc)
                it.setIcon(R.drawable.ic_back)
            }
            currentBackAction = ScanAction.BackButtonTouched
        }
        loadLatestImage(lastReceiptSectionFileUri)
    }

    /**
     * Anchors the bottoms of the results list and single preview back to the bottom button bar,
     * replacing the links to the date review bar; the value passed to connect depends on
     * isCompactHeight.
     */
    private fun adjustScanResultsLayout() {
        val bottomMargin = if (isCompactHeight()) 4 else 3
        val constraintSet = ConstraintSet()
        constraintSet.clone(viewBinding.contentLayout)

        constraintSet.connect(
            viewBinding.scanResultsList.id,
            ConstraintSet.BOTTOM,
            viewBinding.bottomButtonBar.id,
            bottomMargin
        )
        constraintSet.connect(
            viewBinding.capturedImagePreview.id,
            ConstraintSet.BOTTOM,
            viewBinding.bottomButtonBar.id,
            bottomMargin
        )
        constraintSet.applyTo(viewBinding.contentLayout)
    }

    /**
     * Same flow as showNotReceiptError, but with the blurry image, no link and the IsBlurry
     * warning type.
     */
    private fun showBlurryError() {
        activeSheet?.dismiss()
        val errorFragment = ScanErrorFragment.newInstance(
            ScanErrorFragment.ViewBinding(
                title = getString(ScanR.string.scan_error_blurry_receipt_title),
                message = getString(ScanR.string.scan_error_blurry_receipt_message),
                image = ScanR.drawable.ic_blurry_receipt,
                showLink = false
            )
        )
        errorFragment.events.map {
            it.toWarningScanAction(ScanWarningType.IsBlurry)
        }.subscribe(actionStream).addTo(subscriptions)
        errorFragment.show(supportFragmentManager, TAG_ERROR_BOTTOM_SHEET)
        activeSheet = errorFragment
    }

    /**
     * Showing a fragment below STARTED is deferred: the state is parked in pendingState and sent
     * back through OnResume.
     */
    private fun showNoBottomEdgeError() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = ScanState.ShowNoBottomEdgeError
            return
        }

        // Unlocks the processing UI first, because this error can arrive while results are being
        // processed.
        resetScanUi()
        activeSheet?.dismiss()
        val errorFragment = ScanErrorFragment.newInstance(
            ScanErrorFragment.ViewBinding(
                title = getString(ScanR.string.scan_error_no_bottom_edge_title),
                message = getString(ScanR.string.scan_error_no_bottom_edge_message),
                image = ScanR.drawable.ic_no_bottom_edge,
                showLink = false
            )
        )
        errorFragment.events.map {
            it.toWarningScanAction(ScanWarningType.NoDateNoBottomEdge)
        }.subscribe(actionStream).addTo(subscriptions)
        // The user must choose an option in the sheet, because it cannot be dismissed by tapping
        // outside it.
        errorFragment.isCancelable = false
        errorFragment.show(supportFragmentManager, TAG_ERROR_BOTTOM_SHEET)
        activeSheet = errorFragment
    }

    /**
     * Reverses showProcessingState's lock, except for visibility of the flash button and
     * snackbars.
     */
    private fun resetScanUi() {
        viewBinding.progressAnimation.cancelAnimation()
        viewBinding.progressPanel.isVisible = false
        viewBinding.cancelScanSnackBar.isVisible = false
        viewBinding.cancelButton.isVisible = true
        viewBinding.bottomButtonBar.children.forEach {
            it.isEnabled = true
        }
        viewBinding.dateReviewBottomBar.children.forEach {
            it.isEnabled = true
        }

        scanLayoutManager.setScrollEnabled(true)
    }

    /**
     * Dispatches every ScanState case; the four AskLibrary states produce no UI change in this
     * activity.
     */
    override fun handleStateChanges(state: ScanState) {
        when (state) {
            is ScanState.TorchToggled -> updateTorchButton(state.enableTorch)
            is ScanState.PhotoTaken -> showPhotoTaken(state)
            is ScanState.ShowDateEntryUi -> showDateEntry()
            is ScanState.ShowDateReviewUi -> showDateReview()
            is ScanState.ScanErrorIgnored -> dismissActiveSheet()
            is ScanState.ScanErrorOccurred -> showScanError()
            is ScanState.ProcessingScanResults -> showProcessingState()
            is ScanState.ScanFlowCompleted -> onScanFlowCompleted(state)
            is ScanState.ResumeScanning -> onResumeScanning(state)
            is ScanState.CloseScanScreen -> closeScreen()
            is ScanState.SetClientUserId -> setClientUserId(state)
            is ScanState.ShowAddSectionCoach -> showLongReceiptCoach()
            is ScanState.ShowScanGuidance -> showScanGuidance(state)
            ScanState.AskUserIfTheyWishToCancelScan -> showAskToCancel()
            ScanState.AskUserToConfirmCancelScan -> showCancelConfirmation()
            is ScanState.AskUserToConfirmCancelSubmit -> showCancelSubmitConfirm(state)
            is ScanState.ShowAlignReceiptCoach -> showAlignReceiptCoach()
            ScanState.ShowBlurryError -> showBlurryError()
            is ScanState.ShowDateRequiredError -> showDateRequiredError(state)
            ScanState.ShowNoReceiptError -> showNotReceiptError()
            ScanState.ShowNoBottomEdgeError -> showNoBottomEdgeError()
            ScanState.ShowReceiptLearnHow -> openLink(getString(ScanR.string.digital_receipts_url))
            ScanState.ShowScanConfirmation -> showScanConfirmation()
            is ScanState.ShowPaperReceiptSpeedBump -> showPaperReceiptSpeedBump(state)
            ScanState.AskLibraryForPreliminaryResults -> {}
            is ScanState.AskLibraryToFinalizeResults -> {}
            ScanState.AskLibraryToTakePhoto -> {}
            is ScanState.AskLibraryToToggleTorch -> {}
        }
    }

    private fun hideSnackBar() {
        viewBinding.snackBarView.isVisible = false
    }

    /**
     * For a later section, loads the previous section's image into a strip 64dp tall and as wide
     * as the layout; ratio is 64dp in pixels over the scanner height, for example 192px / 1920px =
     * 0.1, and is passed to the crop transformation before CenterCrop.
     */
    private fun loadLatestImage(lastReceiptSectionFileUri: String?) {
        if (lastReceiptSectionFileUri != null) {
            val targetHeight = dpToPx(this, 64)
            val ratio = targetHeight.toDouble() / viewBinding.receiptScanner.height.toDouble()
            val targetWidth = viewBinding.contentLayout.width
            Glide.with(this)
                .load(lastReceiptSectionFileUri)
                .placeholder(ColorDrawable(Color.TRANSPARENT))
                .override(targetWidth, targetHeight)
                .transform(
                    MultiTransformation(
                        CropHeightRatioFromBottomTransformation(ratio),
                        com.bumptech.glide.load.resource.bitmap.CenterCrop()
                    )
                )
                .onLoaded {
                    // Only after the image loads are the shadow, the half-opacity fade over 300ms
                    // and the capture overlay shown, so no empty strip appears.
                    viewBinding.receiptSectionShadow.isVisible = true
                    viewBinding.receiptSection.animate()
                        .alpha(0.5f)
                        .setDuration(300L)
                        .start()
                    viewBinding.captureOverlay.isVisible = true
                }
                .into(viewBinding.receiptSectionImage)
        } else {
            viewBinding.receiptSectionShadow.isVisible = false
            viewBinding.receiptSection.alpha = 0f
        }
    }

    /**
     * The result is set before finishing so the caller receives ScanSessionResults even when
     * finishing waits for the animation.
     */
    private fun onScanFlowCompleted(state: ScanState.ScanFlowCompleted) {
        val sessionResults = ScanSessionResults(state.report, state.errorBinding, sessionId)
        val data = Intent().apply {
            putExtra(EXTRA_SCAN_SESSION_RESULTS, sessionResults)
        }
        setResult(RESULT_COMPLETED, data)

        // While processing plays, lifting the "End" cap and stopping repeats lets the animation
        // run to its last frame, and onAnimationEnd then finishes the activity.
        if (viewBinding.progressAnimation.isAnimating) {
            finishAfterAnimation = true
            viewBinding.progressAnimation.setMaxFrame(Int.MAX_VALUE)
            viewBinding.progressAnimation.repeatCount = 0
        } else {
            finish()
        }
    }

    /**
     * A null last section means a fresh receipt; otherwise the user is adding a section below the
     * previous one.
     */
    private fun onResumeScanning(state: ScanState.ResumeScanning) {
        scanPhase = if (state.lastReceiptSection == null) {
            ScanPhase.ACTIVELY_SCANNING
        } else {
            ScanPhase.SCANNING_ADDITIONAL_SECTION
        }
        resetCaptureUi(state.lastReceiptSection)
    }

    /**
     * Switches to preview mode: guidance hidden, back button turned into "Retake", add-section and
     * submit shown, capture buttons and overlays hidden.
     */
    private fun showPhotoTaken(state: ScanState.PhotoTaken) {
        scanPhase = ScanPhase.PREVIEWING_PICTURE
        // Only some PhotoTaken states carry a bitmap; when one does, both the activity and the
        // list adapter keep it for items without a file URI.
        state.updateCachedBitmap?.let {
            latestBitmap = it
            scanResultsAdapter.setCachedBitmap(it)
        }

        viewBinding.scanGuidanceGroup.isVisible = false
        viewBinding.backButton.let {
            it.isVisible = true
            it.text = getString(ScanR.string.scan_button_retake)
            it.contentDescription = getString(ScanR.string.scan_retake_button_content_desc)
            it.setIcon(ScanR.drawable.ic_retake)
        }
        currentBackAction = ScanAction.RetakeButtonTouched
        viewBinding.addSectionButton.isVisible = true
        viewBinding.submitButton.isVisible = true
        viewBinding.toggleFlashButton.isVisible = false
        viewBinding.takePhotoButton.isVisible = false
        viewBinding.snackBarView.isVisible = false

        viewBinding.receiptSectionShadow.isVisible = false
        viewBinding.firstCaptureOverlay.isVisible = false
        viewBinding.captureOverlay.isVisible = false
        viewBinding.receiptSection.alpha = 0f

        val positioningGuide: FirstCapturePositioningGuide = viewBinding.firstCaptureOverlay

        // FIT_XY is used while previewing, while showDateReview switches to FIT_CENTER.
        viewBinding.capturedImagePreview.scaleType = ImageView.ScaleType.FIT_XY
        adjustScanResultsLayout()

        val uriList = state.receiptSectionFileUriList
        // One section shows the full preview image, loaded from latestBitmap when its URI is null;
        // several sections show the list scrolled to the newest; an empty list changes neither
        // view.
        if (uriList.size == 1) {
            // This branch relies on latestBitmap having been set by this or an earlier PhotoTaken
            // state.
            if (uriList[0] == null) {
                Glide.with(this)
                    .load(latestBitmap)
                    .centerCrop()
                    .into(viewBinding.capturedImagePreview)
            } else {
                Glide.with(this)
                    .load(uriList[0])
                    .centerCrop()
                    .placeholder(ColorDrawable(Color.BLACK))
                    .into(viewBinding.capturedImagePreview)
            }

            viewBinding.scanResultsList.isVisible = false
            viewBinding.capturedImagePreview.isVisible = true
        } else if (uriList.size > 1) {
            viewBinding.scanResultsList.isVisible = true
            viewBinding.capturedImagePreview.isVisible = false
            scanResultsAdapter.setItems(uriList)
            viewBinding.scanResultsList.scrollToPosition(scanResultsAdapter.itemCount - 1)
        }
    }

    fun closeScreen() {
        finish()
    }

    private fun showAskToCancel() {
        viewBinding.cancelScanSnackBar.isVisible = true
    }

    /**
     * Clears the reference as well as dismissing, unlike the other activeSheet?.dismiss() calls.
     */
    fun dismissActiveSheet() {
        activeSheet?.dismiss()
        activeSheet = null
    }

    /**
     * Passes the same client id to both SDKs.
     */
    private fun setClientUserId(state: ScanState.SetClientUserId) {
        BlinkReceiptSdk.clientUserId(state.clientId)
        BlinkReceiptEarningSdk.clientUserId(state.clientId)
    }

    /**
     * Sends any deferred state before super.onResume and clears it, so it is delivered only once.
     */
    override fun onResume() {
        actionStream.accept(ScanAction.OnResume(pendingState))
        pendingState = null
        super.onResume()
    }

    /**
     * The exit transition is set after super.finish so it applies to this close; it mirrors the
     * slide-in used on open.
     */
    override fun finish() {
        super.finish()

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.fade_in,
                R.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_bottom)
        }
    }

    /**
     * Does not call super: every system back press goes to the processor with the current phase,
     * plus the back action only while the back button is visible.
     */
    override fun onBackPressed() {
        val backAction = if (viewBinding.backButton.isVisible) {
            currentBackAction
        } else {
            null
        }
        actionStream.accept(ScanAction.AndroidBackButtonTouched(scanPhase, backAction, sessionId))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled date picker changes nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_RECEIPT_DATE -> {
                val correctedReceiptDate = data?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("selected_date", CorrectedDate::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra<CorrectedDate>("selected_date")
                    }
                }
                // The scanner view gets the date before the processor hears about it, so the date
                // is already in place when the processor reacts.
                if (correctedReceiptDate != null) {
                    viewBinding.receiptScanner.correctedReceiptDate = correctedReceiptDate
                    actionStream.accept(ScanAction.CorrectedReceiptDateSelected(sessionId))
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra key under which ScanSessionResults is returned to the caller.
         */
        private const val EXTRA_SCAN_SESSION_RESULTS = "scanSessionResults"
        private const val RESULT_COMPLETED = 1
        private const val REQUEST_CODE_RECEIPT_DATE = 1002

        private const val TAG_CONFIRMATION_BOTTOM_SHEET = "ScanConfirmationBottomSheet"
        private const val TAG_ERROR_BOTTOM_SHEET = "scan_error_bottom_sheet"
        private const val TAG_PAPER_RECEIPT_SPEED_BUMP = "PaperReceiptSpeedBumpFragment"
    }
}
