/*
 * Shows a dimmed date-picker screen for one scan session and returns the chosen date to its caller
 * as an activity result. User input (close, submit, back and picker changes) is pushed into
 * actionStream as ReceiptDateAction values. The screen changes only in response to
 * ReceiptDateState values in handleStateChanges, which set up the picker, update the date label or
 * finish. The scan session ID must come in the launching intent, which createIntent builds.
 */
package com.tornedex.btfe.scan.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.scan.databinding.ActivityReceiptDateEntryBinding
import com.tornedex.btfe.scan.di.ScanComponent
import com.tornedex.btfe.scan.processor.ReceiptDateProcessor.ReceiptDateAction
import com.tornedex.btfe.scan.processor.ReceiptDateProcessor.ReceiptDateState
import com.tornedex.btfe.scan.ui.base.ScanBaseActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

/** Manually set the receipt date and submit. */
class ReceiptDateActivity : ScanBaseActivity<ActivityReceiptDateEntryBinding, ReceiptDateState>() {
  override val containerId: Int
    get() = View.NO_ID

  override fun inflateViewBinding() = ActivityReceiptDateEntryBinding.inflate(layoutInflater)

  /**
   * Read on first use. It throws if the intent lacks the extra, which happens when the activity
   * was not started with an intent from createIntent.
   */
  private val scanSessionIdLazy = lazy {
    intent?.getStringExtra(EXTRA_SCAN_SESSION_ID_KEY)
        ?: error("Didn't find scan session ID, did you use ReceiptDateActivity.getIntent?")
  }

  fun getScanSessionId(): String {
    return scanSessionIdLazy.value
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A transparent status bar plus a half-strength dim lets the calling screen show through
    // behind this one.
    window.statusBarColor = Color.TRANSPARENT
    val attributes = window?.attributes
    attributes?.dimAmount = 0.5f
    window?.attributes = attributes
    window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    // Buttons are bound before ViewCreated is sent, so the click streams are subscribed by the
    // time the first state can arrive.
    bindButtons()

    actionStream.accept(ReceiptDateAction.ViewCreated)
  }

  override fun onComponentReady(ac: ScanComponent) {
    super.onComponentReady(ac)
    ac.injectReceiptDate(this)
  }

  private fun bindButtons() {
    // Both buttons are merged into one stream before throttling, so the throttle covers taps
    // across both buttons.
    Observable.merge(
        viewBinding.closeButton.clicks<ReceiptDateAction> {
            ReceiptDateAction.CancelButtonTouched(getScanSessionId())
        },
        viewBinding.submitButton.clicks<ReceiptDateAction> {
              // The picker values are read at tap time. DatePicker months are zero-based, which
              // matches the Calendar use downstream.
              ReceiptDateAction.SubmitButtonTouched(
                  getScanSessionId(),
                  viewBinding.datePicker.year,
                  viewBinding.datePicker.month,
                  viewBinding.datePicker.dayOfMonth
              )
        }
    )
        .throttleClicks()
        .subscribe(actionStream)
        .addTo(subscriptions)
  }

  override fun handleStateChanges(state: ReceiptDateState) {
    when (state) {
      is ReceiptDateState.InitializeDatePicker -> initializeDatePicker(state)
      is ReceiptDateState.CloseWithSelectedDate -> finishWithSelectedDate(state)
      is ReceiptDateState.CloseReceiptDateScreen -> finishCancelled()
      is ReceiptDateState.UpdateDisplayedDate -> updateDisplayedDate(state)
    }
  }

  private fun finishCancelled() {
    setResult(RESULT_CANCELED)
    finish()
  }

  private fun finishWithSelectedDate(state: ReceiptDateState.CloseWithSelectedDate) {
    Intent().let {
      // The caller reads the chosen date from the "selected_date" extra.
      it.putExtra("selected_date", state.selectedDate)
      setResult(RESULT_OK, it)
      finish()
    }
  }

  private fun updateDisplayedDate(state: ReceiptDateState.UpdateDisplayedDate) {
    viewBinding.dateText.text = state.dateString
  }

  private fun initializeDatePicker(state: ReceiptDateState.InitializeDatePicker) {
    // Each change the user makes on the picker is sent as a DateChanged action instead of being
    // handled here.
    viewBinding.datePicker.init(state.year, state.month, state.dayOfMonth) { datePicker, year, month, dayOfMonth ->
      actionStream.accept(ReceiptDateAction.DateChanged(year, month, dayOfMonth))
    }

    viewBinding.datePicker.maxDate = state.maxDate
    viewBinding.datePicker.minDate = state.minDate

    viewBinding.dateText.text = state.dateString
  }

  /**
   * Back is routed as a cancel action and super is not called, so the screen closes only once
   * CloseReceiptDateScreen arrives.
   */
  override fun onBackPressed() {
    actionStream.accept(ReceiptDateAction.CancelButtonTouched(getScanSessionId()))
  }

  companion object {
    private const val EXTRA_SCAN_SESSION_ID_KEY = "arg_scan_session_id"

    /**
     * The only provided way to supply the session ID that getScanSessionId requires.
     */
    fun createIntent(launchContext: Context, scanSessionId: String): Intent {
      return Intent(launchContext, ReceiptDateActivity::class.java).apply {
        putExtra(EXTRA_SCAN_SESSION_ID_KEY, scanSessionId)
      }
    }
  }
}
