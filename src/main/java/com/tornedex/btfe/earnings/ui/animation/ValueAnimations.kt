/*
 * Turns the timing of an Android view Animation into a series of numbers. ValueAnimation sets the
 * duration, and on each frame's applyTransformation it passes the interpolated time to valueAt and
 * hands the result to the callback. The Int, Float and Double subclasses each interpolate linearly
 * between their two ends.
 */
package com.tornedex.btfe.earnings.ui.animation

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * A view animation that moves no pixels: it counts a value from [fromValue] to [toValue] over
 * [animationDuration] ms and hands each step to [onValue] (the count-ups of the earnings cards).
 */
abstract class ValueAnimation<T>(
    animationDuration: Long,
    private val onValue: (T) -> Unit
) : Animation() {

    init {
        duration = animationDuration
    }

    abstract fun valueAt(interpolatedTime: Float): T

    /**
     * The Transformation is left untouched, so the view itself does not move and only the callback
     * runs.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        onValue(valueAt(interpolatedTime))
    }
}

class IntValueAnimation(
    private val fromValue: Int,
    private val toValue: Int,
    animationDuration: Long,
    onValue: (Int) -> Unit
) : ValueAnimation<Int>(animationDuration, onValue) {
    /**
     * The product is truncated toward zero: from 0 to 10 at time 0.55 gives 0 + 5 = 5, not 6.
     */
    override fun valueAt(interpolatedTime: Float): Int =
        fromValue + ((toValue - fromValue) * interpolatedTime).toInt()
}

class FloatValueAnimation(
    private val fromValue: Float,
    private val toValue: Float,
    animationDuration: Long,
    onValue: (Float) -> Unit
) : ValueAnimation<Float>(animationDuration, onValue) {
    override fun valueAt(interpolatedTime: Float): Float =
        fromValue + (toValue - fromValue) * interpolatedTime
}

class DoubleValueAnimation(
    private val fromValue: Double,
    private val toValue: Double,
    animationDuration: Long,
    onValue: (Double) -> Unit
) : ValueAnimation<Double>(animationDuration, onValue) {
    override fun valueAt(interpolatedTime: Float): Double =
        fromValue + (toValue - fromValue) * interpolatedTime
}
