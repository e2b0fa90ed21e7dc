/*
 * Turns scan-screen actions into ScanState values pushed on stateStream, and so drives a receipt
 * scan from capture to upload. Each photo's bitmap is saved to a scan image directory, and its URI
 * goes on a stack; retake pops it and purge clears both the stack and the directory. Live
 * edge-detection results become one framing hint at a time. Finishing asks the library for final
 * results, fetches partners, may show a speed bump, corrects the date if one was chosen, uploads,
 * then purges. Shared state (torch flags, isPhotoProcessing, one-shot flags and a single timeout
 * timer) links handlers that fire in separate calls, and several callbacks run on Schedulers.io.
 */
package com.tornedex.btfe.scan.processor

import android.content.res.Resources
import android.graphics.RectF
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.blinkbase.extensions.toReceipt
import com.tornedex.btfe.extensions.peekOrNull
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.RetailPartner
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.blink.BlinkReceipt
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.ConnectAccountDetailMock
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.service.ReceiptDateCorrector
import com.tornedex.btfe.scan.ui.activity.ScanPhase
import com.tornedex.btfe.scan.ui.view.ScanGuidance
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ScanWarningActionType
import com.tornedex.btfe.service.analytics.ScanWarningType
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.platform.PlatformService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.SnackBarState
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import com.tornedex.btfe.utility.FileManager
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.microblink.TakePictureResult
import com.microblink.core.ScanResults
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Stack
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * All input arrives through handleAction and all output leaves through stateStream; every Rx
 * subscription made here is added to the subscriptions passed in with the lifecycle.
 */
