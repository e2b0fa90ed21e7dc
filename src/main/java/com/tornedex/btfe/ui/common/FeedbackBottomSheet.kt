package com.tornedex.btfe.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.FeedbackComponentResponseBottomSheetBinding
import com.tornedex.btfe.extensions.requirecontext.clicksMapped
import com.tornedex.btfe.extensions.throttleClicks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

/**
 * Bottom sheet that collects a free-text response for an already chosen rating and reports it
 * through responseEvents().
 */
class FeedbackBottomSheet : BaseBindingBottomSheetFragment<FeedbackComponentResponseBottomSheetBinding>() {

  companion object {

    fun create(binding: ViewBinding): FeedbackBottomSheet {
      return FeedbackBottomSheet().apply {
        arguments = Bundle().apply {
          // The "rating" key must match the reads in onCancel and onViewCreated.
          putInt("rating", binding.savedRating)
        }
      }
    }

    /**
     * Resizes the dialog window for the keyboard when the input gains focus, so the
     * input isn't hidden by the keyboard.
     */
    private fun FeedbackBottomSheet.adjustSoftInputForFocus(individualThoughtsEditText: View, hasFocus: Boolean) {
      // Only gaining focus changes the mode. Losing focus leaves ADJUST_RESIZE in place.
      if (hasFocus) {
        dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
      }
    }

    /**
     * Shows the keyboard for the response input field.
     */
    private fun FeedbackBottomSheet.showKeyboard() {
      // Does nothing when the fragment has no context, for example when the delayed call runs
      // after detach.
      this.context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }?.showSoftInput(
        viewBinding.responseEditText,
        InputMethodManager.SHOW_IMPLICIT
      )
    }
  }

  /**
   * A PublishRelay never terminates, and subscribers receive only events emitted after they
   * subscribe.
   */
  private val responseRelay: PublishRelay<FeedbackEvent> = PublishRelay.create()
  private val disposables = CompositeDisposable()

  sealed class FeedbackEvent {
    data class SubmitTouched(
      val rating: Int?,
      val response: String
    ) : FeedbackEvent()

    data class BottomSheetDismissed(val rating: Int?) : FeedbackEvent()
  }

  /**
   * Runs only on cancel, such as back or an outside tap. Closing through dismiss() emits nothing
   * here.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // getInt returns 0 when the key is absent. The rating is null only when there are no
    // arguments.
    val rating = arguments?.getInt("rating")
    responseRelay.accept(FeedbackEvent.BottomSheetDismissed(rating))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme).apply {
      // Opens fully expanded so the input and submit button are visible without dragging.
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(viewBinding) {

      // Starts at "0" of "100". The 100 is display text only; no length limit is applied here.
      responseCharacterCount.text = root.resources.getString(
        R.string.feedback_component_response_bottom_sheet_character_count_format,
        "0",
        "100"
      )

      // Ensure that when focus is hit, the screen adjusts for the entire keyboard to be visible.
      responseEditText.setOnFocusChangeListener { view, hasFocus -> adjustSoftInputForFocus(view, hasFocus) }

      // Immediately focus the input field so the user can start typing or paste in feedback.
      responseEditText.requestFocus()

      // Delay keyboard focus momentarily. This increases the likelihood that the text input field is visible
      // before the keyboard is brought into focus, improving the user experience.
      responseEditText.postDelayed({ showKeyboard() }, 100L)

      // Enable submit only when there is input, and keep the character count up to date.
      responseEditText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

          // Any non-empty text enables submit, including whitespace only.
          submitButton.isEnabled = if (editable.isNullOrEmpty()) {
            false
          } else {
            true
          }

          responseCharacterCount.text = root.resources.getString(
            R.string.feedback_component_response_bottom_sheet_character_count_format,
            "${editable?.length ?: 0}",
            "100"
          )
        }

        override fun beforeTextChanged(editable: CharSequence?, start: Int, count: Int, after: Int) {
          // Intentionally empty, no action to take.
        }

        override fun onTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {
          // Intentionally empty, no action to take.
        }
      })
    }


    // Read once, so every submit from this view carries the same rating.
    val rating = arguments?.getInt("rating")

    viewBinding.submitButton
      .clicksMapped {
        FeedbackEvent.SubmitTouched(
          rating = rating,
          response = viewBinding.responseEditText.text.toString()
        )
      }
      .throttleClicks()
      .subscribe(responseRelay)
      .addTo(disposables)
  }

  override fun onDestroyView() {
    disposables.clear()
    super.onDestroyView()
  }

  /**
   * hide() exposes only the Observable, so callers cannot push events into the relay.
   */
  fun responseEvents(): Observable<FeedbackEvent> = responseRelay.hide()

  override fun onBindView(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FeedbackComponentResponseBottomSheetBinding {
    return FeedbackComponentResponseBottomSheetBinding.inflate(inflater, container, false)
  }

  /**
   * [Parcelable] input for [FeedbackBottomSheet.create], carrying the saved rating.
   */
  @Parcelize
  data class ViewBinding(val savedRating: Int) : Parcelable
}
