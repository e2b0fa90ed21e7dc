package com.tornedex.btfe.missingearnings.ui.adapter

/**
 * Sealed class to catalog all possible adapter events. The boolean in the superconstructor indicates
 * whether or not the event is a click.
 */
sealed class AdapterEvent(val clickable: Boolean) {
    /** User toggled the message row on or off. */
    data class AddMessageToggled(val isActive: Boolean) : AdapterEvent(clickable = false)

    /** User clicked on an uncredited row. */
    data class UncreditedRowClicked(val clickedItemId: String) : AdapterEvent(clickable = true)

    /** User clicked on a credited row. */
    data class CreditedRowClicked(val clickedItemId: String) : AdapterEvent(clickable = true)

    /** User swiped on a row to reset it. */
    data class ResettableRowSwiped(val swipedItemId: String) : AdapterEvent(clickable = false)

    /** User updated the message field. */
    data class MessageUpdated(val messageValue: String) : AdapterEvent(clickable = false)

    /** Focus change in the Message field. */
    data class MessageFieldFocusChange(val isFocused: Boolean) : AdapterEvent(clickable = false)
}
