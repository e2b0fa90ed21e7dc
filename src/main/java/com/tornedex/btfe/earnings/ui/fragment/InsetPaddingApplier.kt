/*
 * Pads a view by the system bar and display cutout insets, in the function shape that
 * setInsetListener takes.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

object InsetPaddingApplier : (View, WindowInsetsCompat, Rect, Rect) -> Unit{

    /**
     * Padding is built from initialPadding rather than the current padding, so repeated inset
     * dispatches do not stack. Left and right keep their initial values.
     */
    override fun invoke(insetView: View, windowInsets: WindowInsetsCompat, initialPadding: Rect, rect: Rect) {
        // Combining the types with or gives, on each side, the larger of the system bar and cutout
        // insets.
        val sysInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // Adds the top and bottom insets to the view's initial padding.
        insetView.setPadding(
            initialPadding.left,
            initialPadding.top + sysInsets.top,
            initialPadding.right,
            initialPadding.bottom + sysInsets.bottom
        )
    }
}
