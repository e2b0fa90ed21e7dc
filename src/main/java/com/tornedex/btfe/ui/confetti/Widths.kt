/*
 * Sets how a particle's width is chosen: Intrinsic, or a random pick from given values.
 */
package com.tornedex.btfe.ui.confetti

sealed class Widths {

    data object Intrinsic : Widths()

    class RandomWidths(first: Int, vararg values: Int) : Widths() {
        val choices = listOf(first) + values.asList()

        /**
         * Picks evenly from all the choices, and returns the only one directly when just one is
         * given.
         */
        fun pick(): Int {
            if (choices.size == 1) {
                return choices.first()
            }

            return choices.random()
        }
    }

}
