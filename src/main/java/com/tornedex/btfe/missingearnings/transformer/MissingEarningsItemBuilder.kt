/*
 * Turns receipt line items and pending edits into the rows of a missing-earnings report screen.
 * buildReportItems puts a description row first, then the credited section, then the uncredited
 * section, and optionally a note section last. The credited and uncredited sections each start
 * with a header, and only when they have items. Credited items and edits become CreditedRow
 * through per-type builders that share one quantity formatter; only edits are marked pending.
 * After the list exists, addNoteIfPresent re-syncs the message field with the switch row's state.
 */
package com.tornedex.btfe.missingearnings.transformer

import android.content.res.Resources
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.processor.ModifiedItem
import com.tornedex.btfe.missingearnings.processor.ModifiedItem.BarcodeScanMatch
import com.tornedex.btfe.missingearnings.processor.ModifiedItem.ManualProductMatch
import com.tornedex.btfe.missingearnings.processor.ModifiedItem.QuantityCorrection
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.AddMessageFieldRow
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.AddMessageSwitchRow
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.CreditedRow
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.DescriptionRow
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.HeaderRow
import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem.UncreditedRow
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import java.text.NumberFormat

class MissingEarningsItemBuilder(private val resources: Resources) {

    /**
     * Quantities show at most two decimals and no trailing zeros, so 2.0 becomes "2" and 1.5
     * becomes "1.5". Separators follow the default locale.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance().apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
    }

    fun buildReportItems(
        creditedItems: Map<String, ReceiptLineItem>,
        uncreditedItems: Map<String, UncreditedReceiptLineItem>,
        modifiedItems: Map<String, ModifiedItem>,
        noteItem: AddMessageSwitchRow?,
        showNotesSection: Boolean
    ): List<ReportMissingEarningsAdapterItem> {
        return buildList {
            add(DescriptionRow)
            addAll(buildCreditedItems(creditedItems, modifiedItems))
            // Subtracting the modified keys removes any uncredited item that has an edit under the
            // same key. That item then shows only as a pending row in the credited section.
            addAll(buildUncreditedItems(uncreditedItems - modifiedItems.keys))
            if (showNotesSection) addAll(buildLabelItems(noteItem))
        }
    }

    fun buildCreditedItems(
        creditedItems: Map<String, ReceiptLineItem>,
        modifiedItems: Map<String, ModifiedItem>
    ): List<ReportMissingEarningsAdapterItem> {
        // The header appears whenever there are edits, even if nothing was credited.
        if (creditedItems.isEmpty() && modifiedItems.isEmpty()) return listOf()

        val list = mutableListOf<ReportMissingEarningsAdapterItem>()
        list.add(HeaderRow(resources.getString(R.string.report_missing_earnings_credited)))

        list.addAll(
            creditedItems.asSequence().map { entry ->
                val modifiedItem = modifiedItems[entry.key]
                // A credited entry's row is replaced only by a QuantityCorrection under the same
                // key. Any other edit type under that key leaves the original row in place, and
                // the edit is appended below it.
                when (modifiedItem) {
                    is QuantityCorrection -> quantityCorrectionRow(modifiedItem)
                    else -> unmodifiedCreditedRow(entry.value)
                }
            }.toList()
        )

        // mutableMapOf keeps insertion order, so appended edit rows follow the order of
        // modifiedItems.
        val otherModifications: MutableMap<String, ModifiedItem> = mutableMapOf()

        // QuantityCorrection entries are left out here. They appear only through the credited loop
        // above, in place of the credited row with the same key.
        for (entry in modifiedItems) {
            val modifiedItem = entry.value
            if (modifiedItem !is QuantityCorrection) {
                otherModifications[entry.key] = modifiedItem
            }
        }

        // The QuantityCorrection branch is never reached after the filter above. It is there
        // because the when is used as an expression and must cover every ModifiedItem type.
        list.addAll(
            otherModifications.asSequence().map { entry ->
                when (val item = entry.value) {
                    is BarcodeScanMatch -> barcodeScanRow(item)
                    is ManualProductMatch -> manualMatchRow(item)
                    is QuantityCorrection -> quantityCorrectionRow(item)
                }
            }.toList()
        )

        return list.toList()
    }

    /**
     * Each edit row uses originalId, so its id is that of the receipt line that was edited. Only
     * the shown name source differs between the three edit builders.
     */
    fun barcodeScanRow(barcodeScan: BarcodeScanMatch): CreditedRow {
        val formattedQuantity = numberFormat.format(barcodeScan.quantity)
        return CreditedRow(
            id = barcodeScan.originalId,
            name = barcodeScan.scannedData.name,
            quantity = resources.getString(R.string.quantity_format, formattedQuantity),
            accessibilityDescription =
            resources.getString(R.string.quantity_format_accessibility, formattedQuantity),
            pending = true
        )
    }

