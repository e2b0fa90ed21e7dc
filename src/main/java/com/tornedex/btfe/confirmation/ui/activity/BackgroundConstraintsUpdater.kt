package com.tornedex.btfe.confirmation.ui.activity

import androidx.constraintlayout.widget.ConstraintSet
import com.tornedex.btfe.confirmation.R

/**
 * Updates constraints for the background Lottie card.
 */
internal object BackgroundConstraintsUpdater {
    /** Aligns the background card's top with the earnings layout's top. */
    fun updateConstraints(constraints: ConstraintSet) {
        // Replaces any earlier top connection of the background card. It takes effect only once
        // the set is applied.
        constraints.connect(
            R.id.backgroundLottieCardView,
            ConstraintSet.TOP,
            R.id.earningsRoot,
            ConstraintSet.TOP
        )
    }
}
