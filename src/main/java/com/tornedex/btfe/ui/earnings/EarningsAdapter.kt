/*
 * Feeds the earnings list by mapping each EarningsRow subtype to an integer view type, building
 * the matching EarningsViewHolder and filling its views from the row. onBindViewHolder picks a
 * bind function by holder type and casts the item to the matching row type. getItemViewType and
 * onCreateViewHolder pair each row subtype with exactly one holder type, which is what makes those
 * casts hold. Taps on message, missed-earnings and give-credit buttons become EarningsEvent values
 * pushed into one relay, exposed read-only as events. Their subscriptions share one
 * CompositeDisposable. The adapter also acts as a function from position to row, returning null
 * outside the list.
 */
package com.tornedex.btfe.ui.earnings

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.ui.common.DiffListAdapter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

class EarningsAdapter : DiffListAdapter<EarningsRow, EarningsViewHolder<*>>(), (Int) -> EarningsRow? {
    /**
     * A PublishRelay never terminates, so many click streams can be subscribed into it. hide()
     * keeps holders of events from pushing values in themselves.
     */
    private val eventRelay = com.jakewharton.rxrelay3.PublishRelay.create<EarningsEvent>()
    val events: Observable<EarningsEvent> = eventRelay.hide()
    private val disposables = CompositeDisposable()
    /**
     * Holds the live click subscription for each message button view, so that rebinding a reused
     * holder can dispose the old subscription before subscribing again.
     */
    private val messageButtonClicks = HashMap<View, Disposable>()
    private val statusStyler = EarningStatusStyler()

    /**
     * This when has no else branch, so a new EarningsRow subtype must get a view type here and a
     * holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is EarningsRow.SkeletonRow -> SKELETON_ROW
        is EarningsRow.HeaderRow -> HEADER_ROW_VIEW
        is EarningsRow.MessageRow -> MESSAGE_ROW_VIEW
        is EarningsRow.SectionHeaderRow -> SECTION_HEADER_ROW
        is EarningsRow.EarningRow -> EARNING_ROW_VIEW
        is EarningsRow.CreditRow -> CREDIT_ROW_VIEW
        is EarningsRow.MissedEarningsButtonRow -> MISSED_EARNINGS_ROW_VIEW
        is EarningsRow.GiveCreditButtonRow -> BUTTON_ROW_VIEW
    }

    /**
     * Lets the adapter be passed wherever an (Int) -> EarningsRow? lookup is expected. getItemAt
     * returns null for a position outside currentList instead of throwing.
     */
    override fun invoke(position: Int): EarningsRow? = getItemAt(position)

    fun getItemAt(position: Int): EarningsRow? = currentList.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningsViewHolder<*> =
        when (viewType) {
            SKELETON_ROW -> EarningsViewHolder.SkeletonViewHolder(parent)
            HEADER_ROW_VIEW -> EarningsViewHolder.HeaderRowViewHolder(parent)
            MESSAGE_ROW_VIEW -> EarningsViewHolder.MessageRowViewHolder(parent)
            SECTION_HEADER_ROW -> EarningsViewHolder.SectionHeaderViewHolder(parent)
            EARNING_ROW_VIEW -> EarningsViewHolder.EarningRowViewHolder(parent)
            CREDIT_ROW_VIEW -> EarningsViewHolder.CreditRowViewHolder(parent)
            MISSED_EARNINGS_ROW_VIEW -> EarningsViewHolder.MissedEarningsButtonViewHolder(parent)
            BUTTON_ROW_VIEW -> EarningsViewHolder.GiveCreditButtonViewHolder(parent)
            else -> error("Unexpected view type")
        }

    override fun onBindViewHolder(holder: EarningsViewHolder<*>, position: Int) {
        val item = getItem(position)

        // For earning rows, isTail is true at the last position or when the next row is not an
        // EarningRow; with rows [EarningRow, EarningRow, CreditRow], position 1 is a tail. The ||
        // short-circuits, so getItem(position + 1) is never read past the end.
        when (holder) {
            is EarningsViewHolder.SkeletonViewHolder -> {}

            is EarningsViewHolder.HeaderRowViewHolder -> bindHeaderRow(holder, item as EarningsRow.HeaderRow)
            is EarningsViewHolder.MessageRowViewHolder -> bindMessageRow(holder, item as EarningsRow.MessageRow)
            is EarningsViewHolder.SectionHeaderViewHolder -> bindSectionHeaderRow(holder, item as EarningsRow.SectionHeaderRow)
            is EarningsViewHolder.EarningRowViewHolder -> bindEarningRow(
                holder = holder,
                row = item as EarningsRow.EarningRow,
                isTail = position == (itemCount - 1) || getItem(position + 1) !is EarningsRow.EarningRow
            )
            is EarningsViewHolder.CreditRowViewHolder -> bindCreditRow(holder, item as EarningsRow.CreditRow)
            is EarningsViewHolder.MissedEarningsButtonViewHolder -> bindMissingEarningsRow(holder)
            is EarningsViewHolder.GiveCreditButtonViewHolder -> bindGiveCreditButtonRow(holder, item as EarningsRow.GiveCreditButtonRow)
        }
    }

