/*
 * Custom ConstraintLayout that inflates its own prize layout and fills it from a PrizeToDisplay in
 * bindPrize: colors, images, texts and which of the bottom button or find-codes text shows. Taps
 * leave the view as Observables. Bottom button taps come straight from the button. Top button taps
 * carry the pending prize stored by the latest bindPrize, and find-codes taps come through a relay
 * fed by a clickable span.
 */
package com.tornedex.btfe.unlockbrighterfutures.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.shared.core.feature.databinding.ViewPrizeDisplayBinding
import app.shared.core.feature.ui.prize.PrizeToDisplay
import app.shared.core.model.PendingPrize
import app.shared.core.util.addClickableSpan
import app.shared.core.util.view.clicksWith
import app.shared.core.util.view.layoutInflater
import com.tornedex.btfe.unlockbrighterfutures.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class PrizeDisplayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this layout.
     */
    private val binding: ViewPrizeDisplayBinding = ViewPrizeDisplayBinding
            .inflate(layoutInflater, this)
    /**
     * Stays null until bindPrize runs, so top button taps before then emit null.
     */
    private var pendingPrize: PendingPrize? = null
    /**
     * Receives taps on the find-codes link span and hands them to subscribers of
     * getFindCodesButtonClicks.
     */
    private val findCodesRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Rebuilt on every bind so the link is drawn in the current prize's text color.
     */
    private fun setFindCodesClickStream(textColor: Int) {
        val spannableMessage = SpannableString(resources.getString(R.string.ubf_find_codes))
        // Turns the "how to find codes" part of the message into a link that emits on the relay
        spannableMessage.addClickableSpan(context, resources
                .getString(R.string.how_to_find_codes),
                textColor) { findCodesRelay.accept(Unit) }
        // Without LinkMovementMethod the clickable span would not receive taps.
        binding.findCodesText.movementMethod = LinkMovementMethod.getInstance()
        binding.findCodesText.setText(spannableMessage, TextView.BufferType.SPANNABLE)
    }

    fun setBottomPadding(bottomPadding: Int) {
        // Replaces only the bottom padding and keeps the other three sides.
        this.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
    }

    fun setTopPadding(topPadding: Int) {
        this.setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
    }

    fun bindPrize(prizeToDisplay: PrizeToDisplay) {
        pendingPrize = prizeToDisplay.pendingPrize
        // Starts each new prize scrolled to the top; the safe call skips this when no such scroll
        // view is found.
        findViewById<NestedScrollView>(R.id.prizeDisplayScroll)?.scrollTo(0, 0)
        setBackgroundColor(ContextCompat.getColor(context, prizeToDisplay.backgroundColorRes))
        val titleTextColor = ContextCompat.getColor(context, prizeToDisplay.textColorRes)
        binding.congratsTitle.setTextColor(titleTextColor)
        binding.congratsTitle.visibility = if (prizeToDisplay.showCongratsTitle) View.VISIBLE else View.GONE
        binding.prizeDescription.setTextColor(titleTextColor)
        binding.findCodesText.setTextColor(titleTextColor)
        setFindCodesClickStream(titleTextColor)
        binding.bottomButton.setTextColor(titleTextColor)
        binding.bottomButton.setRippleColor(ContextCompat.getColorStateList(context, prizeToDisplay.rippleColorRes))
        binding.prizeTitle.setImageResource(prizeToDisplay.prizeTitle.imageRes)
        binding.prizeTitle.contentDescription = context.getString(prizeToDisplay.prizeTitle
                .contentDescription)
        binding.prizeImage.setImageResource(prizeToDisplay.prizeImageRes)
        binding.prizeImage.contentDescription = prizeToDisplay.prizeImageContentDescription
        binding.topButton.text = prizeToDisplay.topButtonText
        binding.prizeDescription.text = prizeToDisplay.prizeDescription
        binding.prizeName.text = prizeToDisplay.prizeName
        val text = prizeToDisplay.prizeName
        // Hides the name when it is null or blank, e.g. "  " gives GONE.
        binding.prizeName.visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
        val layoutParams = binding.prizeName.layoutParams as ViewGroup.MarginLayoutParams
        // Falls back to 0 so a margin from an earlier prize does not remain.
        layoutParams.bottomMargin = prizeToDisplay.prizeNameBottomMarginRes?.let { resources.getDimensionPixelOffset(it) } ?: 0
        binding.prizeName.layoutParams = layoutParams
        // The bottom button and the find-codes text are shown in exclusion of each other.
        binding.bottomButton.visibility = if (prizeToDisplay.showBottomButton) View.VISIBLE else View.GONE
        binding.findCodesText.visibility = if (prizeToDisplay.showBottomButton) View.GONE else View.VISIBLE
    }

    fun getBottomButtonClicks(): Observable<Unit> {
        return binding.bottomButton.clicks()
    }

    fun getFindCodesButtonClicks(): Observable<Unit> {
        // hide() exposes only an Observable, so callers cannot push values into the relay.
        return findCodesRelay.hide()
    }

    fun getTopButtonClicks(): Observable<PendingPrize?> {
        // The lambda reads the field rather than a captured value, so emissions reflect the most
        // recent bindPrize.
        return binding.topButton.clicksWith { pendingPrize }
    }
}
