package com.tornedex.btfe.confirmation.ui.activity

import androidx.constraintlayout.widget.ConstraintSet
import com.tornedex.btfe.confirmation.R

/**
 * Updates constraints for the shader card.
 */
internal class ShaderConstraintsUpdater(private val side: Int) {
    /**
     * Clears the shader card's top constraint and aligns the given side with the earnings layout.
     *
     * @param constraints ConstraintSet to update
     */
    fun updateConstraints(constraints: ConstraintSet) {
        // Drops any earlier top link first. If side is TOP, the connect below adds it back against
        // the earnings layout.
        constraints.clear(R.id.shaderCardView, ConstraintSet.TOP)
        constraints.connect(
            R.id.shaderCardView,
            side,
            R.id.earningsRoot,
            side
        )
    }
}
