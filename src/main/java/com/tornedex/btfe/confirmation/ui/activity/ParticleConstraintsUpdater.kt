package com.tornedex.btfe.confirmation.ui.activity

import androidx.constraintlayout.widget.ConstraintSet
import com.tornedex.btfe.confirmation.R

/**
 * Updates constraints for the particle card.
 */
internal class ParticleConstraintsUpdater(private val anchorId: Int) {
    /** Aligns the particle card's bottom, start and end with the anchor view. */
    fun updateConstraints(constraints: ConstraintSet) {
        // Each connect replaces the earlier link on that side. The top is left as it was, and the
        // changes take effect only once the set is applied.
        constraints.connect(
            R.id.particleCardView,
            ConstraintSet.BOTTOM,
            anchorId,
            ConstraintSet.BOTTOM
        )
        constraints.connect(
            R.id.particleCardView,
            ConstraintSet.START,
            anchorId,
            ConstraintSet.START
        )
        constraints.connect(
            R.id.particleCardView,
            ConstraintSet.END,
            anchorId,
            ConstraintSet.END
        )
    }
}
