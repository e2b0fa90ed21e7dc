/*
 * Copies Insets, replacing only the sides passed as named arguments.
 */
package com.tornedex.btfe.extensions

import androidx.core.graphics.Insets

fun Insets.withBounds(
    left: Int = this.left,
    top: Int = this.top,
    right: Int = this.right,
    bottom: Int = this.bottom
): Insets {
    return Insets.of(left, top, right, bottom)
}
