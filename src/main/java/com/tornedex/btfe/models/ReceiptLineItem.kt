/*
 * Describes one receipt line item: its id, name, quantity, earning value and confirmation status.
 * The fields are parcelled one by one in declaration order. The class also gives a whole-number
 * position taken from the quantity, a check for fractional quantities, and a shared formatter for
 * US currency.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.NumberFormat
import java.util.Locale

data class ReceiptLineItem(
    @SerializedName("id") override val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("value") val earning: Double,
    @SerializedName("confirmationStatus") val confirmationStatus: ReceiptLineItemConfirmationStatus
) : Parcelable, Identifiable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        ReceiptLineItemConfirmationStatus.CREATOR.createFromParcel(parcel)
    )

    override val position: Int
        get() = if (this.quantity < 1.0) {
            1
        } else {
            this.quantity.toInt()
        }


    fun hasFractionalQuantity(): Boolean {
        // True only for a positive quantity that is not whole. For example, 2.5 gives true, while
        // 3.0 and -1.5 give false.
        return this.quantity > 0.0 && this.quantity % 1 > 0.0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeDouble(quantity)
        parcel.writeDouble(earning)
        // The status writes itself last, because the parcel constructor reads it through its
        // CREATOR after the two doubles.
        confirmationStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiptLineItem> {
            override fun createFromParcel(parcel: Parcel): ReceiptLineItem {
                return ReceiptLineItem(parcel)
            }

            override fun newArray(size: Int): Array<ReceiptLineItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CURRENCY_FORMAT: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    }
}

/** The name some callers give ReceiptLineItem (a receipt's offer line). */
typealias OfferLineItem = ReceiptLineItem
