/*
 * Turns earnings models into ordered lists of EarningsRow items for an earnings detail screen. The
 * inputs are a receipt shown while loading, a missed-earnings adjustment, a bonus offer redemption
 * and a full or summary earnings report. Each public builder puts a header row first, then adds
 * optional message rows, section headers and earning rows, an optional credit note row, and the
 * button rows from buildTrailingItems. All money and dates go through the two formatters made at
 * construction. Each status enum is mapped by an exhaustive when, either to a display status or to
 * a text color, background color and icon. Every call returns a new list.
 */
package com.tornedex.btfe.transformer

import android.content.res.Resources
import com.tornedex.btfe.R
import com.tornedex.btfe.models.BonusOfferConfirmationStatus
import com.tornedex.btfe.models.BonusOfferConfirmationStatus.ConfirmationStatus
import com.tornedex.btfe.models.BonusOfferMessage
import com.tornedex.btfe.models.CorrectionStatus
import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.models.DetailStatus
import com.tornedex.btfe.models.Earning.BonusOffer
import com.tornedex.btfe.models.Earning.MissedEarningsAdjustment
import com.tornedex.btfe.models.Earning.Receipt
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.LineItemType
import com.tornedex.btfe.models.ReceiptBonusOfferLineItem
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.ReceiptLineItemConfirmationStatus
import com.tornedex.btfe.models.ReceiptLineItemConfirmationStatus.ConfirmationState2
import com.tornedex.btfe.models.RedemptionStatus
import com.tornedex.btfe.models.feed.MessageType
import com.tornedex.btfe.models.feed.ReceiptMessage
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.ui.earnings.EarningStatusStyler.EarningDisplayStatus
import com.tornedex.btfe.ui.earnings.EarningsEvent
import com.tornedex.btfe.ui.earnings.EarningsRow
import com.tornedex.btfe.ui.earnings.EarningsRow.HeaderRow.ApprovalStatus
import com.tornedex.btfe.ui.earnings.MessageAction
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Maps earnings and receipt confirmation models (and placeholder earnings) into [EarningsRow] items.
 */
