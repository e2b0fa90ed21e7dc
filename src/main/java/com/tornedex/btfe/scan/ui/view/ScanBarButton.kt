/*
 * A clickable button view made of an icon on a background plus a text label, configured from XML
 * attributes. Construction inflates the layout and reads the style, icon and text attributes once.
 * Afterwards, text and setIcon change the label and icon, while the tint chosen by the style stays
 * on the icon view.
 */
package com.tornedex.btfe.scan.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.tornedex.btfe.extensions.requirecontext.layoutInflaterOf
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.ScanBarButtonBinding
import com.tornedex.btfe.R as CoreR

class ScanBarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Style {
        WHITE,
        GRAY
    }

    /**
     * Declared before the init block so it is already inflated when init applies the attributes;
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val binding: ScanBarButtonBinding =
        ScanBarButtonBinding.inflate(layoutInflaterOf, this)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.scanbarbutton_attributes, 0, 0).apply {
            try {
                // A missing attribute reads as 0 and gives WHITE; 1 and any other value give GRAY.
                when (getInt(R.styleable.scanbarbutton_attributes_scanButtonStyle, 0)) {
                    0 -> setBackgroundStyle(Style.WHITE)
                    1 -> setBackgroundStyle(Style.GRAY)
                    else -> setBackgroundStyle(Style.GRAY)
                }

                // -1 marks a missing icon attribute, in which case the icon from the layout stays.
                val resId = getResourceId(R.styleable.scanbarbutton_attributes_icon, -1)
                if (resId != -1) {
                    binding.scanBarButtonIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, resId, null))
                }

                getString(R.styleable.scanbarbutton_attributes_android_text)?.let { text ->
                    binding.scanBarButtonText.text = text
                }
            } finally {
                // A TypedArray must be recycled after use; the finally block does this even if a
                // lookup throws.
                recycle()
            }
        }

        // Lets the whole view receive clicks and focus, not just its children.
        isClickable = true
        isFocusable = true
    }

    /**
     * A white background pairs with a black icon tint and a gray one with a white tint, so the
     * icon keeps contrast against its background.
     */
    private fun setBackgroundStyle(style: Style) {
        when (style) {
            Style.WHITE -> {
                binding.scanBarButtonIconBackground.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.scan_button_white, null)
                binding.scanBarButtonIcon.imageTintList =
                    ColorStateList.valueOf(ResourcesCompat.getColor(resources, CoreR.color.always_black, null))
            }
            Style.GRAY -> {
                binding.scanBarButtonIconBackground.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.scan_button_gray, null)
                binding.scanBarButtonIcon.imageTintList =
                    ColorStateList.valueOf(ResourcesCompat.getColor(resources, CoreR.color.always_white, null))
            }
        }
    }

    /**
     * Reads and writes the label directly on the inflated text view; no separate value is stored.
     */
    var text: String
        get() = binding.scanBarButtonText.text.toString()
        set(value) {
            binding.scanBarButtonText.text = value
        }

    /**
     * Only the drawable changes; the tint set by the style stays on the image view and applies to
     * the new icon.
     */
    fun setIcon(iconId: Int) {
        binding.scanBarButtonIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, iconId, null))
    }
}
