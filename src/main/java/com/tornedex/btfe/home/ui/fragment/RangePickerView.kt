/*
 * A custom view that holds a number picker of search ranges and serves as the content of an
 * AlertDialog built by create. The picker's indices map one-to-one onto the ranges list, so index
 * 1 becomes the 10-mile range. OK pushes the chosen range into actionStream, which the assigned
 * processor is attached to, and then dismisses the dialog. Cancel only dismisses.
 */
package com.tornedex.btfe.home.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.layoutInflaterOf
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.RangePickerDialogBinding
import com.tornedex.btfe.home.model.RetailerSearchRange
import com.tornedex.btfe.home.processor.FeedSettingsAction
import com.tornedex.btfe.home.processor.FeedSettingsProcessor

class RangePickerView
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
  ConstraintLayout(context, attrs, defStyle) {

  // The relay the processor listens to. A PublishRelay does not replay, so actions sent before a
  // processor is attached are lost.
  val actionStream: com.jakewharton.rxrelay3.PublishRelay<FeedSettingsAction> = com.jakewharton.rxrelay3.PublishRelay.create()
  // A non-null value attaches itself to actionStream. Setting null only clears the field.
  var processor: FeedSettingsProcessor? = null
    set(value) {
      field = value
      if (value == null) return

      value.attach(actionStream)
    }

  private val binding = RangePickerDialogBinding.inflate(layoutInflaterOf, this)

  // The order of this list fixes each range's picker index. The last entry is the fallback in
  // setInitialRange.
  private val ranges = listOf(
    RetailerSearchRange(5, resources.getString(R.string.range_picker_five_miles)),
    RetailerSearchRange(10, resources.getString(R.string.range_picker_ten_miles)),
    RetailerSearchRange(20, resources.getString(R.string.range_picker_twenty_miles)),
  )

  var dialogInterface: DialogInterface? = null

  init {
    setBackgroundColor(context.getColor(com.tornedex.btfe.R.color.background_tertiary))

    // Picker indices run from 0 to 2 and display each range's text instead of the index numbers.
    binding.rangePicker.minValue = 0
    binding.rangePicker.maxValue = ranges.size - 1
    binding.rangePicker.displayedValues = ranges.map { it.displayText }.toTypedArray()

    binding.okButton.setOnClickListener(::onOkClicked)
    binding.cancelButton.setOnClickListener(::onCancelClicked)
  }

  private fun onOkClicked(view: View) {
    // The picker value is an index into ranges and stays in bounds because of the min and max set
    // in init.
    val range = ranges[binding.rangePicker.value]
    actionStream.accept(FeedSettingsAction.OkButtonOnRangeDialogTouched(range))
    // If dialogInterface is null, the action is still sent but nothing closes.
    dialogInterface?.dismiss()
  }

  private fun onCancelClicked(view: View) {
    dialogInterface?.dismiss()
  }

  fun setInitialRange(searchRange: RetailerSearchRange) {
    // Matching uses RetailerSearchRange equality. A range that is not listed, such as 15, selects
    // index 2, the 20-mile entry.
    val index = if (ranges.contains(searchRange)) ranges.indexOf(searchRange) else ranges.lastIndex
    binding.rangePicker.value = index
  }

  companion object {
    fun create(
      context: Context,
      processor: FeedSettingsProcessor,
      selectedRetailerSearchRange: RetailerSearchRange,
    ): AlertDialog {
      val view = RangePickerView(context).apply {
        this.processor = processor
        setInitialRange(selectedRetailerSearchRange)
      }

      val dialog = AlertDialog.Builder(context).setView(view).create()
      dialog.setCanceledOnTouchOutside(true)
      // Handing the dialog to the view lets its OK and Cancel buttons dismiss it.
      view.dialogInterface = dialog

      return dialog
    }
  }
}
