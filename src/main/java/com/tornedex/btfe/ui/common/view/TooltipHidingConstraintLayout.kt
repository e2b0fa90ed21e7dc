/*
 * Lays out children like a ConstraintLayout, but each new touch hides the first view tagged
 * "TooltipView" in its subtree if that view is visible. It never takes the touch from its
 * children.
 */
package com.tornedex.btfe.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class TooltipHidingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Only ACTION_DOWN triggers the hide. Always returning false lets children still receive the
     * whole gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        findViewWithTag<TooltipView?>("TooltipView")
            ?.takeIf { it.visibility == View.VISIBLE }
            ?.hide()

        return false
    }
}
