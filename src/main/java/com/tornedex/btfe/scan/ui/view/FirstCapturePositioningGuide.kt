/*
 * Inflates the first-capture guideline layout and, when the font scale is large, pushes the top
 * guideline down to leave room for enlarged text.
 */
package com.tornedex.btfe.scan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.layoutInflaterOf
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.FirstCaptureScanGuidelinesBinding

class FirstCapturePositioningGuide @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        FirstCaptureScanGuidelinesBinding.inflate(layoutInflaterOf, this)
        applyFontScaleMargin()
    }

    fun applyFontScaleMargin() {
        // Above a font scale of 1.3 the top guideline gets a 90 dp top margin; at or below it, the
        // inflated margins are left as they are. This must run after inflation, because the !!
        // throws if scanTopGuideline is not found.
        if (resources.configuration.fontScale > 1.3f) {
            (findViewById<View>(R.id.scanTopGuideline)!!.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, dpToPx(context, 90), 0, 0)
        }
    }
}
