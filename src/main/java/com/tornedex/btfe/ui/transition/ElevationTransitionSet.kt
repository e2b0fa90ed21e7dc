/*
 * Groups a transform change and a bounds change so they play at once, with an optional shared
 * duration.
 */
package com.tornedex.btfe.ui.transition

import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

class ElevationTransitionSet(durationMillis: Long? = null): TransitionSet() {
    init {
        // A null duration leaves the set's default duration in place.
        durationMillis?.let { setDuration(it) }
        // child transitions run together
        setOrdering(ORDERING_TOGETHER)
        addTransition(ChangeTransform())
        addTransition(ChangeBounds())
    }
}
