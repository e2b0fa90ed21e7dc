/*
 * A padded guidance banner that plays a Lottie animation together with a text message. bind takes
 * a ScanGuidance and uses its animation and message resource ids to load the animation, start it
 * and set the text.
 */
package com.tornedex.btfe.scan.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.layoutInflaterOf
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.ScanGuidanceAnimationBinding

class ScanGuidanceAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ScanGuidanceAnimationBinding

    init {
        binding = ScanGuidanceAnimationBinding.inflate(layoutInflaterOf, this)

        // Sets 12 dp of vertical and 16 dp of horizontal padding in code, which overrides any
        // padding from XML.
        val padding = dpToPx(context, 12)
        val horizontalPadding = dpToPx(context, 16)
        setPadding(horizontalPadding, padding, horizontalPadding, padding)
        setBackgroundResource(R.drawable.background_scan_guidance_animation)
    }

    private fun setDisplayText(displayText: String) {
        binding.guidanceText.text = displayText
    }

    private fun setLottieAnimation(@RawRes animationRawResId: Int) {
        binding.guidanceAnimation.apply {
            // Each call loads the raw resource and starts playback right away.
            setAnimation(animationRawResId)
            playAnimation()
        }
    }

    /**
     * The parameter named binding shadows the view binding field here; the helpers called below
     * use the field.
     */
    fun bind(binding: ScanGuidance) {
        setLottieAnimation(binding.animationResId)
        val message = resources.getString(binding.messageResId)
        setDisplayText(message)
    }
}
