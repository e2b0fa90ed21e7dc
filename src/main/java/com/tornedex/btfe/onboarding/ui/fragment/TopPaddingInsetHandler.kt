/*
 * Pads the top of the view by the system-bar inset so its content clears the status bar, and keeps
 * the other paddings.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

internal object TopPaddingInsetHandler : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(insetView: View, windowInsets: WindowInsetsCompat, initialPadding: Rect, initialMargins: Rect) {
        // For example, 8 px of initial padding under a 24 px status bar gives 32. Only the system
        // bars count here, not the keyboard.
        val topInset = initialPadding.top + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top

        insetView.setPadding(
            insetView.paddingLeft,
            topInset,
            insetView.paddingRight,
            insetView.paddingBottom,
        )
    }
}
