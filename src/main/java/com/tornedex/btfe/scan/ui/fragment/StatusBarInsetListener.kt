package com.tornedex.btfe.scan.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * Height is reset on every insets dispatch, so the view follows bar changes. Passed as an insets
 * listener itself, or through applyStatusBarInset.
 */
object StatusBarInsetListener : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect, initialMargins: Rect) {
        view.updateLayoutParams {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            height = bars.top
        }
    }

    // Sizes the view to the top window inset
    fun applyStatusBarInset(
        insetView: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Rect,
        initialMargins: Rect
    ) {
        val params = insetView.layoutParams

        val statusBarHeight = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        ).top

        // Replaces the height on each dispatch rather than adding to it, so repeated calls give
        // the same result.
        params.height = statusBarHeight

        insetView.layoutParams = params
    }
}
