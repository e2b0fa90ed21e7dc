/*
 * Animates a view's elevation between two scenes. Both capture methods record the current
 * elevation under the same key, and createAnimator reads the two values back and builds an
 * ObjectAnimator. It drives a custom Property that reads and writes View.elevation directly.
 */
package com.tornedex.btfe.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

class ElevationTransition : Transition() {

    override fun captureEndValues(transitionValues: TransitionValues) {
        val map = transitionValues.values
        map["translationElevation"] = transitionValues.view.elevation
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        val map = transitionValues.values
        map["translationElevation"] = transitionValues.view.elevation
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // No animator, and so no animation, when the view is missing from either the start or the
        // end scene.
        if (startValues == null || endValues == null) return null

        val view = endValues.view
        val endElevation = endValues.values["translationElevation"] as Float
        val startElevation = startValues.values["translationElevation"] as Float
        // For example, a start of 2f and an end of 8f animates elevation from 2 to 8 over the
        // transition's duration.
        return ObjectAnimator.ofFloat(view, ELEVATION_PROPERTY, startElevation, endElevation)
    }

    companion object {
        /**
         * A typed Property lets ObjectAnimator set elevation without looking the setter up by
         * name.
         */
        private val ELEVATION_PROPERTY: Property<View, Float> =
            object : Property<View, Float>(Float::class.java, "elevation") {
                override fun get(view: View): Float {
                    return view.elevation
                }

                override fun set(view: View, value: Float) {
                    view.elevation = value
                }
            }
    }
}
