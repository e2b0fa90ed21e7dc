package com.tornedex.btfe.scan.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.d2

object StatusBarInsetListener {
    // Sizes the view to the top window inset
    fun applyStatusBarInset(
        insetView: View,
        windowInsets: d2,
        initialPadding: Rect,
        initialMargins: Rect
    ) {
        val params = insetView.layoutParams

        val statusBarHeight = windowInsets.f(
            d2.m.i()
        ).b

        // Replaces the height on each dispatch rather than adding to it, so repeated calls give
        // the same result.
        params.height = statusBarHeight

        insetView.layoutParams = params
    }
}
