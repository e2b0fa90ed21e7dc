/*
 * Holds one coupon's type, amount, description, SKU and the index of the product it relates to,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * OCRCouponCreator.createFromParcel share one layout. Each nullable field is an int flag (0 for
 * null, 1 for present) followed by its value when present. relatedProductIndex cannot be null, so
 * it is written last as a bare int. The amount and the texts are delegated to OCRFloat and
 * OcrString, whose own layouts sit inline in the same parcel, so reads must consume them in the
 * same order.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class for the details of the Blink Product's coupon
 */
class OCRCoupon(
    @SerializedName("couponType") private val couponType: Int?,
    @SerializedName("couponAmount") private val couponAmount: OCRFloat?,
    @SerializedName("couponDesc") private val couponDesc: OcrString?,
    @SerializedName("couponSku") private val couponSku: OcrString?,
    @SerializedName("relatedProductIndex") private val relatedProductIndex: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OCRCoupon) return false
        if (couponType != other.couponType) return false
        if (couponAmount != other.couponAmount) return false
        if (couponDesc != other.couponDesc) return false
        if (couponSku != other.couponSku) return false
        if (relatedProductIndex != other.relatedProductIndex) return false
        return true
    }

    override fun hashCode(): Int {
        // A null couponType contributes 0 through Kotlin's nullable hashCode. Each later field is
        // then folded in as 31 * result + its hash, with 0 standing in for null objects.
        var result = couponType.hashCode()
        result = 31 * result + (couponAmount?.hashCode() ?: 0)
        result = 31 * result + (couponDesc?.hashCode() ?: 0)
        result = 31 * result + (couponSku?.hashCode() ?: 0)
        result = 31 * result + relatedProductIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "OCRCoupon(couponType=$couponType, amount=$couponAmount, description=$couponDesc, " +
                "sku=$couponSku, relatedProductIndex=$relatedProductIndex)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write out all of the fields to the parcel
        if (couponType == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(couponType)
        }
        if (couponAmount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            couponAmount.writeToParcel(out, flags)
        }
        if (couponDesc == null) out.writeInt(0)
        else {
            out.writeInt(1)
            couponDesc.writeToParcel(out, flags)
        }
        if (couponSku == null) out.writeInt(0)
        else {
            out.writeInt(1)
            couponSku.writeToParcel(out, flags)
        }
        // No flag precedes this value. For couponType 5 with the amount, description and SKU all
        // null, the parcel holds the ints 1, 5, 0, 0, 0 and then the index.
        out.writeInt(relatedProductIndex)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OCRCoupon> = OCRCouponCreator()
    }

    class OCRCouponCreator : Parcelable.Creator<OCRCoupon> {
        override fun createFromParcel(parcel: Parcel): OCRCoupon {
            // Store all fields
            val couponType: Int?
            val couponAmount: OCRFloat?
            val couponDesc: OcrString?
            val couponSku: OcrString?
            val relatedProductIndex: Int

            // Retrieve all of the individual fields from the parcel
            if (parcel.readInt() == 0) couponType = null
            else couponType = parcel.readInt()
            if (parcel.readInt() == 0) couponAmount = null
            else couponAmount = OCRFloat.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() == 0) couponDesc = null
            else couponDesc = OcrString.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() == 0) couponSku = null
            else couponSku = OcrString.CREATOR.createFromParcel(parcel)
            // Read without a flag to mirror writeToParcel. It must stay the last read because it
            // is the last value written.
            relatedProductIndex = parcel.readInt()

            return OCRCoupon(couponType, couponAmount, couponDesc, couponSku, relatedProductIndex)
        }

        override fun newArray(size: Int): Array<OCRCoupon?> {
            return arrayOfNulls(size)
        }
    }

}
