/*
 * Binds each give-credit row kind to its inflated layout and reports user actions through the
 * RxRelay relays passed in at bind time. The option holder sends the tapped credit option and
 * exposes its selection to accessibility. The note holder sends text changes, header taps and
 * focus changes, and writes edits back into its CreditItem.Note. A note holder is reused across
 * binds, so each bind replaces its text watcher and focus listener, and unbind detaches them
 * before recycling. The description and missing-group rows only inflate static layouts.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.GiveCreditDescriptionBinding
import com.tornedex.btfe.earnings.databinding.GiveCreditMissingGroupBinding
import com.tornedex.btfe.earnings.databinding.GiveCreditNoteBinding
import com.tornedex.btfe.earnings.databinding.GiveCreditOptionBinding
import com.tornedex.btfe.earnings.databinding.GiveCreditSchoolBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.PublishRelay

sealed class GiveCreditViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {

  class OptionViewHolder(parent: ViewGroup) : GiveCreditViewHolder(
    binding = GiveCreditOptionBinding.inflate(parent.layoutInflater, parent, false)
  ) {
    /**
     * Selected options get a spoken description and are exposed to accessibility services.
     * Unselected ones clear the description and are hidden from accessibility. The click listener
     * is set again on every bind, so it always sends the option of the item currently shown.
     */
    fun bind(clickRelay: PublishRelay<CreditOption>, item: CreditItem.Option) {
      (binding as GiveCreditOptionBinding).creditOptionCheckBox.apply {
        isSelected = item.isSelected
        contentDescription = if (item.isSelected) {
          binding.root.resources.getString(R.string.give_credit_checkbox_selected_content_description)
        } else {
          null
        }
        importantForAccessibility = if (item.isSelected) {
          View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
          View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
      }
      (binding as GiveCreditOptionBinding).creditOptionName.text = item.creditOption.displayName
      binding.root.setOnClickListener {
        clickRelay.accept(item.creditOption)
      }
    }
  }

  class DescriptionViewHolder(parent: ViewGroup) : GiveCreditViewHolder(
    binding = GiveCreditDescriptionBinding.inflate(parent.layoutInflater, parent, false)
  )

  class MissingGroupViewHolder(parent: ViewGroup) : GiveCreditViewHolder(
    binding = GiveCreditMissingGroupBinding.inflate(parent.layoutInflater, parent, false)
  )

  class NoteViewHolder(parent: ViewGroup) : GiveCreditViewHolder(
    binding = GiveCreditNoteBinding.inflate(parent.layoutInflater, parent, false)
  ) {
    var textWatcher: TextWatcher? = null

    fun bind(
      changeRelay: PublishRelay<Unit>,
      clickRelay: PublishRelay<Unit>,
      focusChangedRelay: PublishRelay<FocusChangedEvent>,
      item: CreditItem.Note
    ) {
      // A disabled note drops the click listener, so taps on its header send nothing.
      if (item.isEnabled) {
        (binding as GiveCreditNoteBinding).clickableRoot.setOnClickListener {
          clickRelay.accept(Unit)
        }
      } else {
        (binding as GiveCreditNoteBinding).clickableRoot.setOnClickListener(null)
      }

      // The old watcher is removed before setText, and the new one is added only after it.
      // Restoring the item's text therefore neither fires a change event nor writes into the
      // previously bound item.
      textWatcher?.let {
        (binding as GiveCreditNoteBinding).noteField.removeTextChangedListener(it)
      }
      val watcher = NoteTextWatcher(changeRelay, item, this)
      (binding as GiveCreditNoteBinding).noteField.setText(item.attributionNote)
      (binding as GiveCreditNoteBinding).noteCharacterCount.text =
        binding.root.resources.getString(
          R.string.give_credit_note_character_count_format,
          (binding as GiveCreditNoteBinding).noteField.length().toString(),
          MAX_NOTE_LENGTH.toString()
        )
      (binding as GiveCreditNoteBinding).noteField.addTextChangedListener(watcher)
      textWatcher = watcher

      (binding as GiveCreditNoteBinding).clickableRoot.isEnabled = item.isEnabled

      (binding as GiveCreditNoteBinding).addNoteSwitch.apply {
        // The switch shows as on, and the field group is visible, only when the note is both
        // enabled and expanded. A disabled but expanded note looks collapsed.
        isChecked = item.isEnabled && item.isExpanded
        isEnabled = item.isEnabled
      }
      (binding as GiveCreditNoteBinding).noteFieldGroup.isVisible = item.isEnabled && item.isExpanded

      (binding as GiveCreditNoteBinding).closeIconRoot.setOnClickListener {
        (binding as GiveCreditNoteBinding).noteField.setText("")
      }

      (binding as GiveCreditNoteBinding).noteField.onFocusChangeListener =
        createFocusListener(item, focusChangedRelay)
      // Requesting focus here fires the listener set just above, which reports the focus and moves
      // the cursor to the end.
      if (item.isEnabled && item.isExpanded) {
        (binding as GiveCreditNoteBinding).noteField.requestFocus()
      } else {
        (binding as GiveCreditNoteBinding).noteField.clearFocus()
      }
    }

    /**
     * The listener captures the item at bind time and judges enabled and expanded state from that
     * snapshot.
     */
    fun createFocusListener(item: CreditItem.Note, focusChangedRelay: PublishRelay<FocusChangedEvent>) =
      View.OnFocusChangeListener { view, hasFocus ->
        val shouldShowCursor = item.isEnabled && item.isExpanded && hasFocus
        // The view's tag holds the last reported state, so events are only sent on change
        if (view.tag as? Boolean != shouldShowCursor) {
          view.tag = shouldShowCursor
          (binding as GiveCreditNoteBinding).noteField.run {
            focusChangedRelay.accept(
              FocusChangedEvent(
                view = this,
                hasFocus = shouldShowCursor
              )
            )

            if (shouldShowCursor) {
              // Puts the cursor after the last character, for example at 12 for a 12-character
              // note.
              setSelection(text.toString().length)
            }
          }
        }
      }

    /**
     * Clears the focus listener before clearing focus, so that dropping focus sends no event. It
     * then removes the watcher, so a recycled holder stops writing into the item it last showed.
     */
    fun unbind() {
      (binding as GiveCreditNoteBinding).noteField.apply {
        onFocusChangeListener = null
        clearFocus()
        textWatcher?.let(this::removeTextChangedListener)
      }
    }

    data class FocusChangedEvent(
      val view: View,
      val hasFocus: Boolean
    )

    /**
     * Holds the view holder to reach its binding and refresh the character counter.
     */
    class NoteTextWatcher(
      val changeRelay: PublishRelay<Unit>,
      val item: CreditItem.Note,
      val holder: NoteViewHolder
    ) : TextWatcher {

      override fun afterTextChanged(editable: Editable?) {
        // PublishRelay delivers synchronously, so a subscriber that reads the item on this signal
        // still sees the previous note text.
        changeRelay.accept(Unit)
        item.attributionNote = editable?.toString()

        // A null editable counts as zero characters, so the counter shows 0 against the limit of
        // 50.
        val currentCharacterCount = editable?.length ?: 0
        (holder.binding as GiveCreditNoteBinding).noteCharacterCount.text =
          holder.binding.root.resources.getString(
            R.string.give_credit_note_character_count_format,
            currentCharacterCount.toString(),
            MAX_NOTE_LENGTH.toString()
          )
      }

      override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }
    }

    companion object {
      /**
       * This value feeds only the counter label. Nothing in this holder limits how much can be
       * typed into the field.
       */
      private const val MAX_NOTE_LENGTH = 50
    }
  }

  class SchoolViewHolder(parent: ViewGroup) : GiveCreditViewHolder(
    binding = GiveCreditSchoolBinding.inflate(parent.layoutInflater, parent, false)
  ) {
    /**
     * Shows the school name as plain text, with no listeners.
     */
    fun bind(item: CreditItem.School) {
      (binding as GiveCreditSchoolBinding).textView.text = item.schoolName
    }
  }
}
