/*
 * Defines the closed set of inputs a scan screen can receive: touches on buttons, dialogs and
 * snack bars, screen lifecycle signals, and callbacks from the scanning library. Data objects
 * carry no payload. Data classes carry a scan session id, library results, a date correction or a
 * Firebase Performance trace. Because the class is sealed, its direct subtypes are fixed at
 * compile time, so a `when` over ScanAction can be exhaustive.
 */
package com.tornedex.btfe.scan.processor

import android.graphics.RectF
import com.tornedex.btfe.scan.ui.activity.ScanPhase
import com.tornedex.btfe.scan.ui.view.ScanEvent
import com.tornedex.btfe.service.analytics.ScanWarningType
import com.google.firebase.perf.metrics.Trace
import com.microblink.BitmapResult
import com.microblink.core.ScanResults

sealed class ScanAction {

    data object BackButtonTouched : ScanAction()
    /**
     * Unlike BackButtonTouched, this carries the current ScanPhase and a nullable nested
     * ScanAction, so one action can wrap another.
     */
    data class AndroidBackButtonTouched(
        val screenMode: ScanPhase,
        val currentBackAction: ScanAction?,
        val scanSessionId: String
    ) : ScanAction()

    data class CloseButtonTouched(val scanSessionId: String) : ScanAction()

    data class ViewWillAppear(val scanRegion: RectF) : ScanAction()

    data object SubmitScanButtonTouched : ScanAction()
    data object LearnHowTouched : ScanAction()
    data object ToggleTorchButtonTouched : ScanAction()
    data class LibraryToggledTorch(val isTorchOn: Boolean) : ScanAction()
    data object LibraryErrorOccurred : ScanAction()
    data object LibraryErrorDialogDismissed : ScanAction()
    /**
     * Pairs the library's edge-detection event with a caller-supplied timestamp, leaving any
     * throttling of guidance to the code that handles it.
     */
    data class LibraryDetectedReceiptEdge(
        val edgeDetectionResults: ScanEvent.OnEdgeDetectionResult,
        val lastGuidanceTimestamp: Long
    ) : ScanAction()

    /**
     * Has the same four fields as SubmitAnywayClicked, and both allow a null date correction;
     * data-class equality compares ScanResults and Trace through their own equals.
     */
    data class LibraryTabulatedFinalResults(
        val correctedReceiptDate: CorrectedDate?,
        val scanSessionId: String,
        val scannedReceipt: ScanResults,
        val scanProcessingTrace: Trace
    ) : ScanAction()

    data object LibraryPaused : ScanAction()
    data object LibraryResumed : ScanAction()
    data object TakePhotoButtonTouched : ScanAction()
    data class LibraryTookPicture(val scanSessionId: String, val result: BitmapResult) : ScanAction()
    data class LibraryGavePreliminaryResults(
        val scanSessionId: String,
        val foundBottomEdge: Boolean,
        val foundDate: Boolean
    ) : ScanAction()

    /**
     * pendingState is nullable, so a resume with no ScanState to restore is valid.
     */
    data class OnResume(val pendingState: ScanState?) : ScanAction()

    data class ReturnedFromScanConfirmation(val scanSessionId: String) : ScanAction()

    data class WaitScanDialogButtonTouched(val scanSessionId: String) : ScanAction()
    data class CancelScanDialogButtonTouched(val scanSessionId: String) : ScanAction()

    data class AddSectionButtonTouched(val scanSessionId: String) : ScanAction()

    data class CorrectedReceiptDateSelected(val scanSessionId: String) : ScanAction()

    data class DateReviewYesButtonTouched(val scanSessionId: String) : ScanAction()
    data class DateReviewNoButtonTouched(val scanSessionId: String) : ScanAction()

    data class CaptureDateTouched(val scanSessionId: String) : ScanAction()

    data class SubmitAnywayClicked(
        val correctedReceiptDate: CorrectedDate?,
        val scanSessionId: String,
        val scannedReceipt: ScanResults,
        val scanProcessingTrace: Trace
    ) : ScanAction()

    data object CancelScanSnackBarButtonTouched : ScanAction()

    data object SpeedBumpDismissed : ScanAction()
    data class SpeedBumpOnViewCreated(
        val scanSessionId: String,
        val partnerName: String,
        val retailerName: String
    ) : ScanAction()

    data object ReviewPicturesTouched : ScanAction()
    data object RetakeButtonTouched : ScanAction()

    /**
     * These three error actions share the same fields; only the subtype records which button was
     * touched for a given warning type.
     */
    data class ErrorTryAgainTouched(
        val scanSessionId: String,
        val warningType: ScanWarningType
    ) : ScanAction()
    data class ErrorContinueTouched(
        val scanSessionId: String,
        val warningType: ScanWarningType
    ) : ScanAction()
    data class ErrorSubmitTouched(
        val scanSessionId: String,
        val warningType: ScanWarningType
    ) : ScanAction()
}
