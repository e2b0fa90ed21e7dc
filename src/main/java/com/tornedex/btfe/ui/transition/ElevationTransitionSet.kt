package com.tornedex.btfe.ui.transition

import androidx.transition.b
import androidx.transition.c
import androidx.transition.v

/**
 * A null duration leaves the default unchanged.
 */
class ElevationTransitionSet(durationMillis: Long? = null): v() {
    init {
        durationMillis?.let { setDuration(it) }
        // ordering 0: child transitions run together
        O(0)
        z(c())
        z(b())
    }
}
