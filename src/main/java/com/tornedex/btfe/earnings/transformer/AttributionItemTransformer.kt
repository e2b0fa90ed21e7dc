/*
 * Builds and updates the credit list for a school attribution screen: description, school name,
 * one row per credit option, a note row and a missing-group row. Updates never mutate the input
 * and instead map it to a new list.
 */
package com.tornedex.btfe.earnings.transformer

import com.tornedex.btfe.earnings.ui.adapter.CreditItem
import com.tornedex.btfe.models.SchoolAttributionList

class AttributionItemTransformer {

    fun buildAttributionItems(
        attributionOptionData: SchoolAttributionList,
        attributionNote: String?,
        selectedCreditId: String?,
    ): List<CreditItem> = buildList {
        add(CreditItem.Description)
        add(CreditItem.School(attributionOptionData.schoolName))
        attributionOptionData.creditOptions.forEach { creditOption ->
            add(CreditItem.Option(creditOption, creditOption.id == selectedCreditId))
        }
        // hasSelectedEntry runs on the list built so far, which already holds every option, so the
        // note is enabled only if some option matched selectedCreditId, and expanded only if it
        // also has non-blank text.
        add(
            CreditItem.Note(
                attributionNote = attributionNote,
                isEnabled = hasSelectedEntry(),
                isExpanded = hasSelectedEntry() && !attributionNote.isNullOrBlank(),
            )
        )
        add(CreditItem.MissingGroup)
    }

    fun updateSelection(currentItems: List<CreditItem>, newSelectionId: String): List<CreditItem> {
        // The note must come after the options, as buildAttributionItems orders them, so the flag
        // is final before the note is reached.
        var enableNote = false
        return currentItems.map { item ->
            when (item) {
                is CreditItem.Note ->
                    if (item.isEnabled != enableNote) item.copy(isEnabled = enableNote) else item
                is CreditItem.Option -> {
                    if (item.creditOption.id == newSelectionId) {
                        // Tapping the selected option clears it and disables the note; tapping
                        // another, e.g. B while A is selected, gives A false, B true, note
                        // enabled.
                        enableNote = !item.isSelected
                        item.copy(isSelected = !item.isSelected)
                    } else {
                        item.copy(isSelected = false)
                    }
                }
                else -> item
            }
        }
    }

    fun toggleExpanded(currentItems: List<CreditItem>): List<CreditItem> {
        return currentItems.map { item ->
            if (item is CreditItem.Note) {
                item.copy(isExpanded = !item.isExpanded)
            } else {
                item
            }
        }
    }
}