    private fun bindHeaderRow(holder: EarningsViewHolder.HeaderRowViewHolder, row: EarningsRow.HeaderRow) {
        val header = holder.binding.headerView
        header.totalEarnings.text = row.earningsText
        header.totalEarnings.isVisible = row.showEarnings

        // The strikethrough bit is set for a DECLINED header and cleared otherwise, since a reused
        // header view may still carry it.
        header.totalEarnings.paintFlags =
            if (row.earningsStatus == EarningsRow.HeaderRow.ApprovalStatus.DECLINED) {
                header.totalEarnings.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                header.totalEarnings.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

        // While loading, the skeleton placeholders show and the text fields below keep whatever
        // they held before. Those fields are written only once isLoading is false.
        header.schoolNameSkeleton.isVisible = row.isLoading
        header.schoolCityStateSkeleton.isVisible = row.isLoading
        header.purchaseDateSkeleton.isVisible = row.isLoading
        header.earningScanDateLabelSkeleton.isVisible = row.isLoading

        if (!row.isLoading) {
            header.schoolName.text = row.schoolName
            header.schoolLocation.text = row.schoolLocation
            header.scanDate.text = row.scannedDateText
            // The purchase date group shows only when the text is neither null nor blank.
            if (!row.purchaseDateText.isNullOrBlank()) {
                header.purchaseDateGroup.isVisible = true
                header.purchaseDate.text = row.purchaseDateText
            } else {
                header.purchaseDateGroup.isVisible = false
            }
        }
    }

    private fun bindMessageRow(holder: EarningsViewHolder.MessageRowViewHolder, row: EarningsRow.MessageRow) {
        // The row holds resource ids for its colors and icon, and they are resolved against the
        // holder's context.
        val textColor: Int = holder.binding.root.context.getColor(row.textColor)
        val backgroundColor: ColorStateList = holder.binding.root.context.getColorStateList(row.backgroundColor)
        val imageBackgroundColor: ColorStateList = holder.binding.root.context.getColorStateList(row.iconBackgroundColor)

        // Title and message are hidden when null or blank, but their text is still assigned.
        holder.binding.earningTitle.isGone = row.title.isNullOrBlank()
        holder.binding.earningTitle.text = row.title
        holder.binding.earningTitle.setTextColor(textColor)

        holder.binding.earningMessage.isGone = row.message.isNullOrBlank()
        holder.binding.earningMessage.text = row.message
        holder.binding.earningMessage.setTextColor(textColor)

        holder.binding.infoIcon.backgroundTintList = imageBackgroundColor
        holder.binding.infoIcon.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, row.iconId))
        holder.binding.container.backgroundTintList = backgroundColor

