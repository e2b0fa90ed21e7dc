/*
 * The CoordinatorLayout counterpart of the ConstraintLayout variant: on each ACTION_DOWN it hides
 * the first view tagged "TooltipView" if that view is visible.
 */
package com.tornedex.btfe.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class TooltipHidingCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        // The tag must match the one TooltipView sets in its init block, or the lookup finds
        // nothing.
        findViewWithTag<TooltipView?>("TooltipView")
            ?.takeIf { it.visibility == VISIBLE }
            ?.hide()

        return false
    }
}
