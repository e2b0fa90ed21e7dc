/*
 * Edits a ConstraintLayout in place: it copies the current constraints, lets the block change the
 * copy, then applies the copy back.
 */
package com.tornedex.btfe.extensions.requirecontext

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.applyConstraints(block: ConstraintSet.() -> Unit) {
    ConstraintSet().also { constraints ->
        constraints.clone(this)
        block(constraints)
        constraints.applyTo(this)
    }
}
