/*
 * shows a single prize on a fuchsia background and reports taps as Observables. init builds two
 * sentences, the sign-in label and the find-codes text, in which one substring of each is a link
 * feeding its own PublishRelay. showPrize fills the header and content from a DisplayedPrize and
 * switches elements by Prize.Type: TRY_AGAIN hides the congratulations title and shows the
 * find-codes text, and every other type does the reverse. The action button uses RxBinding clicks
 * directly.
 */
package com.tornedex.btfe.ui.unlockbrighterfutures.unauthenticated

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView

import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.ViewUnauthenticatedPrizeDisplayBinding
import com.tornedex.btfe.extensions.setAsLink
import com.tornedex.btfe.extensions.view.layoutInflater
import com.tornedex.btfe.model.Prize
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class PrizeDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewUnauthenticatedPrizeDisplayBinding.inflate(layoutInflater, this)

    /**
     * relays are created before init runs, so the span callbacks in init always have a target;
     * taps are only delivered to subscribers that already exist.
     */
    private val findCodesButtonRelay = PublishRelay.create<Unit>()
    private val signInButtonRelay = PublishRelay.create<Unit>()

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.fuchsia))

        // the link covers the sign_in substring inside the longer sign_in_label sentence, so the
        // two strings must match for the link to land on the right words.
        val signInSentence = resources.getString(R.string.sign_in_label)
        val signIn = resources.getString(R.string.sign_in)
        val linkTextColor = ContextCompat.getColor(context, R.color.white)
        val signInSpannableString = SpannableString(signInSentence).apply {
            setAsLink(context, signIn, linkTextColor) {
                signInButtonRelay.accept(Unit)
            }
        }
        viewBinding.signInLabel.apply {
            // LinkMovementMethod is required so that taps on the span reach its click handler.
            movementMethod = LinkMovementMethod.getInstance()
            setText(signInSpannableString, TextView.BufferType.SPANNABLE)
        }

        // same construction as the sign-in link, with the how_to_find_codes substring as the
        // tappable part.
        val findCodesSentence = resources.getString(R.string.unauthenticated_find_codes)
        val finCodesLabel = resources.getString(R.string.how_to_find_codes)
        val findCodesSpannableString = SpannableString(findCodesSentence).apply {
            setAsLink(context, finCodesLabel, linkTextColor) {
                findCodesButtonRelay.accept(Unit)
            }
        }
        viewBinding.findCodesText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(findCodesSpannableString, TextView.BufferType.SPANNABLE)
        }
    }

    fun setTopPadding(topPadding: Int) {
        // only the top padding is replaced; left, right and bottom keep their current values.
        setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
    }

    fun showPrize(prizeToDisplay: DisplayedPrize) {
        // scrolls back to the top so a newly shown prize does not open partway down; if no view
        // with that id exists, the call is skipped.
        findViewById<NestedScrollView>(R.id.prizeDisplayScroll)?.scrollTo(0, 0)

        // prize header
        viewBinding.congratulationsTitle.visibility =
            if (prizeToDisplay.type == Prize.Type.TRY_AGAIN) View.GONE else View.VISIBLE
        viewBinding.title.setText(prizeToDisplay.title)
        // the type drives the header image and its description, separately from the prize's own
        // image below.
        viewBinding.prizeTitle.setImageResource(prizeToDisplay.type.imageRes)
        viewBinding.prizeTitle.contentDescription =
            resources.getString(prizeToDisplay.type.contentDescription)

        // prize content
        viewBinding.prizeImage.setImageResource(prizeToDisplay.imageRes)
        viewBinding.prizeImage.contentDescription = prizeToDisplay.imageContentDescription
        viewBinding.prizeName.apply {
            val prizeName = prizeToDisplay.name
            text = prizeName
            // a null, empty or whitespace-only name, such as "  ", hides the view.
            visibility = if (prizeName.isNullOrBlank()) View.GONE else View.VISIBLE

            updateLayoutParams<MarginLayoutParams> {
                // nameBottomMargin is an optional dimension resource; null gives a margin of 0 px.
                bottomMargin =
                    prizeToDisplay.nameBottomMargin?.let { bottomMargin -> resources.getDimensionPixelOffset(bottomMargin) } ?: 0
            }
        }

        // mirrors the congratulations-title rule above, so exactly one of the two is visible for
        // any type.
        viewBinding.findCodesText.visibility =
            if (prizeToDisplay.type == Prize.Type.TRY_AGAIN) View.VISIBLE else View.GONE
    }

    fun getActionButtonClicks(): Observable<Unit> = viewBinding.actionButton.clicks()

    /**
     * read-only views of the relays filled by the link spans set up in init.
     */
    fun getFindCodesButtonClicks(): Observable<Unit> = findCodesButtonRelay.hide()

    fun getSignInButtonClicks(): Observable<Unit> = signInButtonRelay.hide()
}
