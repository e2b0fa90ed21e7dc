/*
 * Carries a barcode product's name and UPC in a claim request, and can be packed into an Android
 * Parcel so it can travel between components. writeToParcel and the Parcel constructor are mirror
 * images: both handle name first, then upc.
 */
package com.tornedex.btfe.network.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Used to send barcode product details in a claim request
 */
data class BarcodeProduct(
    @SerializedName("name")
    val name: String,
    @SerializedName("upc")
    val upc: String) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel wrote them; the !! makes a null read throw
     * rather than build a product with missing fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(upc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework and BarcodeScanProductClaim can rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BarcodeProduct> {
        override fun createFromParcel(parcel: Parcel): BarcodeProduct {
            return BarcodeProduct(parcel)
        }

        override fun newArray(size: Int): Array<BarcodeProduct?> {
            return arrayOfNulls(size)
        }
    }


}
