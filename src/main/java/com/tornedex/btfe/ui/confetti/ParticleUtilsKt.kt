/*
 * Gives every particle type in the list the same random choice of widths.
 */
package com.tornedex.btfe.ui.confetti

fun List<ParticleType>.withWidths(first: Int, vararg values: Int) = map {
    it.copy(widths = Widths.RandomWidths(first, *values))
}
