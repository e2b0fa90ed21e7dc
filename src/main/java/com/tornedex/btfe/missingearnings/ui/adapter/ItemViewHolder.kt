package com.tornedex.btfe.missingearnings.ui.adapter

import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R as BtfeR
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.databinding.ViewHolderAddMessageBinding
import com.tornedex.btfe.missingearnings.databinding.ViewHolderCreditedItemBinding
import com.tornedex.btfe.missingearnings.databinding.ViewHolderDescriptionBinding
import com.tornedex.btfe.missingearnings.databinding.ViewHolderHeaderBinding
import com.tornedex.btfe.missingearnings.databinding.ViewHolderMessageFieldBinding
import com.tornedex.btfe.missingearnings.databinding.ViewHolderUncreditedItemBinding
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Sealed, so a when over these holders can be exhaustive.
 */
sealed class ItemViewHolder<VB : ViewBinding>(binding: VB) : BindingViewHolder<VB>(binding) {

    /**
     * View Holder for a report missing earnings header row.
     */
    class TextViewHolder(parent: ViewGroup)
        : ItemViewHolder<ViewHolderHeaderBinding>(
        ViewHolderHeaderBinding
            .inflate(parent.layoutInflater, parent, false))
    {

        /**
         * Binds the string from the given AdapterItem to the TextView associated with this ViewHolder.
         *
         * @param item[ReportMissingEarningsAdapterItem.HeaderRow]: The item from which
         * the string will be bound to the TextView.
         */
        fun bindItem(item: ReportMissingEarningsAdapterItem.HeaderRow) {
            binding.headerText.text = item.headerText
        }
    }

    /**
     * ViewHolder that displays a plain description text row with no interactive elements.
     */
    class PlainViewHolder(parent: ViewGroup)
        : ItemViewHolder<ViewHolderDescriptionBinding>(
        ViewHolderDescriptionBinding
            .inflate(parent.layoutInflater, parent, false))

    /**
     * ViewHolder that displays an uncredited item row and handles clicks on that row.
     */
    class ProductViewHolder(parent: ViewGroup)
        : ItemViewHolder<ViewHolderUncreditedItemBinding>(
        ViewHolderUncreditedItemBinding
            .inflate(parent.layoutInflater, parent, false))
    {

        /**
         * Binds the given item to the CellView
         *
         * @param item[ReportMissingEarningsAdapterItem.UncreditedRow] The item to be represented
         * by the held row.
         * @param eventRelay[AdapterEvent] The relay on which events from this ViewHolder should be
         * published.
         */
        fun bindItem(item: ReportMissingEarningsAdapterItem.UncreditedRow, eventRelay: PublishRelay<AdapterEvent>) {
            binding.apply {
                with(name) {
                    text = item.name
                    setTextColor(
                        if (item.displayAsDisabled)
                            root.context.getColor(BtfeR.color.text_dark_secondary_2)
                        else
                            root.context.getColor(BtfeR.color.text_dark_primary)
                    )
                }
                with(description) {
                    text = item.description
                    contentDescription = item.accessibilityDescription
                }
                with(icon) {
                    // Null is set for enabled rows so a recycled view does not keep the ineligible
                    // description.
                    contentDescription =
                        if (item.displayAsDisabled)
                            root.context.getString(R.string.report_missing_earnings_ineligible_product_content_desc)
                        else
                            null
                }
                with(claimButton) {
                    // The claim button and the icon are shown in turn: disabled rows show only the
                    // icon, enabled rows only the button.
                    isVisible = !item.displayAsDisabled
                }
                with(icon) {
                    isVisible = item.displayAsDisabled
                }
                with(container) {
                    // The listener is set whatever the value of displayAsDisabled, so disabled
                    // rows also publish UncreditedRowClicked.
                    setOnClickListener {
                        eventRelay.accept(AdapterEvent.UncreditedRowClicked(item.id))
                    }
                }
            }
        }
    }

