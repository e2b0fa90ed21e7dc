package com.tornedex.btfe.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import androidx.transition.k
import androidx.transition.x

/**
 * Animates a view's elevation from its captured start value to its end value.
 */
class ElevationTransition : k() {

    /**
     * Start and end capture under the same key, so createAnimator can read both.
     */
    override fun captureEndValues(transitionValues: x) {
        val map = transitionValues.a
        map["translationElevation"] = transitionValues.b.elevation
    }

    override fun captureStartValues(transitionValues: x) {
        val map = transitionValues.a
        map["translationElevation"] = transitionValues.b.elevation
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: x?, endValues: x?): Animator? {
        // Without values for both sides there is no animator, and the elevation changes at once.
        if (startValues == null || endValues == null) return null

        val yElevation = endValues.b
        // The cast holds because both capture methods always store a Float under this key.
        val endElevation = endValues.a["translationElevation"] as Float
        val startElevation = startValues.a["translationElevation"] as Float
        return ObjectAnimator.ofFloat(yElevation, ELEVATION_PROPERTY, startElevation, endElevation)
    }

    companion object {
        /**
         * Gives ObjectAnimator a typed get and set for elevation instead of looking up a property
         * by name.
         */
        private val ELEVATION_PROPERTY: Property<View, Float> =
            object : Property<View, Float>(Float::class.java, "elevation") {
                override fun get(`object`: View): Float {
                    return `object`.elevation
                }

                override fun set(`object`: View, value: Float) {
                    `object`.elevation = value
                }
            }
    }
}
