/*
 * Sets a view's bottom padding to the system-bar bottom inset plus its initial bottom padding, and
 * keeps its other padding as it is.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars

object BottomInsetPaddingSetter : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(
        insetView: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Rect,
        margins: Rect,
    ) {
        val insets = windowInsets.getInsets(systemBars())
        // This gives the same result as BottomInsetPaddingApplier. For example, a 48 inset and 12
        // initial padding give 60, and a repeated pass still gives 60.
        insetView.setPadding(
            insetView.paddingLeft,
            insetView.paddingTop,
            insetView.paddingRight,
            insets.bottom + initialPadding.bottom,
        )
    }
}
