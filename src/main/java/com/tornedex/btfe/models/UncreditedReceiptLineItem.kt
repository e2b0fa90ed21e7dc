/*
 * Describes one receipt line item read from JSON by Gson names, with an id and position exposed
 * through Identifiable and a parcel form. Its Double quantity is turned into a whole-number
 * position and a fractional flag.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UncreditedReceiptLineItem(
    @SerializedName("id") override val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("missedEarningsEligible") private val missedEarningsEligible: Boolean
) : Parcelable, Identifiable {

    /**
     * Any quantity under 1.0, including 0.5, zero or a negative value, becomes 1; otherwise the
     * value is truncated, so 2.7 gives 2.
     */
    override val position: Int get() = if(quantity < 1.0) 1 else quantity.toInt()

    /**
     * True only for a positive quantity with a remainder, so 2.5 and 0.5 count but 3.0 and -1.5 do
     * not.
     */
    val hasFractionalQuantity: Boolean get() = quantity > 0 && quantity % 1 > 0

    val isMissedEarningsEligible: Boolean get() = missedEarningsEligible

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeDouble(quantity)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (missedEarningsEligible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UncreditedReceiptLineItem> = object : Parcelable.Creator<UncreditedReceiptLineItem> {
            override fun createFromParcel(parcel: Parcel): UncreditedReceiptLineItem = UncreditedReceiptLineItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UncreditedReceiptLineItem?> = arrayOfNulls(size)
        }
    }
}

/** The name some callers give UncreditedReceiptLineItem. */
typealias UncreditedLineItem = UncreditedReceiptLineItem
