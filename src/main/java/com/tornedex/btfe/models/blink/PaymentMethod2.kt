/*
 * Pairs an OCR payment type with its amount and passes both as a Parcelable. Each nested value is
 * written after a 1 flag, or replaced by a lone 0 when null. The constructor reads the flags in
 * the same order, type before amount.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable

/**
 * String and value for Payment Method Section
 * @property type A string identifying the payment method.
 * @property amount The payment amount.
 */
data class PaymentMethod2(
    val type: OcrString?,
    val amount: OCRFloat?
) : Parcelable {
    /**
     * A 0 flag yields null without reading further for that field; otherwise the nested CREATOR
     * consumes that object's fields.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OCRFloat.CREATOR.createFromParcel(parcel)
    )

    /**
     * For example, a type with no amount writes 1, then the type's float and string, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type != null) {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (amount != null) {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PaymentMethod(type=$type, amount=$amount)"
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod2> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod2 {
            return PaymentMethod2(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethod2?> {
            return arrayOfNulls(size)
        }
    }
}
