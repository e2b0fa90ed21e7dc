/*
 * Models each kind of row the earnings list can show as one subtype of a sealed class, and each
 * subtype supplies the id that Identifiable requires. Most subtypes use a fixed id string, so two
 * rows of the same such type share an id. SectionHeaderRow derives its id from its text, and
 * EarningRow takes its id from the caller. Value equality comes from data classes or, for
 * HeaderRow, from hand-written equals and hashCode.
 */
package com.tornedex.btfe.ui.earnings

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tornedex.btfe.R
import com.tornedex.btfe.ui.common.Identifiable

sealed class EarningsRow : Identifiable {

    /**
     * Plain class whose hand-written equals, hashCode and toString all cover the same eleven
     * constructor properties, so equal rows always get equal hash codes.
     */
    class HeaderRow(
        val isLoading: Boolean,
        val earningsStatus: ApprovalStatus = ApprovalStatus.APPROVED,
        val earningsText: String,
        @ColorRes val earningsTextColor: Int = R.color.fuchsia_E9004B,
        val schoolName: String?,
        val schoolLocation: String?,
        val purchaseDateText: String?,
        val scannedDateText: String?,
        val showEarnings: Boolean = true,
        val creditRow: CreditRow? = null,
        val isSoloButton: Boolean? = null
    ) : EarningsRow() {
        /**
         * Constant, so every HeaderRow shares one id whatever its content; it is left out of
         * equals and hashCode.
         */
        override val id: String = "HeaderRow"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderRow) return false

            if (isLoading != other.isLoading) return false
            if (earningsStatus != other.earningsStatus) return false
            if (earningsText != other.earningsText) return false
            if (earningsTextColor != other.earningsTextColor) return false
            if (schoolName != other.schoolName) return false
            if (schoolLocation != other.schoolLocation) return false
            if (purchaseDateText != other.purchaseDateText) return false
            if (scannedDateText != other.scannedDateText) return false
            if (showEarnings != other.showEarnings) return false
            // CreditRow is a data class, so the nested row is compared by value.
            if (creditRow != other.creditRow) return false
            if (isSoloButton != other.isSoloButton) return false

            return true
        }

        override fun hashCode(): Int {
            // Each step multiplies the running result by 31 before adding the next field, and a
            // null field adds 0.
            var result = isLoading.hashCode()
            result = 31 * result + earningsStatus.hashCode()
            result = 31 * result + earningsText.hashCode()
            result = 31 * result + earningsTextColor.hashCode()
            result = 31 * result + (schoolName?.hashCode() ?: 0)
            result = 31 * result + (schoolLocation?.hashCode() ?: 0)
            result = 31 * result + (purchaseDateText?.hashCode() ?: 0)
            result = 31 * result + (scannedDateText?.hashCode() ?: 0)
            result = 31 * result + showEarnings.hashCode()
            result = 31 * result + (creditRow?.hashCode() ?: 0)
            result = 31 * result + (isSoloButton?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "HeaderRow(isLoading=$isLoading, earningsStatus=$earningsStatus, earningsText=$earningsText, " +
                "earningsTextColor=$earningsTextColor, schoolName=$schoolName, schoolLocation=$schoolLocation, " +
                "purchaseDateText=$purchaseDateText, scannedDateText=$scannedDateText, showEarnings=$showEarnings, " +
                "creditRow=$creditRow, isSoloButton=$isSoloButton)"

        /**
         * Nested, so it is referenced as HeaderRow.ApprovalStatus; HeaderRow defaults its status
         * to APPROVED.
         */
        enum class ApprovalStatus {
            APPROVED, DECLINED, PENDING
        }
    }

    data class MessageRow(
        val title: String?,
        val message: String?,
        @ColorInt val textColor: Int,
        @ColorInt val backgroundColor: Int,
        @DrawableRes val iconId: Int,
        @ColorInt val iconBackgroundColor: Int,
        val messageButton: MessageAction?
    ) : EarningsRow() {
        /**
         * Declared in the body, so the generated data class equals ignores it; the value is
         * constant either way.
         */
        override val id: String = "MessageRow"
    }

    data class SectionHeaderRow(val headerText: String) : EarningsRow() {
        /**
         * Built from the text, e.g. headerText "Bonus" gives "BonusSectionHeaderRow", so headers
         * with different text get different ids.
         */
        override val id: String = headerText + "SectionHeaderRow"
    }

    /**
     * The only row whose id is a constructor property, so the caller chooses it and it takes part
     * in equals and hashCode.
     */
    data class EarningRow(
        override val id: String,
        val name: String,
        val description: String?,
        val accessibilityDesc: String?,
        val valueText: String,
        val earningItemDisplayStatus: EarningStatusStyler.EarningDisplayStatus,
        val isBonusOfferItem: Boolean? = null
    ) : EarningsRow()

    data class CreditRow(
        val topLineText: String,
        val bottomLineText: String?
    ) : EarningsRow() {
        override val id: String = "CreditRow"
    }

    data class GiveCreditButtonRow(
        val isSoloButton: Boolean
    ) : EarningsRow() {
        override val id: String = "GiveCreditButtonRow"
    }

    /**
     * Data objects have a single instance each, and their toString prints the bare name.
     */
    data object MissedEarningsButtonRow : EarningsRow() {
        override val id: String = "MissedEarningsButtonRow"
    }

    data object SkeletonRow : EarningsRow() {
        override val id = "SkeletonRow"
    }
}
