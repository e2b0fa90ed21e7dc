package com.tornedex.btfe.scan.ui.view

import android.graphics.RectF
import com.microblink.core.ScanResults

/**
 * Because the class is sealed, every exhaustive `when` over ScanEvent
 * fails to compile until a new subclass is handled.
 */
sealed class ScanEvent {
    data class PreliminaryResultsTabulated(val results: ScanResults) : ScanEvent()
    /**
     * numberOfCaptures is nullable, so consumers must handle a missing count.
     */
    data class FinalResultsTabulated(val scanResults: ScanResults, val numberOfCaptures: Int?) : ScanEvent()
    data class OnEdgeDetectionResult(
        val capturePercentage: Float,
        val edgesDetected: RectF,
        val foundTopEdge: Boolean,
        val foundBottomEdge: Boolean,
    ) : ScanEvent()

    data object PictureConfirmed : ScanEvent()
    data class RecognizerError(val throwable: Throwable) : ScanEvent()
}
