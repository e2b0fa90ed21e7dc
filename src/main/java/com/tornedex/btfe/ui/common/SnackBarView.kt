/*
 * Horizontal layout that inflates the snackbar content into itself and applies its own padding,
 * background and centering. It fills the action button and text from optional XML attributes.
 * Callers observe the action and dismiss buttons as click streams and change the text and dismiss
 * visibility through setters.
 */
package com.tornedex.btfe.ui.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.SnackbarBinding
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.getLayoutInflater
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

class SnackBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = SnackbarBinding.inflate(getLayoutInflater(), this)

  init {
    orientation = HORIZONTAL
    // The right padding is 0, while the left, top and bottom use the values in dp.
    setPadding(dpToPx(context, 16), dpToPx(context, 12), 0, dpToPx(context, 12))
    background = ContextCompat.getDrawable(context, R.drawable.snackbar_background)
    gravity = Gravity.CENTER_VERTICAL

    // Retrieve attributes
    context.theme.obtainStyledAttributes(attrs, R.styleable.snackbar_attributes, 0, 0).apply {
      try {
        getString(R.styleable.snackbar_attributes_buttonText)?.let { binding.snackbarActionButton.text = it }
        val title = getString(R.styleable.snackbar_attributes_titleText)
        val message = getString(R.styleable.snackbar_attributes_messageText)

        // Only when both title and message are non-blank is the bold-title form used. A message
        // alone is shown plainly, and a title alone is ignored.
        if (!title.isNullOrBlank() && !message.isNullOrBlank()) {
          showTitleAndMessage(title, message)
        } else if (!message.isNullOrBlank()) {
          binding.snackBarText.text = message
        }
      } finally {
        recycle()
      }
    }

    // Make the snackbar itself focusable and clickable.
    isFocusable = true
    isFocusableInTouchMode = true
    isClickable = true
  }

  fun snackbarActionClicks(): Observable<Unit> = binding.snackbarActionButton.clicks()

  fun dismissClicks(): Observable<Unit> = binding.snackbarDismissButton.clicks()

  fun showTitleAndMessage(title: String, message: String) {
    val spannable = SpannableStringBuilder()
      .append(title)
      .append(" ")
      .append(message)
    // For example, title "Saved" and message "Done" give "Saved Done", with indices 0..5 in bold.
    spannable.setSpan(
      StyleSpan(android.graphics.Typeface.BOLD),
      0,
      title.length,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    binding.snackBarText.text = spannable
  }

  fun setDismissVisible(isDismissVisible: Boolean) {
    binding.snackbarDismissButton.visibility = if (isDismissVisible) VISIBLE else GONE
  }

  fun setButtonText(buttonText: String) {
    binding.snackbarActionButton.text = buttonText
  }

  /**
   * This replaces any bold title formatting set by `showTitleAndMessage` with plain text.
   */
  fun setMessageText(message: String) {
    binding.snackBarText.text = message
  }
}
