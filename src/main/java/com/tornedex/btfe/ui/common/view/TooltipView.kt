/*
 * A text bubble that uses a TooltipBackgroundDrawable with a corner pointer as its background and
 * animates in and out with AutoTransition. setArrow picks the pointer corner and pads that side so
 * the text clears the pointer. show and hide switch between VISIBLE and INVISIBLE, and the
 * transitioning flag is set while the animation runs. The tag set in init lets the tooltip-hiding
 * layouts find and hide it on a touch, and losing accessibility focus also hides it.
 */
package com.tornedex.btfe.ui.common.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.TooltipBinding
import com.tornedex.btfe.extensions.requirecontext.dimenToPixels
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.ui.common.view.TooltipBackgroundDrawable.PointerPosition

class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the listeners added in show and hide while their AutoTransition runs, and read
     * through isTransitioning.
     */
    private var transitioning: Boolean = false

    /**
     * Runs once after the next hide transition ends and is then cleared, so it must be set again
     * before each hide.
     */
    var postHideAction: (() -> Unit)? = null

    private val binding = TooltipBinding.inflate(requireLayoutInflater(), this)

    internal val isTransitioning: Boolean
        get() = transitioning

    val isOpen: Boolean
        get() = visibility == VISIBLE

    init {
        // The tooltip-hiding layouts search for this exact string with findViewWithTag.
        tag = "TooltipView"
        setBackgroundColor(context.getColor(R.color.transparent))

        accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                // When accessibility focus leaves the tooltip or a child, the tooltip hides, and
                // the event still goes on to the default handling.
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                    hide()
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.TooltipView, defStyleAttr, 0).run {
            val textStyleRes = getResourceId(R.styleable.TooltipView_textStyle, -1)
            // A missing attribute yields -1 and is skipped, so the text keeps the style given in
            // its layout.
            if (textStyleRes > 0) {
                binding.tooltipText.setTextAppearance(textStyleRes)
            }
            recycle()
        }
    }

    /**
     * Must be called once the view has layout params, since the cast below throws on null. For
     * example, TOP_RIGHT gives 6 top padding and 0 bottom padding, matching the drawable's
     * arrowDepth so the text sits below the pointer.
     */
    fun setArrow(@ColorRes colorRes: Int, pointerPosition: PointerPosition) {
        val drawable = TooltipBackgroundDrawable(context, colorRes, pointerPosition)

        background = drawable

        // The same 6 that TooltipBackgroundDrawable converts into arrowDepth; changing one without
        // the other lets the text overlap the pointer.
        var verticalPadding = 6
        var topPadding = 0
        var bottomPadding = 0

        when (pointerPosition) {
            PointerPosition.TOP_LEFT, PointerPosition.TOP_RIGHT -> {
                topPadding = verticalPadding
            }
            PointerPosition.BOTTOM_LEFT, PointerPosition.BOTTOM_RIGHT -> {
                bottomPadding = verticalPadding
            }
        }

        val newLayoutParams = layoutParams as ViewGroup.LayoutParams

        val pxTop = context.dimenToPixels(topPadding)
        val pxBottom = context.dimenToPixels(bottomPadding)
        // Left and right padding are kept, and the side away from the pointer is reset to zero.
        setPadding(paddingLeft, pxTop, paddingRight, pxBottom) // Accommodate for arrow

        // Reassigning layoutParams requests a new layout so the new padding takes effect.
        layoutParams = newLayoutParams
    }

    fun hide() {
        // INVISIBLE, not GONE, is the hidden state, so the tooltip keeps its space in layout. A
        // second hide returns here, so it neither animates again nor runs postHideAction.
        if (visibility == View.INVISIBLE) {
            return
        }

        val transition = AutoTransition().apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    transitioning = true
                }

                override fun onTransitionEnd(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    transitioning = false
                    // Invoked and then cleared so that each action runs only once.
                    postHideAction?.invoke()
                    postHideAction = null
                }

                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        // beginDelayedTransition must come before the visibility change so that the change is
        // captured and animated.
        TransitionManager.beginDelayedTransition(this, transition)
        visibility = View.INVISIBLE
    }

    fun show() {
        // Showing an already visible tooltip returns early, so no transition runs and focus is not
        // moved again.
        if (visibility == View.VISIBLE) {
            return
        }

        val transition = AutoTransition().apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    transitioning = true
                }

                override fun onTransitionEnd(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    transitioning = false
                    // Moves accessibility focus to the text so a screen reader announces it. If
                    // that focus later clears, the delegate set in init hides the tooltip.
                    binding.tooltipText.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS, bundleOf())
                }

                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        TransitionManager.beginDelayedTransition(this, transition)
        visibility = View.VISIBLE
    }

    var text: String?
        get() = binding.tooltipText.text?.toString()
        set(value) {
            binding.tooltipText.text = value
        }

    /**
     * The SPANNABLE buffer type keeps the spans and lets them be changed after the text is set.
     */
    fun setSpannable(span: SpannableString) {
        binding.tooltipText.setText(span, TextView.BufferType.SPANNABLE)
    }

    companion object {
        /**
         * The pointer's width along the edge, which TooltipBackgroundDrawable converts to pixels
         * as arrowSize.
         */
        const val ARROW_SIZE = 8
    }
}
