/*
 * Holds the outcome of a bonus offer confirmation, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and the nested creator must use the same field
 * order: the status name, then a reason-code presence flag with its value, then the message. The
 * nested enum turns server text into a status and falls back to UNKNOWN.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BonusOfferConfirmationStatus(
    @SerializedName("status") val status: ConfirmationStatus,
    @SerializedName("reasonCode") val reasonCode: Int?,
    @SerializedName("message") val message: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: reasonCode 42 writes the int 1 and then 42, while null writes only 0.
     * createFromParcel reads the first int as the flag and reads a second int only when the flag
     * is non-zero.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        reasonCode?.let { out.writeInt(1) }
        out.writeInt(reasonCode ?: 0)
        out.writeString(message)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BonusOfferConfirmationStatus> = BonusOfferConfirmationStatusCreator()
    }

    class BonusOfferConfirmationStatusCreator : Parcelable.Creator<BonusOfferConfirmationStatus> {
        override fun createFromParcel(parcel: Parcel): BonusOfferConfirmationStatus {
            // The status is stored as its enum constant name, so valueOf matches status.name
            // rather than the mixed-case server text, and it throws on any name that is not a
            // constant.
            val status = BonusOfferConfirmationStatus.ConfirmationStatus.valueOf(parcel.readString()!!)
            val reasonCode = if (parcel.readInt() == 0) null else parcel.readInt()
            val message = parcel.readString()
            return BonusOfferConfirmationStatus(status, reasonCode, message)
        }

        override fun newArray(size: Int): Array<BonusOfferConfirmationStatus?> {
            return arrayOfNulls(size)
        }
    }

    enum class ConfirmationStatus {
        FAILED, PENDING, REDEEMED, REVIEW, UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive: "Redeemed" gives REDEEMED, while "redeemed",
             * null or any other text gives UNKNOWN.
             */
            fun fromString(value: String?): ConfirmationStatus {
                var result = UNKNOWN

                when (value) {
                    "Failed" -> {
                        result = FAILED
                    }
                    "Pending" -> {
                        result = PENDING
                    }
                    "Redeemed" -> {
                        result = REDEEMED
                    }
                    "Review" -> {
                        result = REVIEW
                    }
                }

                return result
            }
        }
    }
}
