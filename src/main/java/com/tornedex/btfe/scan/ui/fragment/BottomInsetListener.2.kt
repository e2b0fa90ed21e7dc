package com.tornedex.btfe.scan.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.d2

object BottomInsetListener {
    // Keeps the view's bottom margin clear of the bottom window insets
    fun applyBottomInset(
        insetView: View,
        windowInsets: d2,
        initialPadding: Rect,
        initialMargins: Rect
    ) {
        // Throws if the view's layout params do not support margins.
        val params = insetView.layoutParams as ViewGroup.MarginLayoutParams

        // Built from the initial margin rather than the current one, so repeated inset dispatches
        // replace the offset instead of adding up.
        val bottomPadding = initialMargins.bottom + windowInsets.f(
            d2.m.i() or d2.m.d()
        ).d

        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            bottomPadding
        )

        insetView.layoutParams = params
    }

}
