package com.tornedex.btfe.scan.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.view.d2
import androidx.core.view.updateLayoutParams

/**
 * Height is reset on every insets dispatch, so the view follows bar changes.
 */
internal val StatusBarInsetListener = { view: View, insets: d2, _: Rect, _: Rect ->
    view.updateLayoutParams {
        val bars = insets.f(d2.m.i())
        height = bars.b
    }
}
