/*
 * Shows a scan error as an expanded bottom sheet with a title, message, icon and an optional
 * learn-how link, and reports button taps to its host. newInstance stores a ViewBinding in the
 * fragment arguments, and onViewCreated reads them back and fills the views. Taps from the two
 * buttons are merged, throttled and forwarded into a relay, which callers observe through events.
 */
package com.tornedex.btfe.scan.ui.fragment

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.ScanErrorBottomSheetBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.tornedex.btfe.R as CoreR

class ScanErrorFragment : BaseBindingBottomSheetFragment<ScanErrorBottomSheetBinding>() {

    companion object {
        /**
         * Each ViewBinding field goes under its own key, so the fragment can rebuild the same
         * content from arguments, which the framework keeps when it recreates the fragment.
         */
        fun newInstance(binding: ViewBinding): ScanErrorFragment =
            ScanErrorFragment().also {
                it.arguments = Bundle().apply {
                    putString(TITLE_PROP, binding.title)
                    putString(MESSAGE_PROP, binding.message)
                    putInt(IMAGE_REZ_PROP, binding.image)
                    putBoolean(SHOW_LINK_PROP, binding.showLink)
                }
            }
    }

    private val disposables = CompositeDisposable()
    /**
     * A PublishRelay never terminates on its own, so it stays usable across view recreations;
     * observers receive only taps made after they subscribe.
     */
    private val eventsRelay = PublishRelay.create<Event>()

    /**
     * hide() exposes the relay as a plain Observable, so callers can listen but cannot push events
     * into it.
     */
    val events: Observable<Event>
        get() = eventsRelay.hide()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
            .apply {
                // Opens fully expanded instead of at the collapsed peek height, so the whole error
                // content is visible at once.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString(TITLE_PROP)
        val message = arguments?.getString(MESSAGE_PROP)
        val image = arguments?.getInt(IMAGE_REZ_PROP)
        val showLink = arguments?.getBoolean(SHOW_LINK_PROP)

        // getInt and getBoolean return defaults when a key is absent, so image and showLink are
        // null only when arguments itself is null. Title and message are also null when their keys
        // were never set. Any null here throws IllegalArgumentException.
        requireNotNull(title)
        requireNotNull(message)
        requireNotNull(image)
        requireNotNull(showLink)

        viewBinding.titleTextView.text = title
        viewBinding.messageTextView.text = message
        viewBinding.iconImageView.setImageResource(image)

        if (showLink) {
            showLearnHowLink()
        }

        // Both buttons map their clicks to Event values, which are merged into one stream and
        // passed through throttleClicks before reaching eventsRelay. The subscription goes into
        // disposables so onDestroyView can end it.
        Observable.merge(
            viewBinding.learnHowButton.clicks { Event.LearnHowTouched },
            viewBinding.tryAgainButton.clicks { Event.TryAgainTouched }
        )
            .throttleClicks()
            .subscribe(eventsRelay)
            .addTo(disposables)
    }

    /**
     * Builds styled text for the learn-how button. The last character is replaced by a tinted link
     * icon, the part from where actionText starts to the end is bold, and everything before it
     * gets the secondary text color. The button is made visible only here.
     */
    fun showLearnHowLink() {
        val learnHowText = getString(R.string.scan_error_learn_how)
        val spannable = SpannableString(learnHowText)

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_text_link)
        drawable?.setTint(requireContext().getColor(CoreR.color.text_interaction_blue))
        drawable?.apply {
            // A drawable draws inside its bounds, which start empty, so it is sized to its
            // intrinsic dimensions before ImageSpan uses it.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            spannable.setSpan(
                ImageSpan(this, ImageSpan.ALIGN_BASELINE),
                spannable.length - 1,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }

        val actionText = getString(R.string.scan_error_learn_how_action)
        // position marks where the action wording begins inside the full sentence. It splits the
        // text into a secondary-colored lead-in and a bold action part.
        val position = learnHowText.indexOf(actionText)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            position,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            ForegroundColorSpan(requireContext().getColor(CoreR.color.text_dark_secondary_2)),
            0,
            position,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        viewBinding.learnHowButton.text = spannable
        viewBinding.learnHowButton.isVisible = true
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        ScanErrorBottomSheetBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so a subscription added by a
        // later onViewCreated still runs.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Actions a host can receive through events.
     */
    sealed class Event {
        data object SubmitTouched : Event()
        data object ContinueTouched : Event()
        data object TryAgainTouched : Event()
        data object LearnHowTouched : Event()
    }

    /**
     * Content for one error sheet, passed to newInstance; image must be a drawable resource id.
     */
    data class ViewBinding(
        val title: String,
        val message: String,
        @DrawableRes val image: Int,
        val showLink: Boolean
    )
}

/**
 * Argument keys shared by newInstance and onViewCreated; both sides must use the same constant.
 */
private const val TITLE_PROP = "title"
private const val MESSAGE_PROP = "message"
private const val IMAGE_REZ_PROP = "image_rez"
private const val SHOW_LINK_PROP = "show_link"
