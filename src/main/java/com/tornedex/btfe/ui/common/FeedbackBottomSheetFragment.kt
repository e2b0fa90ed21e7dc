/*
 * A bottom sheet that shows a title and a rating bar and reports the user's choice as a stream of
 * events. newInstance stores the title in the arguments, and onViewCreated reads it back and sets
 * up the view. Submit clicks pass through throttleClicks into a relay, and cancelling the sheet
 * pushes a dismissed event into the same relay. Callers subscribe through getEvents. Submit is
 * enabled only while the rating is above zero, and the click subscription is cleared when the view
 * is destroyed.
 */
package com.tornedex.btfe.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import com.tornedex.btfe.databinding.FragmentFeedbackComponentRatingBottomSheetBinding
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.throttleClicks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class FeedbackBottomSheetFragment : BaseBindingBottomSheetFragment<FragmentFeedbackComponentRatingBottomSheetBinding>() {

    private val disposables = CompositeDisposable()
    /**
     * Shared by the submit-click subscription and onCancel. As a PublishRelay it only delivers to
     * current subscribers, so events emitted before getEvents is subscribed are lost.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    @Parcelize
    data class FeedbackArgs(val title: String) : Parcelable {
        override fun toString(): String = "ViewBinding(title=$title)"
    }

    sealed class Event {
        data object BottomSheetDismissed : Event()
        /**
         * The rating is the bar's float value truncated by toInt, so a rating of 3.5 is sent as 3.
         */
        data class SubmitTouched(val rating: Int) : Event()
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeedbackComponentRatingBottomSheetBinding {
        return FragmentFeedbackComponentRatingBottomSheetBinding.inflate(inflater, container, false)
    }

    private fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // A rating of 0 means no star is chosen, so submit stays disabled until the user picks at
        // least one.
        if (rating > 0) {
            viewBinding.submitButton.isEnabled = true
        } else {
            viewBinding.submitButton.isEnabled = false
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        this.events.accept(Event.BottomSheetDismissed)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet opens fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the fragment was not built through newInstance, and the title view
        // then shows no text.
        val title =
            arguments?.getString("title")
        viewBinding.title.text = title
        viewBinding.submitButton.clicks {
            // The rating is read at click time, not when the listener is set up.
            Event.SubmitTouched(viewBinding.ratingBar.rating.toInt())
        }.throttleClicks().subscribe(events).addTo(disposables)

        viewBinding.ratingBar.setAccessibilityDelegate(RatingBarAccessibilityDelegate())

        viewBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(ratingBar, rating, fromUser)
        }
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but keeps the container usable, so a recreated view can
        // add new ones.
        disposables.clear()
        super.onDestroyView()
    }

    fun getEvents(): Observable<Event> {
        return this.events.hide()
    }

    companion object {
        fun newInstance(binding: FeedbackArgs): FeedbackBottomSheetFragment {
            val fragment = FeedbackBottomSheetFragment()
            val args = Bundle()
            // The key must match the one onViewCreated reads.
            args.putString("title", binding.title)
            fragment.arguments = args
            return fragment
        }
    }
}
