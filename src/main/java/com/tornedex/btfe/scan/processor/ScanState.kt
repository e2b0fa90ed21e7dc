/*
 * Models every state and request of a receipt scanning screen as one closed set of values. Cases
 * with no data are singleton data objects, and cases that need data carry it as data class fields,
 * such as Microblink scan results, a Firebase Performance trace or bottom sheet dialog content.
 * The comment headers split the cases into result processing, scan flow, user action, library
 * action, date, torch, resume and photo groups.
 */
package com.tornedex.btfe.scan.processor

import android.graphics.Bitmap
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.scan.ui.view.ScanGuidance
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.google.firebase.perf.metrics.Trace
import com.microblink.core.ScanResults

/**
 * Because the class is sealed, every subclass is declared here. A `when` over a ScanState can
 * therefore list all cases without an else branch, and it must be updated whenever a case is
 * added.
 */
sealed class ScanState {
    // Processing Scan Result Childstates
    data object ProcessingScanResults : ScanState()
    data object ShowBlurryError : ScanState()
    data object ShowNoReceiptError : ScanState()
    data object ShowNoBottomEdgeError : ScanState()

    /**
     * Bundles the scan results, session id, processing trace and partner into one value. The
     * corrected date is nullable, so this case can occur without a date correction.
     */
    data class ShowPaperReceiptSpeedBump(
        val correctedReceiptDate: CorrectedDate?,
        val scanSessionId: String,
        val scannedReceipt: ScanResults,
        val scanProcessingTrace: Trace,
        val partner: Partner,
    ) : ScanState()

    // Scan Flow Childstates
    data class ScanFlowCompleted(
        val report: EarningsReport?,
        val errorBinding: SubmissionError?,
    ) : ScanState()

    data object ScanErrorOccurred : ScanState()
    data object ScanErrorIgnored : ScanState()
    data class SetClientUserId(val clientId: String) : ScanState()

    data object CloseScanScreen : ScanState()

    data object ShowScanConfirmation : ScanState()

    data class ShowScanGuidance(val binding: ScanGuidance) : ScanState()
    data object ShowReceiptLearnHow : ScanState()
    data object ShowAddSectionCoach : ScanState()
    data object ShowAlignReceiptCoach : ScanState()

    // User Action Childstates
    data object AskUserIfTheyWishToCancelScan : ScanState()
    /**
     * Unlike ScanFlowCompleted, this case holds a non-null SubmissionError, so it always has an
     * error to show.
     */
    data class AskUserToConfirmCancelSubmit(val binding: SubmissionError) : ScanState()
    data object AskUserToConfirmCancelScan : ScanState()

    // Library Action Childstates
    data object AskLibraryToTakePhoto : ScanState()
    /**
     * Carries a processing Trace along with the request, the same type that
     * ShowPaperReceiptSpeedBump holds.
     */
    data class AskLibraryToFinalizeResults(val scanProcessingTrace: Trace) : ScanState()
    data object AskLibraryForPreliminaryResults : ScanState()

    // Date event childstates
    data object ShowDateEntryUi : ScanState()
    data object ShowDateReviewUi : ScanState()
    data class ShowDateRequiredError(val binding: BottomSheetFragment.DialogContent) : ScanState()

    // Torch event childstates
    data class AskLibraryToToggleTorch(val enableTorch: Boolean) : ScanState()
    /**
     * Pairs with AskLibraryToToggleTorch above, and both carry the torch flag as a plain Boolean.
     */
    data class TorchToggled(val enableTorch: Boolean) : ScanState()

    // Resume Scanning Action Childstates
    data class ResumeScanning(val lastReceiptSection: String?) : ScanState()

    // Photo Action Childstates
    data class PhotoTaken(
        val receiptSectionFileUriList: List<String?>,
        val updateCachedBitmap: Bitmap?
    ) : ScanState()
}