class EarningsItemMapper(
    private val resources: Resources,
) {

    /**
     * Money is always formatted with US currency rules, whatever the device locale is; for
     * example, 1.5 becomes "$1.50".
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    /**
     * The pattern comes from a string resource and month names follow the default locale. The zone
     * override lets the formatter handle values that have no zone of their own, such as an
     * Instant, by converting them in the device's default zone.
     */
    private val dateFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern(
            resources.getString(R.string.date_format_short_month_day_long_year),
            Locale.getDefault(),
        ).withZone(ZoneId.systemDefault())

    // -------------------------------------------------------------------------
    // Placeholder (loading state)
    // -------------------------------------------------------------------------

    fun buildPlaceholderItems(earningsActivity: Receipt): List<EarningsRow> =
        buildList {
            // While loading, only the receipt amount is known, so the school and both dates stay
            // null and isLoading marks the header as incomplete.
            add(
                EarningsRow.HeaderRow(
                    isLoading = true,
                    earningsText = currencyFormat.format(earningsActivity.amount),
                    schoolName = null,
                    schoolLocation = null,
                    purchaseDateText = null,
                    scannedDateText = null,
                ),
            )
            // The placeholder list is always the loading header followed by exactly three skeleton
            // rows.
            add(EarningsRow.SkeletonRow)
            add(EarningsRow.SkeletonRow)
            add(EarningsRow.SkeletonRow)
        }

    // -------------------------------------------------------------------------
    // Missing earnings adjustment
    // -------------------------------------------------------------------------

    fun buildMissingEarningsItems(earningsActivity: MissedEarningsAdjustment): List<EarningsRow> {
        // Only an approved adjustment shows its amount in the primary text color; declined and
        // pending amounts share the secondary color.
        val amountTextColor = when (earningsActivity.status) {
            DetailStatus.APPROVED -> R.color.text_dark_primary
            DetailStatus.DECLINED,
            DetailStatus.PENDING,
            -> R.color.text_dark_secondary
        }
        // The rows come in this order: header, optional status message, section header, the single
        // adjustment row, optional credit note, then trailing buttons.
        return buildList {
            add(
                EarningsRow.HeaderRow(
                    isLoading = false,
                    earningsStatus = earningsActivity.status.toDetailStatus(),
                    earningsText = currencyFormat.format(earningsActivity.amount),
                    earningsTextColor = amountTextColor,
                    schoolName = earningsActivity.schoolName,
                    schoolLocation = earningsActivity.schoolLocation,
                    purchaseDateText = null,
                    scannedDateText = dateFormat.format(earningsActivity.date),
                ),
            )
            // The message row is left out when the adjustment has neither a title nor a body.
            buildMissingEarningsMessage(earningsActivity)?.let(::add)
            add(EarningsRow.SectionHeaderRow(resources.getString(R.string.conf_missing_earnings_section)))
            // The adjustment is shown as one earning row with the same amount as the header and no
            // quantity description.
            add(
                EarningsRow.EarningRow(
                    id = earningsActivity.id,
                    name = earningsActivity.name,
                    description = null,
                    accessibilityDesc = null,
                    valueText = currencyFormat.format(earningsActivity.amount),
                    earningItemDisplayStatus = earningsActivity.status.toDisplayStatus(),
                ),
            )
            buildNoteItem(earningsActivity.attributionNote, earningsActivity.attributionSelection)?.let(::add)
            // The missed-earnings button is never shown for an adjustment, so a give-credit
            // button, if the adjustment is eligible, is always the solo button.
            addAll(buildTrailingItems(showMissedButton = false, showGiveCreditButton = earningsActivity.isReportAttributionEligible))
        }
    }

    /**
     * Returns null only when both the title and the body are empty. If just one is empty, the row
     * is still built and carries an empty string for that part.
     */
    private fun buildMissingEarningsMessage(earningsActivity: MissedEarningsAdjustment): EarningsRow.MessageRow? {
        if (earningsActivity.messageTitle.isEmpty() && earningsActivity.messageBody.isEmpty()) {
            return null
        }
        // These are assigned once in every when branch; Kotlin's definite-assignment check means
        // any new DetailStatus branch must set all three before they are used.
        val textColor: Int
        val backgroundColor: Int
        val iconResource: Int
        when (earningsActivity.status) {
            DetailStatus.APPROVED -> {
                textColor = R.color.text_success_green
                backgroundColor = R.color.text_success_green_light
                iconResource = R.drawable.ic_done_28_green
            }
            DetailStatus.DECLINED -> {
                textColor = R.color.text_attention_red_3
                backgroundColor = R.color.text_attention_red_3_light
                iconResource = R.drawable.ic_error_28_red
            }
            DetailStatus.PENDING -> {
                textColor = R.color.text_caution_orange
                backgroundColor = R.color.text_caution_orange_light
                iconResource = R.drawable.ic_pending_clock_orange
            }
        }
        // The icon sits on the same light background color as the message itself.
        return EarningsRow.MessageRow(
            title = earningsActivity.messageTitle,
            message = earningsActivity.messageBody,
            textColor = textColor,
            backgroundColor = backgroundColor,
            iconId = iconResource,
            iconBackgroundColor = backgroundColor,
            messageButton = null,
        )
    }

    // -------------------------------------------------------------------------
    // Bonus offer earnings
    // -------------------------------------------------------------------------

    fun buildEarningsItems(earningsActivity: BonusOffer): List<EarningsRow> =
        buildList {
            // Unlike the adjustment header, no status or amount color is passed here, so those
            // HeaderRow fields keep their defaults; the scanned date shows the redemption date.
            add(
                EarningsRow.HeaderRow(
                    isLoading = false,
                    earningsText = currencyFormat.format(earningsActivity.amount),
                    schoolName = earningsActivity.schoolName,
                    schoolLocation = earningsActivity.schoolLocation,
                    purchaseDateText = null,
                    scannedDateText = dateFormat.format(earningsActivity.dateRedeemed),
                ),
            )
            // Offer messages keep their order; any whose type maps to UNKNOWN are dropped by
            // mapNotNull.
            addAll(earningsActivity.messages.mapNotNull { it.toOfferItem() })
            add(EarningsRow.SectionHeaderRow(resources.getString(R.string.conf_bonus_offers_section)))
            add(
                EarningsRow.EarningRow(
                    id = earningsActivity.id,
                    name = earningsActivity.bonusOfferName,
                    description = null,
                    accessibilityDesc = null,
                    valueText = currencyFormat.format(earningsActivity.amount),
                    earningItemDisplayStatus = earningsActivity.status.toDisplayStatus(),
                ),
            )
            buildNoteItem(earningsActivity.attributionNote, earningsActivity.attributionSelection)?.let(::add)
            // As with adjustments, the missed button is off, so an eligible give-credit button
            // appears alone.
            addAll(buildTrailingItems(showMissedButton = false, showGiveCreditButton = earningsActivity.isReportAttributionEligible))
        }

    // -------------------------------------------------------------------------
    // Receipt confirmation
    // -------------------------------------------------------------------------

    fun buildReportItems(
        report: EarningsReport,
        hideNoEarningsMessage: Boolean,
    ): List<EarningsRow> {
        // The missed button needs both a visible no-earnings message and an eligible report. For
        // example, hideNoEarningsMessage false with eligible true gives true;
        // hideNoEarningsMessage true always gives false.
        val showMissedButton = !hideNoEarningsMessage && report.reportMissingEarningsEligible
        val showGiveCreditButton = report.reportAttributionEligible
        // The rows come in this order: header, one status message, feed messages, and then either
        // the no-earnings block or the scan and bonus sections followed by the note and buttons.
        return buildList {
            add(toReportItem(report))
            // At most one status row is added, chosen by the priority rules in
            // buildReportStatusItem.
            buildReportStatusItem(report)?.let(::add)
            // A null message list adds nothing; null entries and messages of UNKNOWN type are
            // skipped.
            report.receiptMessages?.mapNotNull { it?.let(::toFeedItem) }?.let(::addAll)
            // With no line items at all, the section headers and the credit note row are skipped.
            // The early return leaves the buildList block before the lines below run.
            if (report.offerLineItems.isEmpty() && report.bonusOfferLineItems.isEmpty()) {
                // The no-earnings text uses the missed wording only when the missed button is also
                // shown, so the message and the button always agree.
                if (!hideNoEarningsMessage) add(buildNoEarningsItem(showMissedButton))
                addAll(buildTrailingItems(showMissedButton, showGiveCreditButton))
                return@buildList
            }
            // A section header is added only when its list has rows; mapping an empty list adds
            // nothing.
            if (report.offerLineItems.isNotEmpty()) {
                add(EarningsRow.SectionHeaderRow(resources.getString(R.string.conf_base_scan_section)))
            }
            addAll(report.offerLineItems.map(::toScanItem))
            if (report.bonusOfferLineItems.isNotEmpty()) {
                add(EarningsRow.SectionHeaderRow(resources.getString(R.string.conf_bonus_offers_section)))
            }
            addAll(report.bonusOfferLineItems.map(::toBonusItem))
            // The credit note row is only reached when the report has at least one scan or bonus
            // line item.
            buildNoteItem(report.attributionNote, report.attributionSelection)?.let(::add)
            addAll(buildTrailingItems(showMissedButton, showGiveCreditButton))
        }
    }

    /**
     * Builds a short form of the report: a header without earnings, feed messages, the no-earnings
     * message and a missed button. It has no status row, no line items, no credit note and never a
     * give-credit button.
     */
    fun buildReportSummaryItems(
        report: EarningsReport,
        hideNoEarningsMessage: Boolean,
    ): List<EarningsRow> =
        buildList {
            // showEarnings false asks the header to leave out the earnings amount.
            add(toReportItem(report, showEarnings = false))
            report.receiptMessages?.mapNotNull { it?.let(::toFeedItem) }?.let(::addAll)
            // Unlike the full report, the summary does not check report.reportMissingEarningsEligible. Whenever
            // the message is not hidden, it uses the missed text and shows the missed button.
            if (!hideNoEarningsMessage) add(buildNoEarningsItem(isMissed = true))
            // For example, hideNoEarningsMessage false yields only the missed button row, and true
            // yields no trailing rows at all.
            addAll(buildTrailingItems(showMissedButton = !hideNoEarningsMessage, showGiveCreditButton = false))
        }

    // -------------------------------------------------------------------------
    // Scan earnings
    // -------------------------------------------------------------------------

    private fun toScanItem(lineItem: ReceiptLineItem): EarningsRow.EarningRow {
        // The same formatted quantity is put into two templates: one for the visible text and one
        // for the accessibility description.
        val quantityText = resources.getString(
            R.string.earnings_quantity_format,
            formatQuantity(lineItem.quantity),
        )
        val quantityContentDescription = resources.getString(
            R.string.earnings_quantity_format_accessibility,
            formatQuantity(lineItem.quantity),
        )
        // A scan row's status comes from the line item's own confirmation status, mapped by the
        // ReceiptLineItemConfirmationStatus extension below.
        return EarningsRow.EarningRow(
            id = lineItem.id,
            name = lineItem.name,
            description = quantityText,
            accessibilityDesc = quantityContentDescription,
            valueText = currencyFormat.format(lineItem.earning),
            earningItemDisplayStatus = lineItem.confirmationStatus.toDisplayStatus(),
        )
    }

    /**
     * showEarnings defaults to true; only the summary passes false. A missing purchase date
     * becomes null text, while the scan date is always formatted.
     */
    private fun toReportItem(
        report: EarningsReport,
        showEarnings: Boolean = true,
    ): EarningsRow.HeaderRow =
        EarningsRow.HeaderRow(
            isLoading = false,
            earningsText = currencyFormat.format(report.earningsInDollars),
            schoolName = report.school.name,
            schoolLocation = report.school.cityState,
            purchaseDateText = report.purchaseDate?.let(dateFormat::format),
            scannedDateText = dateFormat.format(report.scanDate),
            showEarnings = showEarnings,
        )

    /**
     * Chooses colors and an icon by feed message type. UNKNOWN returns null, and the callers'
     * mapNotNull drops it.
     */
    private fun toFeedItem(feedMessage: ReceiptMessage): EarningsRow.MessageRow? {
        val textColor: Int
        val backgroundColor: Int
        val iconDrawable: Int
        when (feedMessage.messageType) {
            MessageType.DIGITAL_RECEIPT -> {
                backgroundColor = R.color.generic_message_background
                textColor = R.color.text_dark_primary
                iconDrawable = R.drawable.ic_digital_black
            }
            MessageType.LINKED_ACCOUNT -> {
                backgroundColor = R.color.generic_message_background
                textColor = R.color.text_dark_primary
                iconDrawable = R.drawable.ic_connected_account_black
            }
            MessageType.NATIONAL_BOX_TOPS_WEEK -> {
                backgroundColor = R.color.national_box_tops_week_message_color_light
                textColor = R.color.national_box_tops_week_message_color
                iconDrawable = R.drawable.ic_national_box_tops_week
            }
            MessageType.PROMOTION -> {
                backgroundColor = R.color.promotion_message_background
                textColor = R.color.promotion_message_text
                iconDrawable = R.drawable.ic_promotion_ribbon
            }
            MessageType.REFER_A_FRIEND -> {
                backgroundColor = R.color.text_interaction_blue_light
                textColor = R.color.text_interaction_blue
                iconDrawable = R.drawable.ic_invite_friends_blue
            }
            // Returning here skips building the row, so unknown types never show.
            MessageType.UNKNOWN -> return null
        }
        // The icon background reuses the message background color.
        return EarningsRow.MessageRow(
            title = feedMessage.title,
            message = feedMessage.message,
            textColor = textColor,
            backgroundColor = backgroundColor,
            iconId = iconDrawable,
            iconBackgroundColor = backgroundColor,
            messageButton = null,
        )
    }

    /**
     * A null bonus name becomes an empty string; isBonusOfferItem set to true sets these rows
     * apart from scan rows, which leave it at its default.
     */
    private fun toBonusItem(bonusOffer: ReceiptBonusOfferLineItem): EarningsRow.EarningRow =
        EarningsRow.EarningRow(
            id = bonusOffer.id,
            name = bonusOffer.name ?: "",
            description = bonusOffer.description,
            accessibilityDesc = null,
            valueText = currencyFormat.format(bonusOffer.value),
            earningItemDisplayStatus = bonusOffer.confirmationStatus.toDisplayStatus(),
            isBonusOfferItem = true,
        )

    /**
     * Styles a bonus offer message by its LineItemType; these styles partly match toFeedItem's,
     * and UNKNOWN yields null so the caller drops it.
     */
    private fun BonusOfferMessage.toOfferItem(): EarningsRow.MessageRow? {
        val textColor: Int
        val backgroundColor: Int
        val iconDrawable: Int
        when (messageType) {
            LineItemType.DIGITAL_BONUS -> {
                textColor = R.color.text_dark_primary
                backgroundColor = R.color.generic_message_background
                iconDrawable = R.drawable.ic_digital_black
            }
            LineItemType.NATIONAL_BOX_TOPS_WEEK -> {
                textColor = R.color.national_box_tops_week_message_color
                backgroundColor = R.color.national_box_tops_week_message_color_light
                iconDrawable = R.drawable.ic_national_box_tops_week
            }
            LineItemType.PROMOTION -> {
                textColor = R.color.promotion_message_text
                backgroundColor = R.color.promotion_message_background
                iconDrawable = R.drawable.ic_promotion_ribbon
            }
            LineItemType.SCHOOL_IN_NEED_MATCH -> {
                textColor = R.color.text_pleasant_purple
                backgroundColor = R.color.text_pleasant_purple_light
                iconDrawable = R.drawable.ic_school_in_need_small
            }
            LineItemType.UNLOCK_BRIGHTER_FUTURES -> {
                textColor = R.color.ubf_blue
                backgroundColor = R.color.ubf_blue_10
                iconDrawable = R.drawable.ic_ubf_blue
            }
            LineItemType.UNKNOWN -> return null
        }
        return EarningsRow.MessageRow(
            title = title,
            message = message,
            textColor = textColor,
            backgroundColor = backgroundColor,
            iconId = iconDrawable,
            iconBackgroundColor = backgroundColor,
            messageButton = null,
        )
    }

    /**
     * Picks at most one status row by priority. A receipt correction message wins; otherwise
     * pending or in-review bonus items give the pending message; otherwise failed bonus items give
     * the declined message with a contact-support button. For example, a report with both pending
     * and failed bonus items and no receipt message gets only the pending message.
     */
    private fun buildReportStatusItem(report: EarningsReport): EarningsRow.MessageRow? {
        // The return inside let exits the whole function as soon as a receipt status row exists.
        buildReceiptStatusItem(report.confirmationStatus)?.let { return it }
        return when {
            report.hasPendingOrReviewBonusOfferLineItems() ->
                EarningsRow.MessageRow(
                    title = resources.getString(R.string.earnings_pending_default_title),
                    message = resources.getString(R.string.earnings_pending_default_message),
                    textColor = R.color.text_caution_orange,
                    backgroundColor = R.color.text_caution_orange_light,
                    iconId = R.drawable.ic_pending_clock_orange,
                    iconBackgroundColor = R.color.text_caution_orange_light,
                    messageButton = null,
                )
            // Only this fallback carries a button, which sends ContactSupportButtonTouched when
            // tapped.
            report.hasFailedBonusOfferLineItems() ->
                EarningsRow.MessageRow(
                    title = resources.getString(R.string.earnings_declined_default_title),
                    message = resources.getString(R.string.earnings_declined_default_message),
                    textColor = R.color.text_dark_primary,
                    backgroundColor = R.color.generic_message_background,
                    iconId = R.drawable.ic_info_dark,
                    iconBackgroundColor = R.color.generic_message_icon_background,
                    messageButton = MessageAction(
                        caption = resources.getString(R.string.earnings_history_contact_support),
                        event = EarningsEvent.ContactSupportButtonTouched,
                    ),
                )
            else -> null
        }
    }

    /**
     * isMissed only changes which pair of title and message strings is used; the styling is the
     * same either way.
     */
    private fun buildNoEarningsItem(isMissed: Boolean): EarningsRow.MessageRow =
        EarningsRow.MessageRow(
            title = if (isMissed) resources.getString(R.string.no_earnings_report_missed_title)
                      else resources.getString(R.string.no_earnings_title),
            message = if (isMissed) resources.getString(R.string.no_earnings_report_missed_message)
                      else resources.getString(R.string.no_earnings_message),
            textColor = R.color.text_dark_primary,
            backgroundColor = R.color.generic_message_background,
            iconId = R.drawable.ic_info_dark,
            iconBackgroundColor = R.color.generic_message_icon_background,
            messageButton = null,
        )

    /**
     * Styles a receipt confirmation message by its correction status. The three correction states
     * get colored styling with a matching icon background, and all other states get the generic
     * info style.
     */
    private fun buildReceiptStatusItem(status: ReceiptConfirmationStatus): EarningsRow.MessageRow? {
        // A null or blank caption and message together mean there is nothing to show; one
        // non-blank part is enough to build the row.
        if (status.caption.isNullOrBlank() && status.message.isNullOrBlank()) return null
        val textColor: Int
        val backgroundColor: Int
        val iconResource: Int
        when (status.status) {
            CorrectionStatus.CORRECTED -> {
                textColor = R.color.text_success_green
                backgroundColor = R.color.text_success_green_light
                iconResource = R.drawable.ic_done_28_green
            }
            CorrectionStatus.CORRECTION_PENDING -> {
                textColor = R.color.text_caution_orange
                backgroundColor = R.color.text_caution_orange_light
                iconResource = R.drawable.ic_pending_clock_orange
            }
            CorrectionStatus.CORRECTION_FAILED -> {
                textColor = R.color.text_attention_red_3
                backgroundColor = R.color.text_attention_red_3_light
                iconResource = R.drawable.ic_error_28_red
            }
            // These statuses share the generic info style, and the when must list every
            // CorrectionStatus constant.
            CorrectionStatus.FAILED,
            CorrectionStatus.PENDING,
            CorrectionStatus.REDEEMED,
            CorrectionStatus.UNKNOWN,
            -> {
                textColor = R.color.text_dark_primary
                backgroundColor = R.color.generic_message_background
                iconResource = R.drawable.ic_info_dark
                // This branch returns early because its icon background uses a separate color
                // instead of the message background used by the shared return below.
                return EarningsRow.MessageRow(
                    title = status.caption,
                    message = status.message,
                    textColor = textColor,
                    backgroundColor = backgroundColor,
                    iconId = iconResource,
                    iconBackgroundColor = R.color.generic_message_icon_background,
                    messageButton = null,
                )
            }
        }
        // This shared return is reached only by the three correction statuses, which use the
        // background color for the icon as well.
        return EarningsRow.MessageRow(
            title = status.caption,
            message = status.message,
            textColor = textColor,
            backgroundColor = backgroundColor,
            iconId = iconResource,
            iconBackgroundColor = backgroundColor,
            messageButton = null,
        )
    }

    // -------------------------------------------------------------------------
    // Shared helpers
    // -------------------------------------------------------------------------

    private fun buildNoteItem(note: String?, selection: CreditOption?): EarningsRow.CreditRow? {
        // The selection's display name is preferred, then the note, and with neither there is no
        // row. For example, a selection named "X" with the note "Y" gives the top line "X" and the
        // bottom line "Y". With no selection and the note "Y", the top line is "Y" and the bottom
        // line is null, so the note is not shown twice.
        val displayName = selection?.displayName ?: note ?: return null
        // A blank or empty text gives no row instead of an empty credit line.
        if (displayName.isBlank()) return null
        return EarningsRow.CreditRow(
            topLineText = displayName,
            bottomLineText = note.takeIf { selection != null },
        )
    }

    /**
     * The missed button always comes before the give-credit button. For example, (true, true)
     * gives the missed row and then give-credit with isSoloButton false; (false, true) gives only
     * give-credit with isSoloButton true; (false, false) gives an empty list.
     */
    private fun buildTrailingItems(
        showMissedButton: Boolean,
        showGiveCreditButton: Boolean,
    ): List<EarningsRow> =
        buildList {
            if (showMissedButton) add(EarningsRow.MissedEarningsButtonRow)
            if (showGiveCreditButton) add(EarningsRow.GiveCreditButtonRow(isSoloButton = !showMissedButton))
        }

    /**
     * A new DecimalFormat is built from a resource pattern on every call, so the quantity format
     * can be changed in resources without touching this code.
     */
    private fun formatQuantity(quantity: Double): String =
        DecimalFormat(resources.getString(R.string.earnings_quantity_decimal_format)).format(quantity)

    /**
     * This maps one to one onto the header's approval status; a new DetailStatus constant fails to
     * compile until it is added here.
     */
    private fun DetailStatus.toDetailStatus(): ApprovalStatus =
        when (this) {
            DetailStatus.APPROVED -> ApprovalStatus.APPROVED
            DetailStatus.DECLINED -> ApprovalStatus.DECLINED
            DetailStatus.PENDING -> ApprovalStatus.PENDING
        }

    /**
     * Adjustment rows use the AMOUNT_ display statuses for declined and pending, which differ from
     * those used for redemptions and confirmations below.
     */
    private fun DetailStatus.toDisplayStatus(): EarningDisplayStatus =
        when (this) {
            DetailStatus.APPROVED -> EarningDisplayStatus.ACCEPTED
            DetailStatus.DECLINED -> EarningDisplayStatus.AMOUNT_DECLINED
            DetailStatus.PENDING -> EarningDisplayStatus.AMOUNT_PENDING
        }

    /**
     * UNKNOWN is shown as accepted, the same as REDEEMED.
     */
    private fun RedemptionStatus.toDisplayStatus(): EarningDisplayStatus =
        when (this) {
            RedemptionStatus.FAILED -> EarningDisplayStatus.DECLINED
            RedemptionStatus.PENDING -> EarningDisplayStatus.PENDING
            RedemptionStatus.REDEEMED -> EarningDisplayStatus.ACCEPTED
            RedemptionStatus.UNKNOWN -> EarningDisplayStatus.ACCEPTED
        }

    /**
     * REVIEW is shown as pending, and UNKNOWN is shown as accepted.
     */
    private fun BonusOfferConfirmationStatus.toDisplayStatus(): EarningDisplayStatus =
        when (status) {
            ConfirmationStatus.FAILED -> EarningDisplayStatus.DECLINED
            ConfirmationStatus.PENDING -> EarningDisplayStatus.PENDING
            ConfirmationStatus.REDEEMED -> EarningDisplayStatus.ACCEPTED
            ConfirmationStatus.REVIEW -> EarningDisplayStatus.PENDING
            ConfirmationStatus.UNKNOWN -> EarningDisplayStatus.ACCEPTED
        }

    /**
     * This uses the same mapping as bonus offer confirmations, applied to receipt line items.
     */
    private fun ReceiptLineItemConfirmationStatus.toDisplayStatus(): EarningDisplayStatus =
        when (status) {
            ConfirmationState2.FAILED -> EarningDisplayStatus.DECLINED
            ConfirmationState2.PENDING -> EarningDisplayStatus.PENDING
            ConfirmationState2.REDEEMED -> EarningDisplayStatus.ACCEPTED
            ConfirmationState2.REVIEW -> EarningDisplayStatus.PENDING
            ConfirmationState2.UNKNOWN -> EarningDisplayStatus.ACCEPTED
        }
}
