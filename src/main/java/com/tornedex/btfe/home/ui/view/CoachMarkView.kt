/*
 * Inflates the coach-mark layout into this vertical LinearLayout and applies its XML attributes
 * once, at construction: pointer direction, description text and button icon. The public setters
 * change the same bound views afterwards. Exactly one of the up and down pointers is visible at a
 * time.
 */
package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.app.core.home.databinding.ViewCoachMarkBinding
import com.app.core.home.ui.coachmark.PointerDirection
import com.app.core.util.view.layoutInflater
import com.tornedex.btfe.home.R

/**
 * A [LinearLayout] based view that displays a coach mark and a pointer for it.
 */
class CoachMarkView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCoachMarkBinding

    init {
        binding = ViewCoachMarkBinding.inflate(layoutInflater, this)

        orientation = VERTICAL

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CoachMarkView,
            0,
            0
        ).apply {
            try {
                // A missing attribute defaults to 0, giving Up; 1 gives Down, and any other value
                // such as 5 also gives Down.
                val dir = getInt(R.styleable.CoachMarkView_coachMarkPointerDir, 0)
                setPointerDirection(
                    when (dir) {
                        0 -> PointerDirection.Up
                        1 -> PointerDirection.Down
                        else -> PointerDirection.Down
                    }
                )

                // A missing description or icon leaves whatever the inflated layout already shows.
                getString(R.styleable.CoachMarkView_coachMarkDescription)?.let { text ->
                    setDescription(text)
                }

                getDrawable(R.styleable.CoachMarkView_coachMarkButtonIcon)?.let { drawable ->
                    binding.coachNextButton.setImageDrawable(drawable)
                }
            } finally {
                // Recycling in finally returns the typed array even if one of the setters throws.
                recycle()
            }
        }
    }

    fun setDescription(desc: String){
        binding.coachText.text = desc
    }

    // The callback receives this whole view rather than the button, so callers can act on the
    // coach mark itself.
    fun setNextClickListener(listener: (CoachMarkView) -> Unit){
        binding.coachNextButton.setOnClickListener {
            listener(this@CoachMarkView)
        }
    }

    fun setPointerDirection(direction: PointerDirection){
        when(direction){
            PointerDirection.Up -> {
                binding.coachPointerUp.visibility = View.VISIBLE
                binding.coachPointerDown.visibility = View.GONE
            }
            PointerDirection.Down -> {
                binding.coachPointerUp.visibility = View.GONE
                binding.coachPointerDown.visibility = View.VISIBLE
            }
        }
    }

    fun disableNextButton() {
        // A disabled button delivers no clicks, so any listener set through setNextClickListener
        // stops firing.
        binding.coachNextButton.isEnabled = false
    }
}
