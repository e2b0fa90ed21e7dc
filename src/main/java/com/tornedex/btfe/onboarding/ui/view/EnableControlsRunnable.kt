/*
 * Re-enables the gate sheet after its confetti delay: turns dragging back on when a behavior was
 * captured, and enables both buttons again.
 */
package com.tornedex.btfe.onboarding.ui.view

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EnableControlsRunnable(
    private val behavior: BottomSheetBehavior<FrameLayout>?,
    private val gateSheetView: GateSheetView
) : Runnable {

    override fun run() {
        behavior?.isDraggable = true

        with(gateSheetView.viewBinding) {
            letsGoButton.isEnabled = true
            changeSchoolButton.isEnabled = true
        }
    }
}