        holder.binding.messageButton.isVisible = row.messageButton != null
        // CompositeDisposable.remove disposes the subscription from this button's previous bind.
        // Without it, a reused holder would also emit the old row's event.
        messageButtonClicks.remove(holder.binding.messageButton)?.let { disposables.remove(it) }
        row.messageButton?.let {
            holder.binding.messageButton.isVisible = true
            holder.binding.messageButton.text = it.caption

            // Each tap is mapped to the event carried by the row's button and sent into the relay.
            // The subscription is stored under the button view for the next rebind.
            messageButtonClicks[holder.binding.messageButton] = holder.binding.messageButton.clicks { it.event }
                .subscribe(eventRelay)
                .addTo(disposables)
        }
    }

    private fun bindSectionHeaderRow(holder: EarningsViewHolder.SectionHeaderViewHolder, row: EarningsRow.SectionHeaderRow) {
        holder.binding.rowHeader.text = row.headerText
    }

    private fun bindEarningRow(
        holder: EarningsViewHolder.EarningRowViewHolder,
        row: EarningsRow.EarningRow,
        isTail: Boolean
    ) {
        holder.binding.rowEarningTitle.text = row.name
        holder.binding.rowEarningSubtitle.text = row.description
        holder.binding.rowEarningSubtitle.contentDescription = row.accessibilityDesc
        holder.binding.rowEarningAmount.text = row.valueText

        statusStyler.applyDisplayStatus(
            earningItemDisplayStatus = row.earningItemDisplayStatus,
            chipTextView = holder.binding.rowEarningStatus,
            amountTextView = holder.binding.rowEarningAmount
        )

        val hasDescription = !row.description.isNullOrBlank()
        // The title's top margin is 12dp when there is a description and 0 otherwise. Reassigning
        // layoutParams afterwards makes the view request a new layout.
        val layoutParams = holder.binding.rowEarningTitle.layoutParams as MarginLayoutParams
        layoutParams.topMargin = dpToPx(
            holder.binding.root.context,
            if (hasDescription) 12 else 0
        )
        holder.binding.rowEarningTitle.layoutParams = layoutParams

        // Without a description the title is constrained to the parent; otherwise the constraint is cleared.
        val constraintLayoutParams = holder.binding.rowEarningTitle.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.bottomToBottom = if (hasDescription)
            ConstraintLayout.LayoutParams.UNSET
        else
            ConstraintLayout.LayoutParams.PARENT_ID
        holder.binding.rowEarningTitle.layoutParams = constraintLayoutParams
    }

    private fun bindCreditRow(holder: EarningsViewHolder.CreditRowViewHolder, row: EarningsRow.CreditRow) {
        holder.binding.earningsCreditTopLine.text = row.topLineText
        // The bottom line is hidden when null or blank, while its text is still assigned.
        holder.binding.earningsCreditBottomLine.isGone = row.bottomLineText.isNullOrBlank()
        holder.binding.earningsCreditBottomLine.text = row.bottomLineText
    }

    private fun bindMissingEarningsRow(holder: EarningsViewHolder.MissedEarningsButtonViewHolder) {
        holder.binding.button.text = holder.binding.root.context.getString(R.string.earnings_report_missing_earnings_button)

        val buttonLayoutParams = holder.binding.button.layoutParams as MarginLayoutParams
        // Fixed margins of 24dp above the button and 8dp below it.
        buttonLayoutParams.topMargin = dpToPx(holder.binding.root.context, 24)
        buttonLayoutParams.bottomMargin = dpToPx(holder.binding.root.context, 8)
        holder.binding.button.layoutParams = buttonLayoutParams

        // Each tap emits ReportMissingEarningsButtonTouched into the relay, and the subscription
        // joins the shared disposables.
        holder.binding.button.clicks { EarningsEvent.ReportMissingEarningsButtonTouched }
            .subscribe(eventRelay)
            .addTo(disposables)
    }

    private fun bindGiveCreditButtonRow(
        holder: EarningsViewHolder.GiveCreditButtonViewHolder,
        row: EarningsRow.GiveCreditButtonRow
    ) {
        holder.binding.button.text = holder.binding.root.context.getString(R.string.earnings_give_credit_button)

        val buttonLayoutParams = holder.binding.button.layoutParams as MarginLayoutParams
        buttonLayoutParams.bottomMargin = dpToPx(holder.binding.root.context, 16)
        // The top margin is 24dp when the button stands alone and 0 otherwise; the bottom margin
        // is 16dp either way.
        buttonLayoutParams.topMargin = dpToPx(holder.binding.root.context, if (row.isSoloButton) 24 else 0)
        holder.binding.button.layoutParams = buttonLayoutParams

        // Each tap emits GiveCreditButtonTouched into the relay, and the subscription joins the
        // shared disposables.
        holder.binding.button.clicks { EarningsEvent.GiveCreditButtonTouched }
            .subscribe(eventRelay)
            .addTo(disposables)
    }

    companion object {
        /**
         * Equals the number of view type constants below, which run from 0 to 7.
         */
        const val viewTypeCount = 8
    }
}

/**
 * File-private view type ids returned by getItemViewType and matched in onCreateViewHolder; each
 * must be distinct.
 */
private const val SKELETON_ROW = 0
private const val HEADER_ROW_VIEW = 1
private const val MESSAGE_ROW_VIEW = 2
private const val SECTION_HEADER_ROW = 3
private const val EARNING_ROW_VIEW = 4
private const val CREDIT_ROW_VIEW = 5
private const val MISSED_EARNINGS_ROW_VIEW = 6
private const val BUTTON_ROW_VIEW = 7
