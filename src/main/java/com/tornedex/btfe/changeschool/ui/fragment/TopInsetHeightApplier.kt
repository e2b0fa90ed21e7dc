/*
 * Sets a view's height to exactly the system-bar top inset, whatever its layout height was before.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars

object TopInsetHeightApplier : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(
        insetView: View,
        windowInsets: WindowInsetsCompat,
        paddingRect: Rect,
        marginRect: Rect,
    ) {
        // Reassigning layoutParams makes the view measure again with the new height; a top inset
        // of 24 gives a view 24 pixels tall.
        insetView.layoutParams =
            insetView.layoutParams.apply {
                height = windowInsets.getInsets(systemBars()).top
            }
    }
}