    /**
     * ViewHolder to display a credited item row and handle clicks on that row.
     */
    class PendingViewHolder(parent: ViewGroup)
        : ItemViewHolder<ViewHolderCreditedItemBinding>(
        ViewHolderCreditedItemBinding
            .inflate(parent.layoutInflater, parent, false))
    {

        // the reference to the current state of the pending boolean.
        var pending = false
            /**
             * Written only by bindItem, so it matches the item bound last.
             */
            private set

        /**
         * Binds the given item to the CellView
         *
         * @param item[ReportMissingEarningsAdapterItem.CreditedRow] The item to be
         * represented by the held row.
         * @param eventRelay[AdapterEvent] The relay on which events from this
         * ViewHolder should be published.
         */
        fun bindItem(item: ReportMissingEarningsAdapterItem.CreditedRow, eventRelay: PublishRelay<AdapterEvent>) {
            // Cache the value of the `pending` boolean
            pending = item.pending

            binding.apply {
                with(creditedClickableRoot) {
                    // Ensure that the row reverts to a non-translated state.
                    translationX = 0f
                }

                // Name, pending tag and quantity.
                creditedName.text = item.name
                pendingTag.isVisible = item.pending
                creditedQtyButton.text = item.quantity
                rootLayout.apply {
                    // Content description lists the name, the accessibility description
                    // and, if the row is pending, the pending label.
                    contentDescription = buildString {
                        // For name "Oats", description "Qty 2" and a pending row, this gives
                        // "Oats, Qty 2, " then the pending label, then ".".
                        append(item.name)
                        append(", ")
                        append(item.accessibilityDescription)
                        if (item.pending) {
                            append(", ")
                            append(binding.root.resources.getString(R.string.report_missing_earnings_pending))
                        }
                        append(".")
                    }
                }.setOnClickListener {
                    // Publish the click on this row.
                    eventRelay.accept(AdapterEvent.CreditedRowClicked(item.id))
                }
            }
        }
    }

