/*
 * Sets a view's bottom margin to the system-bar bottom inset plus the view's initial bottom
 * margin, so the view sits above the bottom bars; the left, top and right margins keep their
 * current values.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars

object BottomInsetMarginApplier : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(
        insetView: View,
        windowInsets: WindowInsetsCompat,
        paddingRect: Rect,
        initialMargins: Rect,
    ) {
        // The cast throws if the layout params are not margin params. Counting from the initial
        // margin keeps repeated inset passes from stacking: 16 initial plus 48 inset gives 64 each
        // time.
        val params = insetView.layoutParams as ViewGroup.MarginLayoutParams
        insetView.layoutParams =
            params.apply {
                setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    windowInsets.getInsets(systemBars()).bottom + initialMargins.bottom,
                )
            }
    }
}
