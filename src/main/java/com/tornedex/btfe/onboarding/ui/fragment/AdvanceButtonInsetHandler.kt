/*
 * Raises the view's bottom margin by the combined system-bar and keyboard inset so it sits above
 * both, and keeps the other margins as they are.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

internal object AdvanceButtonInsetHandler : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
    override fun invoke(insetView: View, windowInsets: WindowInsetsCompat, initialPadding: Rect, initialMargins: Rect) {
        val params = insetView.layoutParams as ViewGroup.MarginLayoutParams
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        // This is recomputed from initialMargins rather than from the current margin. For example,
        // 16 px plus a 48 px navigation bar gives 64.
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