    /**
     * ViewHolder to display an interactive text field row for additional information when reporting missing earnings.
     */
    class MessageViewHolder(parent: ViewGroup) :
        ItemViewHolder<ViewHolderMessageFieldBinding>(
            ViewHolderMessageFieldBinding
                .inflate(parent.layoutInflater, parent, false)) {
        fun bindItem(
            item: ReportMissingEarningsAdapterItem.AddMessageFieldRow,
            eventRelay: PublishRelay<AdapterEvent>,
            subscriptions: CompositeDisposable) {
            binding.apply {
                with(messageField){
                    // Filters are replaced, not appended, so a recycled holder takes this item's
                    // limit. LengthFilter stops input past the limit, so the text length never
                    // goes beyond it.
                    filters = arrayOf(InputFilter.LengthFilter(item.characterLimit))
                    setText(item.messageValue,
                        TextView.BufferType.EDITABLE)
                    // The cursor goes to the end of the restored text. This must follow setText,
                    // because the index has to lie within the current text.
                    setSelection(item.messageValue.length)
                }
                with(characterLimit) {
                    text = root.context.
                    getString(
                        R.string.report_missing_earnings_add_message_character_count_warning,
                        item.characterLimit
                    )
                }
                with(messageField) {
                    this.setOnTouchListener { v, event ->
                        onMessageTouch(this@apply, v, event)
                    }
                }

                // skipInitialValue drops the focus state sent on subscribe, so only real focus
                // changes publish MessageFocusChanged. The caller owns disposal, and each bind
                // adds new subscriptions to the given CompositeDisposable.
                messageField
                    .focusChanges()
                    .skipInitialValue()
                    .map(BooleanToActiveEventMapper)
                    .subscribe(eventRelay)
                    .addTo(subscriptions)

                // The text set during bind comes before this subscription, and its initial event
                // is skipped, so binding alone never publishes MessageUpdated.
                messageField
                    .afterTextChangeEvents()
                    .skipInitialValue()
                    .subscribe(MessageTextConsumer(item, this, eventRelay))
                    .addTo(subscriptions)
            }
        }

        /**
         * A stateless singleton that wraps each focus value in a MessageFocusChanged event.
         */
        internal object BooleanToActiveEventMapper : Function<Boolean, AdapterEvent.MessageFieldFocusChange> {
            override fun apply(t: Boolean): AdapterEvent.MessageFieldFocusChange {
                return AdapterEvent.MessageFieldFocusChange(t)
            }
        }

        /**
         * Stores the edited text on the item, shows the character limit warning once the limit is
         * reached, and publishes the updated message.
         *
         * @param item[ReportMissingEarningsAdapterItem.AddMessageFieldRow] The holding item to be updated.
         * @param binding[ViewHolderMessageFieldBinding] The view to handle the related view actions from
         * @param eventRelay The RxJava relay for emitting message events and responding to them.
         */
        internal class MessageTextConsumer(
                private val item: ReportMissingEarningsAdapterItem.AddMessageFieldRow,
                private val binding: ViewHolderMessageFieldBinding,
                private val eventRelay: PublishRelay<AdapterEvent>
        ) : Consumer<TextViewAfterTextChangeEvent> {
            override fun accept(t: TextViewAfterTextChangeEvent) {
                // A null editable is stored as an empty string, so messageValue is never null.
                item.messageValue = t.editable?.toString() ?: ""
                // The warning shows only once the limit is reached: with a limit of 250, 249
                // characters keep it hidden and 250 show it.
                binding.characterLimit.isInvisible = item.messageValue.length < item.characterLimit
                // The item is updated before the event is published, so handlers that read the
                // item see the new text.
                eventRelay.accept(AdapterEvent.MessageUpdated(item.messageValue))
            }
        }

        companion object {


            /**
             * Touch listener for the message field. While the field's text is taller than its content
             * area, the parent is kept from intercepting the touch and the field handles the event
             * itself so it can scroll; otherwise the event is left to the parent.
             *
             * @param binding[ViewHolderMessageFieldBinding] The view to handle the related view actions from
             * @param view[View] The view starting the touch event
             * @param event[MotionEvent] The Event object containing the emitted event
             * @return Boolean True if this EditText can handle this itself, false if not, and the event should be
             * deferred to parent.
             */
            private fun onMessageTouch(binding: ViewHolderMessageFieldBinding, view: View, event: MotionEvent): Boolean {
                view.parent.requestDisallowInterceptTouchEvent(true)
                with(binding.messageField) {
                    // The field scrolls only when its text is taller than its content area: 6
                    // lines × 40px = 240 exceeds a 200px field less 16px top and 16px bottom
                    // padding (168), so the field takes the touch; 4 lines (160) fit and the touch
                    // goes to the parent.
                    if (this.lineCount * this.lineHeight > this.height - this.paddingBottom - this.paddingTop) {
                        // The field handles the event itself and true is returned, so the event is
                        // consumed here.
                        view.onTouchEvent(event)
                        return true
                    }
                }
                view.parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }

        fun getMessageField(): View {
            return binding.messageField
        }
    }

    class CheckboxViewHolder(parent: ViewGroup) :
        ItemViewHolder<ViewHolderAddMessageBinding>(
            ViewHolderAddMessageBinding
                .inflate(parent.layoutInflater, parent, false)) {
        fun bindItem(item: ReportMissingEarningsAdapterItem.AddMessageSwitchRow, eventRelay: PublishRelay<AdapterEvent>) {
            binding.apply {
                // The switch is set from the item on every bind, so a recycled row shows this
                // item's state.
                addMessageSwitch.isChecked = item.active
                layout.setOnClickListener {
                    addMessageSwitch.isChecked = !addMessageSwitch.isChecked
                    // The item mirrors the switch after the toggle, and the event carries the new
                    // value.
                    item.active = addMessageSwitch.isChecked
                    eventRelay.accept(AdapterEvent.AddMessageToggled(item.active))
                }
            }
        }
    }
}
