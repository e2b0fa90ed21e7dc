/*
 * Holds a receipt correction status that Gson fills from the JSON fields named in the annotations,
 * is parcelable for passing between Android components, and maps numeric reason codes to enum
 * entries and then to the receipt field they report missing.
 */
package com.tornedex.btfe.network.response

import android.os.Parcelable
import com.tornedex.btfe.models.CorrectionStatus
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceiptConfirmationStatus(
    @SerializedName("status")
    val status: CorrectionStatus,
    @SerializedName("reasonCode")
    val reasonCode: ReasonCode?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("message")
    val message: String?
) : Parcelable {
    enum class MissingReceiptData { PURCHASE_DATE, NONE }

    /**
     * Each entry carries its numeric code, so parse(20005) gives NO_RECEIPT_DATE while
     * parse(12345) finds no match and gives UNKNOWN.
     */
    enum class ReasonCode(val code: Int) {
        DUPLICATE_RECEIPT_DETECTED(20002),
        RECEIPT_GREATER_THAN_14_DAYS_OLD(20004),
        NO_RECEIPT_DATE(20005),
        NO_ELIGIBLE_PURCHASES_FOUND(20007),
        SCHOOL_NOT_ELIGIBLE(20008),
        NO_VALID_BONUSES(20009),
        ALREADY_REDEEMED(20010),
        UNKNOWN(-1);

        /**
         * Only NO_RECEIPT_DATE names a missing field, the purchase date; every other reason,
         * UNKNOWN included, gives NONE.
         */
        fun toMissingData() = when (this) {
            NO_RECEIPT_DATE -> MissingReceiptData.PURCHASE_DATE
            else -> MissingReceiptData.NONE
        }

        companion object {
            // Null stays null; an unrecognised code maps to UNKNOWN
            fun parse(code: Int?) = code?.let { codeVal ->
                entries.firstOrNull { it.code == codeVal } ?: UNKNOWN
            }
        }
    }
}
