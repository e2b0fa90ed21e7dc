/*
 * Pairs each on-screen scanning hint with a string resource for its message and a raw resource for
 * its animation. The sealed base holds both IDs, so each hint is a singleton object, and an
 * exhaustive when over ScanGuidance must handle all six.
 */
package com.tornedex.btfe.scan.ui.view

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.tornedex.btfe.scan.R

sealed class ScanGuidance(
    @StringRes val messageResId: Int,
    @RawRes val animationResId: Int,
) {
    data object MoveLeft : ScanGuidance(
        messageResId = R.string.scan_guide_move_left,
        animationResId = R.raw.scan_move_left,
    )

    data object MoveRight : ScanGuidance(
        messageResId = R.string.scan_guide_move_right,
        animationResId = R.raw.scan_move_right,
    )

    data object MoveCloser : ScanGuidance(
        messageResId = R.string.scan_guide_move_closer,
        animationResId = R.raw.scan_move_closer,
    )

    data object MoveFarther : ScanGuidance(
        messageResId = R.string.scan_guide_move_farther_away,
        animationResId = R.raw.scan_move_farther_away,
    )

    data object NoReceipt : ScanGuidance(
        messageResId = R.string.scan_guide_no_receipt,
        animationResId = R.raw.scan_no_receipt,
    )

    /**
     * Passes -1 for both IDs instead of real resources. Resolving -1 as a resource throws
     * Resources.NotFoundException, so handle ClearGuidance before looking either ID up.
     */
    data object ClearGuidance : ScanGuidance(-1, -1)
}
