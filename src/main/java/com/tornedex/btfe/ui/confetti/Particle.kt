/*
 * Holds one confetti particle's changing position, motion and rotation, plus its fixed gravity,
 * start delay and bitmap.
 */
package com.tornedex.btfe.ui.confetti

import android.graphics.Bitmap

class Particle(
    var x: Float,
    var y: Float,
    var zIndex: Int,
    var xVelocity: Float,
    var yVelocity: Float,
    var xAcceleration: Float,
    var yAcceleration: Float,
    var rotation: Float,
    var rotationVelocity: Float,
    val gravity: Float,
    val startDelayMs: Long,
    val drawable: Bitmap
) {

    /**
     * Pivot is the bitmap centre, halved as integers before conversion.
     */
    val pivotX: Float = (drawable.width / 2).toFloat()
    val pivotY: Float = (drawable.height / 2).toFloat()
}
