/*
 * Renders the no-earnings sweepstakes card. The body text gets a bold red highlight, the
 * disclosure gets a tappable official-rules link, and taps on the enter button, the card and that
 * link are exposed as Observables. A caller drives entry through the LoadingMessageView methods:
 * setLoading swaps the button label for a spinner while a request is pending, and showMessage
 * replaces the button and spinner with a result image and text.
 */
package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.createFontSpan
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.home.R.string
import com.tornedex.btfe.home.databinding.NoEarningsFoundSweepstakesBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class NoEarningsFoundSweepstakesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingMessageView {

    /**
     * Bridges the click span's callback into an Observable. As a PublishRelay it never terminates,
     * and it delivers only taps that happen while someone is subscribed.
     */
    private val officialRulesRelay = PublishRelay.create<Unit>()
    private var loading: Boolean = false

    private val binding = NoEarningsFoundSweepstakesBinding.inflate(layoutInflater, this)

    val enterSweepstakesClicks: Observable<Unit>
        get() = binding.enterSweepstakesButton.clicks()

    val nbaCardClicks: Observable<Unit>
        get() = binding.nbaCard.clicks()

    /**
     * hide() exposes a plain Observable, so subscribers cannot cast back to the relay and emit
     * into it.
     */
    val officialRulesClicks: Observable<Unit>
        get() = officialRulesRelay.hide()

    /**
     * Property initializers and init blocks run in declaration order, so binding and the relay are
     * ready here. Moving this block above them would leave the bind helpers writing through
     * uninitialized fields.
     */
    init {
        bindBodyText()
        bindDisclosureText()
    }

    override fun showMessage(text: String, @ColorInt textColor: Int, @DrawableRes image: Int) {
        // Animates the visibility swap below. The button goes INVISIBLE rather than GONE, so it
        // keeps its layout space and the constraints tied to it stay put.
        TransitionManager.beginDelayedTransition(this, androidx.transition.AutoTransition())
        binding.enterSweepstakesButton.visibility = View.INVISIBLE
        binding.sweepstakesProcessingSpinner.visibility = View.GONE
        binding.sweepstakesResultImage.setImageResource(image)
        binding.sweepstakesResultText.setTextColor(textColor)
        binding.sweepstakesResultText.text = text
        binding.sweepstakesResultImage.visibility = View.VISIBLE
        binding.sweepstakesResultText.visibility = View.VISIBLE
    }

    private fun bindBodyText() {
        SpannableString(resources.getString(string.no_earnings_sweepstakes_body)).apply {
            val body = resources.getString(string.no_earnings_sweepstakes_body_highlighted)
            val impact = createFontSpan(context, com.tornedex.btfe.R.font.bold)
            val color = ForegroundColorSpan(context.getColor(R.color.text_attention_red))
            // The highlighted string must occur within the body. Otherwise indexOf returns -1 and
            // setSpan rejects the negative start.
            val index = indexOf(body)
            setSpan(color, index, index + body.length, 0)
            setSpan(impact, index, index + body.length, 0)
            binding.body.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    private fun bindDisclosureText() {
        SpannableString(resources.getString(string.no_earnings_sweepstakes_disclosure)).apply {
            val officialRules = resources.getString(string.no_earnings_sweepstakes_official_rules)
            applyClickSpan(context, officialRules, context.getColor(R.color.text_interaction_blue)) {
                officialRulesRelay.accept(Unit)
            }
            // Without LinkMovementMethod, taps on the TextView are not routed to the click span
            // and the rules link does nothing.
            binding.disclosure.movementMethod = LinkMovementMethod.getInstance()
            binding.disclosure.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
        binding.sweepstakesProcessingSpinner.visibility = if (loading) View.VISIBLE else View.GONE
        binding.enterSweepstakesButton.isEnabled = !loading
        // A null label while loading leaves the spinner as the only sign of progress. The resource
        // label comes back when loading ends.
        binding.enterSweepstakesButton.text = if (loading) null else resources.getString(string.no_earnings_sweepstakes_button)
    }
}
