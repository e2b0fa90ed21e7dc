/*
 * Carries one user correction for a receipt line, matched by its original line name, with a new
 * quantity and optional UPC, brand and product name, and passes it between Android components as a
 * Parcelable.
 */
package com.tornedex.btfe.missingearnings.service

import android.os.Parcel
import android.os.Parcelable

data class BlinkModification(
    val originalLineName: String,
    val productQuantity: Int,
    val upc: String?,
    val brand: String?,
    val newProductName: String?
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; originalLineName is asserted
     * non-null, so a null first string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the parcel constructor; reordering either side shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalLineName)
        parcel.writeInt(productQuantity)
        parcel.writeString(upc)
        parcel.writeString(brand)
        parcel.writeString(newProductName)
    }

    companion object CREATOR : Parcelable.Creator<BlinkModification> {
        override fun createFromParcel(parcel: Parcel): BlinkModification {
            return BlinkModification(parcel)
        }

        override fun newArray(size: Int): Array<BlinkModification?> {
            return arrayOfNulls(size)
        }
    }

}
