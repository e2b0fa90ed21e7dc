/*
 * A FrameLayout that inflates its marker layout into itself and shows either a dot or a pin
 * depending on MarkerState.selected, while the companion returns a pair of scale values for the
 * same state.
 */
package com.tornedex.btfe.changeschool.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tornedex.btfe.changeschool.databinding.ViewSchoolMarkerBinding
import com.tornedex.btfe.extensions.requirecontext.requireContext

class SchoolMarkerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflating with attachToRoot true adds the layout as a child of this view during
    // construction, so the binding is usable immediately.
    val binding: ViewSchoolMarkerBinding = ViewSchoolMarkerBinding.inflate(requireContext(), this, true)

    fun updateMarker(
        schoolMarkerBinding: MarkerState
    ) {
        // Exactly one of dot and pin is visible, and GONE keeps the hidden one from taking layout
        // space.
        binding.dot.visibility = if (!schoolMarkerBinding.selected) View.VISIBLE else View.GONE
        binding.pin.visibility = if (schoolMarkerBinding.selected) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * The first value is always 0.5f; selected gives (0.5f, 0.9479167f) and unselected gives
         * (0.5f, 0.5f).
         */
        fun scalesFor(schoolMarkerBinding: MarkerState): Pair<Float, Float> {
            val scaleDefault = 0.5f
            val scalePinned = 0.9479167f
            return if (schoolMarkerBinding.selected) {
                scaleDefault to scalePinned
            } else {
                scaleDefault to scaleDefault
            }
        }
    }
}
