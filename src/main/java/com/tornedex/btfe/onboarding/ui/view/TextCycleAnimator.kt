package com.tornedex.btfe.onboarding.ui.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [texts] in [textView] one at a time, each followed by its tag as a link. Tapping the tag
 * moves on to the next text (after the last, back to the first) and calls [onCycle].
 */
class TextCycleAnimator(
    private val textView: TextView,
    private val texts: List<TaggableStringState>,
    private val onCycle: () -> Unit
) {
    private var index = 0

    fun start() {
        show(0)
    }

    private fun show(position: Int) {
        index = position
        val state = texts[position]
        val text = SpannableStringBuilder(state.text)
        val tagStart = text.length
        text.append(state.tag)
        text.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    show((index + 1) % texts.size)
                    onCycle()
                }
            },
            tagStart,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = text
    }
}
