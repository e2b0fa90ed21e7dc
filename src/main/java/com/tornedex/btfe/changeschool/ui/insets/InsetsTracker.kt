package com.tornedex.btfe.changeschool.ui.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The insets listener behind [bindInsets]: reports whether the keyboard is shown as a MotionLayout
 * progress (0 for the imeClosed set, 1 for imeOpen) and hands every insets change on.
 */
class InsetsTracker(
    private val onInsetsStateChange: (Float) -> Unit,
    private val onInsetsChange: (View, WindowInsetsCompat) -> Unit,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        onInsetsStateChange(if (insets.isVisible(WindowInsetsCompat.Type.ime())) 1f else 0f)
        onInsetsChange(v, insets)
        return insets
    }
}
