/*
 * Lifts the view's bottom margin above the system bars and the on-screen keyboard, and leaves its
 * left, top and right margins unchanged.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

internal object BottomMarginInsetHandler : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(insetView: View, windowInsets: WindowInsetsCompat, initialPadding: Rect, initialMargins: Rect) {
        val params = insetView.layoutParams as ViewGroup.MarginLayoutParams
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        // This adds the bottom of the union of both inset types to the passed-in margin. For
        // example, a 16 px margin with a 48 px navigation bar becomes 64.
        val bottomInset = initialMargins.bottom + insets.bottom

        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            bottomInset,
        )
        insetView.layoutParams = params
    }
}