class ScanProcessor constructor(
    private val repositoryService: RepositoryService,
    private val restService: BoxTopsApiService,
    private val platformService: PlatformService,
    private val dateCorrectionClient: ReceiptDateCorrector,
    private val resources: Resources,
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val firebasePerformance: FirebasePerformance,
    private val bitmapFileManager: FileManager,
    internal val analyticsService: AnalyticsService,
    private val preferences: UserPreferences,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ScanAction>(lifecycle, subscriptions) {

    /**
     * Holds the one pending timeout timer; startCancelTimer disposes any earlier one before
     * replacing it, so at most one is alive.
     */
    var cancelScanDisposable: Disposable? = null
    /**
     * The top of the stack is the most recently saved section; a retake pops it, and
     * purgeImageData empties it.
     */
    var receiptSectionFileUriStack = Stack<String>()
    /**
     * Makes the not-a-receipt warning show at most once per processor instance, even over several
     * photos.
     */
    private var haveShownReceiptError = false
    /**
     * Makes the add-section coach show at most once per processor instance.
     */
    private var haveShownAddSectionCoach = false
    /**
     * Mirrors the torch state that the library last reported through LibraryToggledTorch, and is
     * forced to false on pause.
     */
    private var isTorchEnabled = false
    /**
     * True when the torch was on and was turned off by this class, so that a later add-section,
     * retake or resume can turn it back on.
     */
    private var isTorchPaused = false
    /**
     * True from capture until the bitmap save succeeds or fails; while set, take-photo,
     * add-section and retake are ignored, so the stack can't change under a save in progress.
     */
    private var isPhotoProcessing = false
    /**
     * Lets handleSpeedBumpDismissed tell a dismissal that follows "submit anyway" apart from a
     * plain dismissal, which closes the screen.
     */
    private var hasSpeedBumpSubmitBeenClicked = false
    /**
     * Assigned only in onViewWillAppear; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scanRegionBounds: RectF

    /**
     * Routes each action to one handler; simple cases emit a state directly instead of calling a
     * helper.
     */
    override fun handleAction(action: ScanAction) {
        when (action) {
            is ScanAction.ViewWillAppear -> onViewWillAppear(action)
            is ScanAction.SubmitScanButtonTouched -> handleSubmitScanButtonTouched()
            is ScanAction.TakePhotoButtonTouched -> onTakePhotoButtonTouched()
            is ScanAction.AddSectionButtonTouched -> onAddSectionButtonTouched(action)
            is ScanAction.RetakeButtonTouched -> onRetakeButtonTouched()
            is ScanAction.BackButtonTouched -> onBackButtonTouched()
            is ScanAction.AndroidBackButtonTouched -> handleAndroidBackButtonTouched(action)
            is ScanAction.ToggleTorchButtonTouched -> onToggleTorchButtonTouched()
            is ScanAction.CloseButtonTouched -> handleCloseButtonTouched(action)
            is ScanAction.LibraryTookPicture -> onPhotoCaptured(action)
            is ScanAction.LibraryToggledTorch -> onLibraryToggledTorch(action)
            is ScanAction.LibraryDetectedReceiptEdge -> onReceiptEdgeDetected(action)
            is ScanAction.LibraryTabulatedFinalResults -> onLibraryTabulatedFinalResults(action)
            is ScanAction.LibraryErrorOccurred -> stateStream.accept(ScanState.ScanErrorOccurred)
            is ScanAction.LibraryGavePreliminaryResults -> onLibraryProvidedPreliminaryResults(action)
            is ScanAction.LibraryPaused -> onLibraryPaused()
            is ScanAction.LibraryResumed -> onLibraryResumed()
            // Object actions are matched by equality without is, since they carry no data.
            ScanAction.LibraryErrorDialogDismissed -> {
                stateStream.accept(ScanState.CloseScanScreen)
            }
            is ScanAction.CorrectedReceiptDateSelected -> handleCorrectedReceiptDateSelected(action)
            is ScanAction.SubmitAnywayClicked -> {
                // The flag is set before anything else, so a speed bump dismissal that follows the
                // submit won't close the screen.
                hasSpeedBumpSubmitBeenClicked = true
                // The timeout is restarted because the speed bump disposed the earlier timer
                // before it was shown.
                startCancelTimer(action.scanSessionId)
                correctDateAndUploadReceipt(
                    action.correctedReceiptDate,
                    action.scanSessionId,
                    action.scannedReceipt,
                    action.scanProcessingTrace
                )
            }
            is ScanAction.ErrorSubmitTouched -> handleErrorSubmitTouched(action)
            is ScanAction.ErrorContinueTouched -> handleErrorContinueTouched(action)
            is ScanAction.ErrorTryAgainTouched -> handleErrorTryAgainTouched(action)
            is ScanAction.CancelScanSnackBarButtonTouched -> stateStream.accept(ScanState.AskUserToConfirmCancelScan)
            is ScanAction.CancelScanDialogButtonTouched -> handleCancelScanDialogButtonTouched(action)
            is ScanAction.WaitScanDialogButtonTouched -> handleWaitScanDialogButtonTouched(action)
            is ScanAction.ReviewPicturesTouched -> handleReviewPicturesTouched()
            is ScanAction.DateReviewYesButtonTouched -> handleDateReviewYesButtonTouched(action)
            is ScanAction.DateReviewNoButtonTouched -> handleDateReviewNoButtonTouched(action)
            is ScanAction.CaptureDateTouched -> handleCaptureDateTouched(action)
            is ScanAction.OnResume -> handleOnResume(action)
            // Closes the screen unless the user chose to submit from the speed bump.
            ScanAction.SpeedBumpDismissed -> handleSpeedBumpDismissed()
            is ScanAction.ReturnedFromScanConfirmation -> handleReturnedFromScanConfirmation(action)
            is ScanAction.SpeedBumpOnViewCreated -> analyticsService.trackPaperReceiptSpeedBumpView(action.scanSessionId, action.partnerName, action.retailerName)
            ScanAction.LearnHowTouched -> stateStream.accept(ScanState.ShowReceiptLearnHow)
        }
    }

    /**
     * Only an exact zero counts as "no receipt"; any positive capture, however small, falls
     * through to the other checks.
     */
    private fun checkForIsReceipt(action: ScanAction.LibraryDetectedReceiptEdge): ScanGuidance? {
        if (action.edgeDetectionResults.capturePercentage == 0F) {
            return ScanGuidance.NoReceipt
        }
        return null
    }

    /**
     * Fires only strictly between 0.3 and 0.7: 0.5 gives MoveCloser, while 0.3 or 0.7 gives null.
     */
    private fun checkForMoveCloser(action: ScanAction.LibraryDetectedReceiptEdge): ScanGuidance? {
        //Check the content percentage
        val contentPercent = action.edgeDetectionResults.capturePercentage.toDouble()
        if (contentPercent < SHOW_MOVE_CLOSER_PERCENT && contentPercent > SCAN_GUIDANCE_MINIMUM_CONTENT_PERCENTAGE) {
            //Show move closer message
            return ScanGuidance.MoveCloser
        }
        return null
    }

    private fun checkForMoveFarther(action: ScanAction.LibraryDetectedReceiptEdge): ScanGuidance? {
        //Check the content percentage
        val contentPercent = action.edgeDetectionResults.capturePercentage.toDouble()
        // Strictly above 0.9: 0.95 gives MoveFarther, and exactly 0.9 gives null.
        if (contentPercent > SHOW_MOVE_FARTHER_PERCENT) {
            //show move farther message
            return ScanGuidance.MoveFarther
        }
        return null
    }

    private fun checkForMoveLeftRight(action: ScanAction.LibraryDetectedReceiptEdge): ScanGuidance? {
        //Check the content percentage
        val contentPercent = action.edgeDetectionResults.capturePercentage
        // Below 0.3 the edge positions are not used for side-to-side hints.
        if (contentPercent < SCAN_GUIDANCE_MINIMUM_CONTENT_PERCENTAGE) {
            return null
        }
        val objectRegion = action.edgeDetectionResults.edgesDetected
        //Check the right side of the receipt, if it's too far left
        val leftEdge = objectRegion.left.toDouble()
        val rightEdge = objectRegion.right.toDouble()
        // Both edges must sit near the left: left 0.02 and right 0.80 give MoveLeft, but left 0.02
        // and right 0.90 give nothing, since the right edge is not under 0.85.
        if (leftEdge < SHOW_MOVE_LEFT_LEFT_PERCENT && rightEdge < SHOW_MOVE_LEFT_RIGHT_PERCENT) {
            return ScanGuidance.MoveLeft
            //check if the left side is too far right
        } else if (leftEdge > SHOW_MOVE_RIGHT_LEFT_PERCENT && rightEdge > SHOW_MOVE_RIGHT_RIGHT_PERCENT) {
            return ScanGuidance.MoveRight
        }
        return null
    }

    /**
     * Records the cancel and deletes the saved section images; the screen closes in doFinally, so
     * it closes whether clearing the directory succeeds or fails.
     */
    private fun closeScanSession(scanSessionId: String) {
        analyticsService.trackScanCancel(scanSessionId)
        purgeImageData()
            .doFinally {
                stateStream.accept(ScanState.CloseScanScreen)
            }
            .subscribe()
            .addTo(subscriptions)
    }

    /**
     * Every path ends in uploadReceipt. Without a corrected date the converted receipt goes up at
     * once. With one, the corrector runs on io, and if it fails the uncorrected receipt is
     * uploaded instead, so a failed correction never blocks submission.
     */
    private fun correctDateAndUploadReceipt(
        correctedReceiptDate: CorrectedDate?,
        scanSessionId: String,
        scannedReceipt: ScanResults,
        scanProcessingTrace: Trace
    ) {
        val blinkReceipt = scannedReceipt.toReceipt()
        if (correctedReceiptDate == null) {
            uploadReceipt(blinkReceipt, scanSessionId, scanProcessingTrace)
        } else {
            analyticsService.trackReceiptDateCorrection(scanSessionId, scannedReceipt.blinkReceiptId())
            dateCorrectionClient.correctReceiptDate(scannedReceipt, correctedReceiptDate)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = {
                        uploadReceipt(it.toReceipt(), scanSessionId, scanProcessingTrace)
                    },
                    onError = {
                        Timber.e(it)
                        uploadReceipt(blinkReceipt, scanSessionId, scanProcessingTrace)
                    }).addTo(subscriptions)
        }
    }

    /**
     * A feature-flag setting can override the partner response: NETWORK_DEFAULT passes the real
     * response through, and any other value substitutes its partnerList, or the real response when
     * that list is null.
     */
    private fun getResponse(response: NetworkResponse<List<Partner>>): NetworkResponse<List<Partner>> {
        return (applicationSettingsProvider.getSettingForFeatureFlag(FeatureFlag.ConnectedAccountDetailMockResponse) as ConnectAccountDetailMock).let {
            when (it) {
                ConnectAccountDetailMock.NETWORK_DEFAULT -> response
                else -> it.partnerList ?: response
            }
        }
    }

    /**
     * What back does depends on the screen phase: capture phases undo or close, the date review
     * phases ask for confirmation, and all other phases ignore it.
     */
    private fun handleAndroidBackButtonTouched(action: ScanAction.AndroidBackButtonTouched) {
        when (action.screenMode) {
            ScanPhase.ACTIVELY_SCANNING, ScanPhase.SCANNING_ADDITIONAL_SECTION, ScanPhase.PREVIEWING_PICTURE -> {
                if (action.currentBackAction != null) {
                    // A back action supplied by the screen is replayed through handleAction as if
                    // it had been sent directly.
                    handleAction(action = action.currentBackAction!!)
                } else {
                    // With nothing to undo, back ends the session, deleting saved images before
                    // closing.
                    closeScanSession(action.scanSessionId)
                }
            }
            // After capture, back asks the user to confirm cancelling the submission instead of
            // closing the screen at once.
            ScanPhase.DATE_REVIEW, ScanPhase.DATE_REVIEW_BOTTOM_SHEET -> {
                val title = resources.getString(R.string.scan_submit_cancel_title)
                val message = resources.getString(R.string.scan_submit_cancel_message)
                val errorState = SubmissionError.CustomError(title, message)
                stateStream.accept(
                    ScanState.AskUserToConfirmCancelSubmit(
                        errorState
                    )
                )
            }
            else -> {}
        }
    }

    private fun handleCancelScanDialogButtonTouched(action: ScanAction.CancelScanDialogButtonTouched) {
        analyticsService.trackScanProcessingCancel(action.scanSessionId)
        // Closes the screen directly, without going through closeScanSession.
        stateStream.accept(ScanState.CloseScanScreen)
    }

    private fun handleCaptureDateTouched(action: ScanAction.CaptureDateTouched) {
        analyticsService.trackCaptureDateTap(action.scanSessionId)
        // Resumes capture with null instead of the top of the section stack.
        stateStream.accept(ScanState.ResumeScanning(null))
    }

    private fun handleCloseButtonTouched(action: ScanAction.CloseButtonTouched) {
        closeScanSession(action.scanSessionId)
    }

    /**
     * Starts the timeout and a new performance trace; the trace travels with the finalize request
     * and is stopped in uploadReceipt once the upload result is known.
     */
    private fun handleCorrectedReceiptDateSelected(action: ScanAction.CorrectedReceiptDateSelected) {
        startCancelTimer(action.scanSessionId)
        val scanProcessingTrace = firebasePerformance.newTrace(SCAN_PROCESSING_TRACE_NAME)
        scanProcessingTrace.start()
        // The processing state is emitted before the finalize request, so the UI shows progress
        // before results arrive.
        stateStream.accept(ScanState.ProcessingScanResults)
        stateStream.accept(ScanState.AskLibraryToFinalizeResults(scanProcessingTrace))
    }

    private fun handleDateReviewNoButtonTouched(action: ScanAction.DateReviewNoButtonTouched) {
        analyticsService.trackDateVisibleNo(action.scanSessionId)
        // Answering "no" to date visibility shows a bottom sheet saying the date is required, and
        // records the error after it is emitted.
        stateStream.accept(
            ScanState.ShowDateRequiredError(
                BottomSheetFragment.DialogContent(
                    title = resources.getString(R.string.scan_date_required_title),
                    message = resources.getString(
                        R.string.scan_date_required_message
                    ),
                    imageResId = R.drawable.ic_no_bottom_edge,
                    showDivider = true,
                    buttonState = SnackBarState.Normal(resources.getString(R.string.scan_date_required_button)),
                    false
                )
            )
        )
        analyticsService.trackDateRequiredError(action.scanSessionId)
    }

    private fun handleDateReviewYesButtonTouched(action: ScanAction.DateReviewYesButtonTouched) {
        analyticsService.trackDateVisibleYes(action.scanSessionId)
        stateStream.accept(ScanState.ShowDateEntryUi)
    }

    private fun handleErrorContinueTouched(action: ScanAction.ErrorContinueTouched) {
        // Both continue and submit are recorded as ContinueAnyway; continue only dismisses the
        // warning and keeps scanning.
        analyticsService.trackScanWarningAction(action.scanSessionId, action.warningType, ScanWarningActionType.ContinueAnyway)
        stateStream.accept(ScanState.ScanErrorIgnored)
    }

    private fun handleErrorSubmitTouched(action: ScanAction.ErrorSubmitTouched) {
        // Unlike continue, submit goes straight into finalizing, emitting the processing state
        // first.
        analyticsService.trackScanWarningAction(action.scanSessionId, action.warningType, ScanWarningActionType.ContinueAnyway)
        stateStream.accept(ScanState.ProcessingScanResults)
        onFinishScanFlow()
    }

    private fun handleErrorTryAgainTouched(action: ScanAction.ErrorTryAgainTouched) {
        analyticsService.trackScanWarningAction(action.scanSessionId, action.warningType, ScanWarningActionType.TryAgain)
        // Try again behaves like a retake, so the photo that caused the warning is deleted and
        // popped.
        onRetakeButtonTouched()
    }

    private fun handleOnResume(action: ScanAction.OnResume) {
        // Replays a state that was held back while the screen was not resumed; a null pendingState
        // emits nothing.
        action.pendingState?.let { stateStream.accept(it) }
    }

    private fun handleReturnedFromScanConfirmation(action: ScanAction.ReturnedFromScanConfirmation) {
        // Returning from confirmation starts the timeout and asks for preliminary results;
        // onLibraryProvidedPreliminaryResults then decides whether to finalize.
        startCancelTimer(action.scanSessionId)
        stateStream.accept(ScanState.ProcessingScanResults)
        stateStream.accept(ScanState.AskLibraryForPreliminaryResults)
    }

    private fun handleReviewPicturesTouched() {
        stateStream.accept(ScanState.ShowDateReviewUi)
    }

    private fun handleSpeedBumpDismissed() {
        if (!hasSpeedBumpSubmitBeenClicked) {
            stateStream.accept(ScanState.CloseScanScreen)
        }
    }

    private fun handleSubmitScanButtonTouched() {
        stateStream.accept(ScanState.ShowScanConfirmation)
    }

    private fun handleWaitScanDialogButtonTouched(action: ScanAction.WaitScanDialogButtonTouched) {
        analyticsService.trackScanProcessingWait(action.scanSessionId)
    }

    /**
     * Ignored while a photo is being saved, so the resumed preview uses the URI of a save that has
     * finished.
     */
    private fun onAddSectionButtonTouched(action: ScanAction.AddSectionButtonTouched) {
        if (!isPhotoProcessing) {
            analyticsService.trackScanAddSection(action.scanSessionId)
            stateStream.accept(ScanState.ResumeScanning(receiptSectionFileUriStack.peekOrNull()))
            // This preference is persisted, so the align coach shows once across sessions, not
            // once per processor.
            if (!preferences.isHasSeenAlignReceipt) {
                preferences.isHasSeenAlignReceipt = true
                stateStream.accept(ScanState.ShowAlignReceiptCoach)
            }
            // Turns the torch back on only if this class turned it off, and clears the mark so
            // later resumes don't switch it on again.
            if (isTorchPaused) {
                isTorchPaused = false
                stateStream.accept(ScanState.AskLibraryToToggleTorch(true))
            }
        }
    }

    /**
     * Turns the torch off and shows the saved sections with no new bitmap, which is the preview
     * without a fresh capture.
     */
    private fun onBackButtonTouched() {
        pauseTorch()
        stateStream.accept(ScanState.PhotoTaken(receiptSectionFileUriStack.toList(), null))
    }

    /**
     * Starts a new trace and asks for final results; callers that need the processing state emit
     * it themselves beforehand.
     */
    private fun onFinishScanFlow() {
        val scanProcessingTrace = firebasePerformance.newTrace(SCAN_PROCESSING_TRACE_NAME)
        scanProcessingTrace.start()
        stateStream.accept(ScanState.AskLibraryToFinalizeResults(scanProcessingTrace))
    }

    private fun onLibraryPaused() {
        // Records whether the torch was on so onLibraryResumed can restore it; the library is not
        // asked to switch it off, only the UI is told.
        isTorchPaused = isTorchEnabled
        isTorchEnabled = false
        stateStream.accept(ScanState.TorchToggled(false))
    }

    /**
     * With a date found, results are finalized. With no date and no bottom edge, the timeout is
     * stopped and a warning shown. With no date but a bottom edge, results are still finalized.
     */
    private fun onLibraryProvidedPreliminaryResults(action: ScanAction.LibraryGavePreliminaryResults) {
        when {
            action.foundDate -> onFinishScanFlow()
            !action.foundBottomEdge -> {
                // The timer is disposed so the cancel prompt can't appear over the warning while
                // the user decides.
                cancelScanDisposable?.dispose()
                analyticsService.trackScanWarning(action.scanSessionId, ScanWarningType.NoDateNoBottomEdge)
                stateStream.accept(ScanState.ShowNoBottomEdgeError)
            }
            else -> onFinishScanFlow()
        }
    }

    private fun onLibraryResumed() {
        // isTorchPaused is not cleared here, so it stays set until an add-section, retake or
        // failed save clears it.
        if (isTorchPaused) {
            stateStream.accept(ScanState.AskLibraryToToggleTorch(true))
        }
    }

    /**
     * The returned Disposable is also added to subscriptions, and handleAction ignores it. A
     * success body goes through the connected-account check; any other response or an error falls
     * back to correcting and uploading, so a failed partner fetch never blocks the upload.
     */
    private fun onLibraryTabulatedFinalResults(action: ScanAction.LibraryTabulatedFinalResults): Disposable {
        return restService.getPartners()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = {
                getResponse(it).let { response ->
                    when (response) {
                        is NetworkResponse.Success -> checkConnectedAccountAndUploadReceipt(action, response.body)
                        else -> {
                            Timber.e("Failed to retrieve connected partners.")
                            correctDateAndUploadReceipt(
                                action.correctedReceiptDate,
                                action.scanSessionId,
                                action.scannedReceipt,
                                action.scanProcessingTrace
                            )
                        }
                    }
                }
            }, onError = {
                Timber.e(it, "Error while fetching connected partners.")
                correctDateAndUploadReceipt(
                    action.correctedReceiptDate,
                    action.scanSessionId,
                    action.scannedReceipt,
                    action.scanProcessingTrace
                )
            })
            .addTo(subscriptions)
    }

    /**
     * Only linked partners are searched, and a partner matches when its name equals the merchant
     * name text. A match on the one RetailPartner name checked here shows the speed bump instead
     * of uploading; "submit anyway" resumes the upload from there.
     */
    private fun checkConnectedAccountAndUploadReceipt(action: ScanAction.LibraryTabulatedFinalResults, partnerList: List<Partner>) {
        val blinkReceipt = action.scannedReceipt.toReceipt()
        val connectedPartnerList = partnerList.filter { it.isLinked() }
        val retailer =
            connectedPartnerList.find {
                it.getName() == blinkReceipt.merchantName?.getText()
            }

        if (retailer != null && retailer.getName() == RetailPartner.WALMART.partnerName) {
            // The timeout is stopped while the speed bump waits for the user, and
            // SubmitAnywayClicked starts it again.
            cancelScanDisposable?.dispose()
            stateStream.accept(
                ScanState.ShowPaperReceiptSpeedBump(
                    action.correctedReceiptDate,
                    action.scanSessionId,
                    action.scannedReceipt,
                    action.scanProcessingTrace,
                    retailer
                )
            )
        } else {
            correctDateAndUploadReceipt(action.correctedReceiptDate, action.scanSessionId, action.scannedReceipt, action.scanProcessingTrace)
        }
    }

    private fun onLibraryToggledTorch(action: ScanAction.LibraryToggledTorch) {
        // This is the only place isTorchEnabled turns true, so the toggle button asks for the
        // opposite of what the library last reported.
        isTorchEnabled = action.isTorchOn
        stateStream.accept(ScanState.TorchToggled(action.isTorchOn))
    }

    /**
     * The preview shows at once with a null slot for the new section while the bitmap saves on io.
     * The quality checks then run without waiting for the save; a blurry or not-a-receipt warning
     * returns early, which also skips the add-section coach.
     */
    private fun onPhotoCaptured(action: ScanAction.LibraryTookPicture) {
        pauseTorch()
        val foundBottomEdge = action.result.edgeDetection()?.foundBottomEdge ?: false
        analyticsService.trackScanCapture(action.scanSessionId, foundBottomEdge, action.result.edgeDetection()?.contentPercent ?: 0F)
        // A random UUID makes each section's file name unique, so saves never overwrite each other
        // in the shared directory.
        val guid = UUID.randomUUID().toString()
        val filename = "scan_file_$guid"
        isPhotoProcessing = true
        stateStream.accept(
            ScanState.PhotoTaken(
                receiptSectionFileUriStack.toMutableList<String?>().apply { add(null) },
                action.result.bitmap()
            )
        )
        bitmapFileManager.saveBitmap(
            action.result.bitmap(),
            filename,
            SCAN_IMAGE_DIRECTORY_NAME
        )
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The URI is pushed only after the file exists, so the stack lists only sections
                // that were saved.
                receiptSectionFileUriStack.push(it)
                isPhotoProcessing = false
            }, {
                Timber.e(it)
                // A failed save leaves the stack unchanged and returns to capture, turning the
                // torch back on if the capture paused it.
                isPhotoProcessing = false
                // The photo was not saved, so scanning resumes as after a retake.
                stateStream.accept(ScanState.ResumeScanning(receiptSectionFileUriStack.peekOrNull()))
                if (isTorchPaused) {
                    isTorchPaused = false
                    stateStream.accept(ScanState.AskLibraryToToggleTorch(true))
                }
            }
            ).addTo(subscriptions)

        // The setting is cast to Boolean; it enables the not-a-receipt check below.
        val isReceiptCheckFlagOn = applicationSettingsProvider.getSettingForFeatureFlag(FeatureFlag.IsReceiptCheck) as Boolean
        (action.result as? TakePictureResult)?.let {
            // Only a TakePictureResult carries blur and receipt checks; other results skip
            // straight to the coach check.
            when {
                // Blur is checked first and shown on every blurry photo, unlike the once-only
                // receipt warning.
                it.blurry() -> {
                    analyticsService.trackScanWarning(action.scanSessionId, ScanWarningType.IsBlurry)
                    stateStream.accept(ScanState.ShowBlurryError)
                    return
                }
                // Needs the flag on, a not-a-receipt result and no earlier warning, so a second
                // non-receipt photo falls through to the coach check.
                isReceiptCheckFlagOn && !it.receipt() && !haveShownReceiptError -> {
                    analyticsService.trackScanWarning(action.scanSessionId, ScanWarningType.IsReceipt)
                    haveShownReceiptError = true
                    stateStream.accept(ScanState.ShowNoReceiptError)
                    return
                }
            }
        }
        // Example: the first photo without a bottom edge shows the coach and later photos don't; a
        // photo that returned early above never reaches this check.
        if (!haveShownAddSectionCoach && !foundBottomEdge) {
            haveShownAddSectionCoach = true
            stateStream.accept(ScanState.ShowAddSectionCoach)
        }
    }

    /**
     * Throttles hints to one per second: with the last hint at t, an update at t+400 ms is dropped
     * and one at t+1200 ms is processed.
     */
    private fun onReceiptEdgeDetected(action: ScanAction.LibraryDetectedReceiptEdge) {
        if (System.currentTimeMillis() - action.lastGuidanceTimestamp <
            TimeUnit.SECONDS.toMillis(1)
        ) {
            return
        }
        // The first non-null check wins, in this order. Capture 0.95 with left edge 0.02 and right
        // edge 0.80 gives MoveFarther, not MoveLeft; when every check is null, ClearGuidance
        // removes any shown hint.
        stateStream.accept(
            ScanState.ShowScanGuidance(
                checkForIsReceipt(action)
                    ?: checkForMoveFarther(action)
                    ?: checkForMoveLeftRight(action)
                    ?: checkForMoveCloser(action)
                    ?: ScanGuidance.ClearGuidance
            )
        )
    }

    /**
     * Removes the latest section: its URI is popped, the file is deleted on io, and scanning
     * resumes on the new top in doFinally whether the delete succeeded or not.
     */
    private fun onRetakeButtonTouched() {
        if (!isPhotoProcessing) {
            val file = receiptSectionFileUriStack.pop()
            bitmapFileManager.deleteFile(file)
                .subscribeOn(Schedulers.io())
                .doFinally {
                    stateStream.accept(ScanState.ResumeScanning(receiptSectionFileUriStack.peekOrNull()))
                }
                .subscribe()
                .addTo(subscriptions)
            // The torch request goes out at once, without waiting for the delete.
            if (isTorchPaused) {
                isTorchPaused = false
                stateStream.accept(ScanState.AskLibraryToToggleTorch(true))
            }
        }
    }

    private fun onTakePhotoButtonTouched() {
        // Photo requests are dropped while the previous photo is still being saved.
        if (!isPhotoProcessing) {
            stateStream.accept(ScanState.AskLibraryToTakePhoto)
        }
    }

    private fun onToggleTorchButtonTouched() {
        stateStream.accept(ScanState.AskLibraryToToggleTorch(!isTorchEnabled))
    }

    private fun onViewWillAppear(action: ScanAction.ViewWillAppear) {
        scanRegionBounds = action.scanRegion
        // The client id comes from the signed-in user, then the stored anonymous id, then an empty
        // string.
        val clientId = repositoryService.currentUser?.id ?: preferences.anonymousId ?: ""
        stateStream.accept(ScanState.SetClientUserId(clientId))
    }

    /**
     * Does nothing when the torch is off, so isTorchPaused is never set for a torch that wasn't
     * on.
     */
    private fun pauseTorch() {
        if (isTorchEnabled) {
            isTorchPaused = true
            stateStream.accept(ScanState.AskLibraryToToggleTorch(false))
        }
    }

    /**
     * The stack clears right away, but the directory is cleared only when the returned Single is
     * subscribed.
     */
    private fun purgeImageData(): Single<Boolean> {
        receiptSectionFileUriStack.clear()
        return bitmapFileManager.clearDirectory(SCAN_IMAGE_DIRECTORY_NAME)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each call restarts the countdown. If 10 seconds pass with no dispose, the delay is recorded
     * and the cancel prompt is emitted on stateStream. Upload completion, the no-bottom-edge
     * warning and the speed bump dispose it.
     */
    private fun startCancelTimer(scanSessionId: String) {
        cancelScanDisposable?.dispose()
        cancelScanDisposable = Observable
            .timer(SCAN_PROCESSING_TIMEOUT, TimeUnit.SECONDS)
            .map {
                analyticsService.trackDelayedScanProcessing(scanSessionId)
                ScanState.AskUserIfTheyWishToCancelScan
            }
            .subscribe(stateStream)
            .apply { subscriptions.add(this) }
    }

    /**
     * Every outcome, success, mapped error or exception, becomes a single ScanFlowCompleted. The
     * timeout is disposed, the trace stopped and the images purged before that state is emitted.
     */
    private fun uploadReceipt(blinkReceipt: BlinkReceipt, scanSessionId: String, scanTrace: Trace) {
        val currentAttribution = repositoryService.currentUser?.currentSchoolAttributionSelection
        // The note is sent only with a selected attribution: a user with a note but no attribution
        // sends null for both.
        val currentNote = if (currentAttribution != null) repositoryService.currentUser?.currentSchoolAttributionNote else null
        val currentAttributionId = currentAttribution?.id
        analyticsService.trackScanReceiptSubmit(
            scanSessionId,
            blinkReceipt.merchantName?.getText(),
            blinkReceipt.total?.getValue()?.toDouble(),
            blinkReceipt.receiptDate?.getText(),
            blinkReceipt.foundBottomEdge,
            blinkReceipt.blinkReceiptId,
            currentNote.isNullOrBlank().not()
        )
        val platformInfo = platformService.platformInfo
        val request =
            UploadReceiptRequest(
                platformInfo.name, platformInfo.osVersion, platformInfo.deviceManufacturer,
                platformInfo.deviceModel, platformInfo.versionCode, currentNote, currentAttributionId, blinkReceipt
            )
        restService.uploadReceipt(request)
            .subscribeOn(Schedulers.io())
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        val earningsReport = response.body
                        // A missing reason code is recorded as UNKNOWN so the fraud event always
                        // has a code.
                        val reason = earningsReport.confirmationStatus.reasonCode ?: ReceiptConfirmationStatus.ReasonCode.UNKNOWN

                        val correctionStatus = earningsReport.confirmationStatus.status
                        // The fraud flag comes from the scanned receipt, so the event is recorded
                        // whatever confirmation status the server returns.
                        if (blinkReceipt.isFraudulent) {
                            analyticsService.trackScanIsFraud(
                                scanSessionId,
                                earningsReport.retailer.id,
                                earningsReport.retailer.name,
                                earningsReport.receiptId,
                                correctionStatus.name,
                                reason.code,
                                blinkReceipt.blinkReceiptId
                            )
                        }
                        ScanState.ScanFlowCompleted(earningsReport, null)
                    }
                    is NetworkResponse.ServiceError, is NetworkResponse.NetworkError, is NetworkResponse.Unauthorized ->
                        ScanState.ScanFlowCompleted(null, (response as BindableError).toBinding())
                }
            }
            .onErrorReturn { throwable ->
                Timber.e(throwable)
                // An exception in the request or the mapping still completes the flow, with
                // UnknownError and no earnings report.
                ScanState.ScanFlowCompleted(null, SubmissionError.UnknownError)
            }
            .flatMap { state ->
                cancelScanDisposable?.dispose()
                scanTrace.stop()
                // A failed purge does not change the result: the same state is emitted either way.
                purgeImageData()
                    .map { state }
                    .onErrorReturn { state }
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * The guidance thresholds are fractions compared directly with capturePercentage and the
     * detected edge positions; the timeout is in seconds.
     */
    companion object {
        const val SCAN_PROCESSING_TRACE_NAME = "scan_processing"
        private const val SCAN_IMAGE_DIRECTORY_NAME = "scanimages"
        private const val SCAN_PROCESSING_TIMEOUT = 10L
        private const val SHOW_MOVE_FARTHER_PERCENT = 0.9
        private const val SHOW_MOVE_CLOSER_PERCENT = 0.7
        private const val SCAN_GUIDANCE_MINIMUM_CONTENT_PERCENTAGE = .3
        private const val SHOW_MOVE_LEFT_LEFT_PERCENT = .05
        private const val SHOW_MOVE_LEFT_RIGHT_PERCENT = .85
        private const val SHOW_MOVE_RIGHT_LEFT_PERCENT = .15
        private const val SHOW_MOVE_RIGHT_RIGHT_PERCENT = .95
    }
}
