package com.tornedex.btfe.scan.ui.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.d2
import androidx.core.view.updateLayoutParams

/**
 * Bottom margin uses the initial margin, not the current one, so repeated dispatches do not add
 * up, e.g. 16 + 48 = 64 each time.
 */
internal val BottomInsetListener = { view: View, insets: d2, _: Rect, initialMargins: Rect ->
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        val bars = insets.f(d2.m.i() or d2.m.d())
        setMargins(
            leftMargin,
            topMargin,
            rightMargin,
            initialMargins.bottom + bars.d,
        )
    }
}
