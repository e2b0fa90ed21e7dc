/*
 * Describes one kind of particle: its drawable, width choice, optional physics and weight.
 */
package com.tornedex.btfe.ui.confetti

import androidx.annotation.DrawableRes

data class ParticleType(
        @DrawableRes val drawableRes: Int,
        val widths: Widths = Widths.Intrinsic,
        val physics: ParticlePhysics? = null,
        val weight: Int = 1
)
