/*
 * custom ConstraintLayout that inflates its own layout, paints an eggplant background and exposes
 * user actions as Observables. Action-button taps come straight from RxBinding clicks, while
 * disclaimer taps go through a PublishRelay. setDisclaimerText decides how that relay is fed:
 * either from a link span over the official-rules text or from a click listener on the whole text,
 * so no disclaimer events arrive until it has been called.
 */
package com.tornedex.btfe.ui.unlockbrighterfutures.unauthenticated

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.ViewUnauthenticatedLockerDisplayBinding
import com.tornedex.btfe.extensions.setAsLink
import com.tornedex.btfe.extensions.view.layoutInflater
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class LockerDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * inflating with this as the parent places the layout's views directly inside this view.
     */
    private val viewBinding = ViewUnauthenticatedLockerDisplayBinding.inflate(layoutInflater, this)

    /**
     * subscribers only receive taps that happen after they subscribe; hide() hands out a read-only
     * Observable, so callers cannot push events into it.
     */
    private val disclaimerClickRelay = PublishRelay.create<Unit>()

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.eggplant))
    }

    fun setLogoTopMargin(topMargin: Int) {
        viewBinding.logo.updateLayoutParams<MarginLayoutParams> {
            // the caller's value is added to a fixed base offset; for example, 24 px passed with a
            // 16 px base gives a 40 px top margin.
            this.topMargin = topMargin + resources.getDimensionPixelOffset(R.dimen.ubf_logo_base_top_margin)
        }
    }

    fun getActionButtonClicks(): Observable<Unit> = viewBinding.actionButton.clicks()

    fun getDisclaimerClicks(): Observable<Unit> = disclaimerClickRelay.hide()

    fun setDisclaimerText(disclaimer: String) {
        val url = resources.getString(R.string.ubf_official_rules)
        // only the ubf_official_rules substring becomes tappable when it occurs inside the
        // disclaimer.
        if (disclaimer.contains(url)) {
            val linkColor = ContextCompat.getColor(context, R.color.white)
            val spannableString = SpannableString(disclaimer)
            spannableString.setAsLink(context, url, linkColor) { disclaimerClickRelay.accept(Unit) }
            viewBinding.disclaimerText.apply {
                // ClickableSpans only receive taps when the TextView uses LinkMovementMethod.
                movementMethod = LinkMovementMethod.getInstance()
                setText(spannableString, TextView.BufferType.SPANNABLE)
            }
        } else {
            // without the rules text, the whole disclaimer view is tappable instead.
            viewBinding.disclaimerText.apply {
                text = disclaimer
                setOnClickListener { disclaimerClickRelay.accept(Unit) }
            }
        }
    }

    /**
     * has no effect; text, margins and subscriptions are kept.
     */
    fun reset() {}
}
