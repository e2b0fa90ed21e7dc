/*
 * Moves the view's bottom margin up by the system-bar and keyboard inset so it stays above both,
 * and keeps its other margins.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

internal object SpinnerInsetHandler : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(insetView: View, windowInsets: WindowInsetsCompat, initialPadding: Rect, initialMargins: Rect) {
        val params = insetView.layoutParams as ViewGroup.MarginLayoutParams
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        // The margin is based on initialMargins rather than on the current margin. For example, a
        // 16 px margin over a 48 px navigation bar gives 64.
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
