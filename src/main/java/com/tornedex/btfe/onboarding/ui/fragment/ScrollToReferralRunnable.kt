package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Rect
import android.widget.TextView
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import kotlin.math.roundToInt

/**
 * Posted from scrollToReferralCode. Scrolls the tip's rectangle onto screen, grown by 10 dp at the
 * bottom.
 */
class ScrollToReferralRunnable(
    private val view: TextView,
    private val fragment: ProfileStep2Fragment,
) : Runnable {
    override fun run() {
        with(Rect()) {
            view.getHitRect(this)

            // Extra room below the view so it is not flush with the screen edge
            bottom += fragment.requireContext().dpToPx(10).roundToInt()
            view.requestRectangleOnScreen(this)
        }
    }
}