    fun manualMatchRow(manualMatch: ManualProductMatch): CreditedRow {
        val formattedQuantity = numberFormat.format(manualMatch.quantity)
        return CreditedRow(
            id = manualMatch.originalId,
            name = manualMatch.matchedProduct.name,
            quantity = resources.getString(R.string.quantity_format, formattedQuantity),
            accessibilityDescription =
            resources.getString(R.string.quantity_format_accessibility, formattedQuantity),
            pending = true
        )
    }

    fun quantityCorrectionRow(quantityCorrection: QuantityCorrection): CreditedRow {
        val formattedQuantity = numberFormat.format(quantityCorrection.quantity)
        return CreditedRow(
            id = quantityCorrection.originalId,
            name = quantityCorrection.originalName,
            quantity = resources.getString(R.string.quantity_format, formattedQuantity),
            accessibilityDescription =
            resources.getString(R.string.quantity_format_accessibility, formattedQuantity),
            pending = true
        )
    }

    /**
     * This is the only builder with pending false, because the row reflects the receipt as
     * credited.
     */
    fun unmodifiedCreditedRow(creditedItem: ReceiptLineItem): CreditedRow {
        val formattedQuantity = numberFormat.format(creditedItem.quantity)
        return CreditedRow(
            id = creditedItem.id,
            name = creditedItem.name,
            quantity = resources.getString(R.string.quantity_format, formattedQuantity),
            accessibilityDescription =
            resources.getString(R.string.quantity_format_accessibility, formattedQuantity),
            pending = false
        )
    }

    fun buildLabelItems(
        note: AddMessageSwitchRow?
    ): List<ReportMissingEarningsAdapterItem> {
        // A null note is treated as the switch being off with empty text. The section therefore
        // always shows a header and a switch row, but no field.
        val noteItem: AddMessageSwitchRow = note ?: AddMessageSwitchRow(false, "")
        val list = mutableListOf<ReportMissingEarningsAdapterItem>()

        list.add(HeaderRow(resources.getString(R.string.report_missing_earnings_label_message)))

        list.add(noteItem)

        // The field row follows the switch and starts with the switch row's current text.
        if (noteItem.active) {
            list.add(AddMessageFieldRow(noteItem.messageValue, 500))
        }

        return list.toList()
    }

    fun addNoteIfPresent(
        adapterItems: List<ReportMissingEarningsAdapterItem>
    ): List<ReportMissingEarningsAdapterItem> {
        // Without a message switch row there is nothing to update.
        val noteSwitchItem: AddMessageSwitchRow =
            adapterItems.filterIsInstance<AddMessageSwitchRow>().firstOrNull()
                ?: return adapterItems

        // The list is copied so the caller's list is not changed. When no switch row exists, the
        // same instance was returned above.
        val updateAdapterItems = adapterItems.toMutableList()

        // Remove Note views from the list if present.
        updateAdapterItems.removeAll(NoteItemPredicate)

        if (noteSwitchItem.active) {
            updateAdapterItems.add(AddMessageFieldRow(noteSwitchItem.messageValue, 500))
        }

        return updateAdapterItems.toList()
    }

    fun buildUncreditedItems(
        uncreditedItems: Map<String, UncreditedReceiptLineItem>
    ): List<ReportMissingEarningsAdapterItem> {
        if (uncreditedItems.isEmpty()) return listOf()

        val adapterItems: MutableList<ReportMissingEarningsAdapterItem> = mutableListOf()

        val headerTitle = resources.getString(R.string.report_missing_earnings_uncredited)
        adapterItems.add(HeaderRow(headerTitle))

        val uncreditedRows = uncreditedItems.values.map { uncreditedItem ->
            val titleText: String
            val titleAccessibility: String

            // Ineligible items show a default title instead of a quantity and are marked disabled.
            // Their accessibility text is the same as the visible text.
            if (uncreditedItem.isMissedEarningsEligible) {
                val formattedQuantity = numberFormat.format(uncreditedItem.quantity)
                titleText =
                    resources.getString(R.string.quantity_format, formattedQuantity)
                titleAccessibility =
                    resources.getString(R.string.quantity_format_accessibility, formattedQuantity)
            } else {
                titleText = resources.getString(R.string.report_missing_earnings_title_default)
                titleAccessibility = titleText
            }

            UncreditedRow(
                id = uncreditedItem.id,
                name = uncreditedItem.name,
                description = titleText,
                accessibilityDescription = titleAccessibility,
                displayAsDisabled = !uncreditedItem.isMissedEarningsEligible
            )
        }

        adapterItems.addAll(uncreditedRows)

        return adapterItems
    }

    /**
     * Implements the function type directly so it can be passed to removeAll as the predicate.
     */
    private object NoteItemPredicate : Function1<ReportMissingEarningsAdapterItem, Boolean> {
        private fun isNote(it: ReportMissingEarningsAdapterItem): Boolean = it is AddMessageFieldRow

        override fun invoke(it: ReportMissingEarningsAdapterItem): Boolean = isNote(it)
    }
}
