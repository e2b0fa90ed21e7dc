/*
 * Sets a view's top margin to its initial top margin plus the system-bar top inset, so the view
 * sits below the top bars; the other margins keep their current values.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars

object TopInsetMarginApplier : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(
        insetView: View,
        windowInsets: WindowInsetsCompat,
        paddingRect: Rect,
        initialMargins: Rect,
    ) {
        // The cast throws if the layout params are not margin params. Adding the inset to the
        // initial margin, not the current one, keeps repeated passes stable: 8 plus 24 gives 32
        // each time.
        val params = insetView.layoutParams as ViewGroup.MarginLayoutParams
        insetView.layoutParams =
            params.apply {
                setMargins(
                    params.leftMargin,
                    initialMargins.top + windowInsets.getInsets(systemBars()).top,
                    params.rightMargin,
                    params.bottomMargin,
                )
            }
    }
}
