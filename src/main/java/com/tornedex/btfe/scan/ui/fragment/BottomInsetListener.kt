package com.tornedex.btfe.scan.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * Bottom margin uses the initial margin, not the current one, so repeated dispatches do not add
 * up, e.g. 16 + 48 = 64 each time. Passed as an insets listener itself, or through
 * applyBottomInset.
 */
object BottomInsetListener : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect, initialMargins: Rect) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                initialMargins.bottom + bars.bottom,
            )
        }
    }

    // Keeps the view's bottom margin clear of the bottom window insets
    fun applyBottomInset(
        insetView: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Rect,
        initialMargins: Rect
    ) {
        // Throws if the view's layout params do not support margins.
        val params = insetView.layoutParams as ViewGroup.MarginLayoutParams

        // Built from the initial margin rather than the current one, so repeated inset dispatches
        // replace the offset instead of adding up.
        val bottomPadding = initialMargins.bottom + windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
        ).bottom

        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            bottomPadding
        )

        insetView.layoutParams = params
    }

}
