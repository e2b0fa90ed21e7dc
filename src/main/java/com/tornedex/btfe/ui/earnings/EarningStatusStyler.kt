/*
 * Styles an earning row's status chip and amount text from one EarningDisplayStatus value.
 * applyDisplayStatus writes to two TextViews passed in by the caller and keeps no state of its
 * own, so one instance can serve every row. Each branch sets the chip's visibility, the amount's
 * text color and the amount's strikethrough bit. A visible chip also gets a tint, a label and a
 * text color. The adapter reuses these views between rows, so each branch must set all of these
 * itself, or a value from an earlier status would carry over.
 */
package com.tornedex.btfe.ui.earnings

import android.content.res.ColorStateList
import android.graphics.Paint
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.tornedex.btfe.R

class EarningStatusStyler {
    /**
     * The chip background uses the lighter variant of a color family and the chip text uses the
     * full variant. For example, PENDING gives an orange-light chip with the pending label and
     * orange text, plus a secondary-colored amount without strikethrough. The context comes from
     * the chip view and resolves colors and strings for both views.
     */
    fun applyDisplayStatus(
        earningItemDisplayStatus: EarningDisplayStatus,
        chipTextView: TextView,
        amountTextView: TextView
    ) {
        val context = chipTextView.context
        when (earningItemDisplayStatus) {
            EarningDisplayStatus.REFERRAL_BONUS -> {
                chipTextView.isVisible = true
                chipTextView.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.text_interaction_blue_light))
                chipTextView.text = context.getString(R.string.my_earnings_referral_badge)
                chipTextView.setTextColor(context.getColor(R.color.text_interaction_blue))
                amountTextView.setTextColor(context.getColor(R.color.text_dark_primary))
                // Clearing with and-inv() drops only the strikethrough bit and keeps the other
                // paint flags. Each branch repeats this because a reused view may still carry the
                // bit from a DECLINED or AMOUNT_DECLINED row.
                amountTextView.paintFlags =
                    amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            EarningDisplayStatus.SCHOOL_IN_NEED_BONUS -> {
                chipTextView.isVisible = true
                chipTextView.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.text_pleasant_purple_light))
                chipTextView.text =
                    context.getString(R.string.my_earnings_school_in_need_match_badge)
                chipTextView.setTextColor(context.getColor(R.color.text_pleasant_purple))
                amountTextView.setTextColor(context.getColor(R.color.text_dark_primary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            EarningDisplayStatus.ACCEPTED -> {
                // ACCEPTED, AMOUNT_PENDING and AMOUNT_DECLINED hide the chip and differ only in
                // the amount's color and strikethrough.
                chipTextView.isGone = true
                amountTextView.setTextColor(context.getColor(R.color.text_dark_primary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // AMOUNT_PENDING mutes the amount the way PENDING does, but shows no chip.
            EarningDisplayStatus.AMOUNT_PENDING -> {
                chipTextView.isGone = true
                amountTextView.setTextColor(context.getColor(R.color.text_dark_secondary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            EarningDisplayStatus.AMOUNT_DECLINED -> {
                chipTextView.isGone = true
                amountTextView.setTextColor(context.getColor(R.color.text_dark_secondary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            EarningDisplayStatus.MISSING_EARNINGS_REPORTED -> {
                chipTextView.isVisible = true
                chipTextView.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.text_caution_orange_light))
                chipTextView.text = context.getString(R.string.my_earnings_status_missed_earnings_reported)
                chipTextView.setTextColor(context.getColor(R.color.text_caution_orange))
                amountTextView.setTextColor(context.getColor(R.color.text_dark_primary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            EarningDisplayStatus.PENDING -> {
                chipTextView.isVisible = true
                chipTextView.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.text_caution_orange_light))
                chipTextView.text = context.getString(R.string.my_earnings_status_pending)
                chipTextView.setTextColor(context.getColor(R.color.text_caution_orange))
                amountTextView.setTextColor(context.getColor(R.color.text_dark_secondary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            EarningDisplayStatus.DECLINED -> {
                chipTextView.isVisible = true
                chipTextView.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.text_attention_red_3_light))
                chipTextView.text = context.getString(R.string.my_earnings_status_declined)
                chipTextView.setTextColor(context.getColor(R.color.text_attention_red_3))
                amountTextView.setTextColor(context.getColor(R.color.text_dark_secondary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            EarningDisplayStatus.APPROVED -> {
                chipTextView.isVisible = true
                chipTextView.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.text_success_green_light))
                chipTextView.text = context.getString(R.string.my_earnings_status_approved)
                chipTextView.setTextColor(context.getColor(R.color.text_success_green))
                amountTextView.setTextColor(context.getColor(R.color.text_dark_primary))
                amountTextView.paintFlags =
                    amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }

    /**
     * The when in applyDisplayStatus has one branch per constant and no else, so a new constant
     * needs its own branch there.
     */
    enum class EarningDisplayStatus {
        ACCEPTED,
        AMOUNT_DECLINED,
        AMOUNT_PENDING,
        APPROVED,
        DECLINED,
        MISSING_EARNINGS_REPORTED,
        PENDING,
        REFERRAL_BONUS,
        SCHOOL_IN_NEED_BONUS
    }
}
