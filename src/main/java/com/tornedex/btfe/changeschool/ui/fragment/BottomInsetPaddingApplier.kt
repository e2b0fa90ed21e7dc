/*
 * Gives a view a bottom padding of its initial bottom padding plus the system-bar bottom inset,
 * and keeps its current left, top and right padding.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars

object BottomInsetPaddingApplier : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(
        insetView: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Rect,
        margins: Rect,
    ) {
        // Starting from the initial padding keeps repeated inset passes from stacking: 8 initial
        // plus 48 inset gives 56 every time.
        insetView.setPadding(
            insetView.paddingLeft,
            insetView.paddingTop,
            insetView.paddingRight,
            initialPadding.bottom + windowInsets.getInsets(systemBars()).bottom,
        )
    }
}
