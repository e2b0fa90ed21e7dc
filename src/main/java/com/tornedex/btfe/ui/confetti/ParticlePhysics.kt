/*
 * Optional physics ranges for one particle type, parcelable so they can go into a Bundle; each
 * null field makes ParticleView use its own default.
 */
package com.tornedex.btfe.ui.confetti

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParticlePhysics(
    val x: RangeFloat? = null,
    val y: RangeFloat? = null,
    val z: Int? = null,
    val xRelative: RangeFloat? = null,
    val yRelative: RangeFloat? = null,
    val xVelocity: RangeFloat? = null,
    val yVelocity: RangeFloat? = null,
    val xAcceleration: RangeFloat? = null,
    val yAcceleration: RangeFloat? = null,
    val rotation: RangeFloat? = null,
    val rotationVelocity: RangeFloat? = null,
    val gravity: RangeFloat? = null,
    val startDelayMs: RangeLong? = null
) : Parcelable
