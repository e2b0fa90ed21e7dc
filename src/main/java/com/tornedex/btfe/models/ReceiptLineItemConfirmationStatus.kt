/*
 * Holds a line item's confirmation state, with an optional reason code and message. The parcel
 * holds the state name, then a presence flag followed by the reason name when there is one, then
 * the message. The private constructor is reached through CREATOR and reads the fields in that
 * same order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.google.gson.annotations.SerializedName

data class ReceiptLineItemConfirmationStatus(
    @SerializedName("status") val status: ConfirmationState2,
    @SerializedName("reasonCode") private val reasonCode: ReceiptConfirmationStatus.ReasonCode?,
    @SerializedName("message") private val message: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        ConfirmationState2.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else ReceiptConfirmationStatus.ReasonCode.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        // The 0/1 flag tells the reader whether a reason string follows, so the string is skipped
        // when no code was set.
        if (reasonCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(reasonCode.name)
        }
        // No flag is needed here, because writeString accepts null and a missing message comes
        // back as null.
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class ConfirmationState2 {
        FAILED, PENDING, REDEEMED, REVIEW, UNKNOWN;

        companion object {
            /**
             * Maps capitalised text to states, unlike valueOf, which is used for parcels. Matching
             * is exact, so "review" gives UNKNOWN.
             */
            fun fromValue(value: String): ConfirmationState2 {
                return when (value) {
                    "Review" -> REVIEW
                    "Redeemed" -> REDEEMED
                    "Pending" -> PENDING
                    "Failed" -> FAILED
                    else -> UNKNOWN
                }
            }
        }
    }

    class ConfirmationStatusCreator : Parcelable.Creator<ReceiptLineItemConfirmationStatus> {
        override fun createFromParcel(parcel: Parcel): ReceiptLineItemConfirmationStatus {
            return ReceiptLineItemConfirmationStatus(parcel)
        }

        override fun newArray(size: Int): Array<ReceiptLineItemConfirmationStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptLineItemConfirmationStatus> = ConfirmationStatusCreator()
    }
}
