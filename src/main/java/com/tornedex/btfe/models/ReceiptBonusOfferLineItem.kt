/*
 * Represents one bonus offer line on a receipt, with its earned value, an optional rejected value
 * and a nested confirmation status, and copies itself through a Parcel. The nested
 * BonusOfferConfirmationStatus is written inline by its own writeToParcel and read back by its
 * CREATOR, so its fields are the last part of this item's data.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.text.NumberFormat
import java.util.Locale

data class ReceiptBonusOfferLineItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("rejectedDescription") val rejectedDescription: String?,
    @SerializedName("value") val value: Double,
    @SerializedName("rejectedValue") val rejectedValue: Double?,
    @SerializedName("confirmationStatus") val confirmationStatus: BonusOfferConfirmationStatus
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // The value property is printed under the label earning.
        return "ReceiptBonusOfferLineItem(id=$id, name=$name, description=$description, " +
                "rejectedDescription=$rejectedDescription, earning=$value, rejectedValue=$rejectedValue, " +
                "confirmationStatus=$confirmationStatus)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(rejectedDescription)
        out.writeDouble(value)

        // Example: rejectedValue 2.5 writes the int 1 and then the double 2.5, while null writes
        // only the int 0. The creator reads the double only after a non-zero flag.
        rejectedValue?.let {
            out.writeInt(1); out.writeDouble(it)
        } ?: out.writeInt(0)

        confirmationStatus.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReceiptBonusOfferLineItem> = ReceiptBonusOfferLineItemCreator()
        /**
         * One US-locale currency formatter is shared by all callers, and it renders 1.5 as
         * "$1.50". NumberFormat instances are not synchronized, so use from several threads at
         * once needs outside locking.
         */
        @JvmField val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    }

    class ReceiptBonusOfferLineItemCreator : Parcelable.Creator<ReceiptBonusOfferLineItem> {
        override fun createFromParcel(parcel: Parcel): ReceiptBonusOfferLineItem {
            val id = parcel.readString()!!
            val name = parcel.readString()
            val description = parcel.readString()
            val rejectedDescription = parcel.readString()
            val value = parcel.readDouble()
            val rejectedValue = if (parcel.readInt() == 0) null else parcel.readDouble()
            // This read must come last to match writeToParcel, where the status is written after
            // rejectedValue.
            val confirmationStatus = BonusOfferConfirmationStatus.CREATOR.createFromParcel(parcel)
            return ReceiptBonusOfferLineItem(id, name, description, rejectedDescription, value,
                    rejectedValue, confirmationStatus)
        }

        override fun newArray(size: Int): Array<ReceiptBonusOfferLineItem?> {
            return arrayOfNulls(size)
        }
    }
}
