/*
 * Describes one barcode-scan claim: the quantity claimed, the candidate product and the scanned
 * product. It is sent as JSON through the Gson names and passed around as a Parcelable. Parcelling
 * writes a double, then each nested product in turn, and reading consumes them in that same
 * sequence.
 */
package com.tornedex.btfe.network.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class BarcodeScanProductClaim(
    @SerializedName("claimedQuantity")
    val claimedQuantity: Double,
    @SerializedName("candidateProduct")
    val candidateProduct: OriginalProduct,
    @SerializedName("participatingProduct")
    val scannedProduct: BarcodeProduct
) : Parcelable {
    /**
     * Field order must match writeToParcel exactly, because a Parcel has no field names.
     * Reordering either side would misread the quantity and both products.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcelableCreator<OriginalProduct>().createFromParcel(parcel),
        BarcodeProduct.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(claimedQuantity)
        // Nested products write straight into the same parcel, not as wrapped Parcelables, so
        // reading must use their creators directly.
        candidateProduct.writeToParcel(parcel, flags)
        scannedProduct.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarcodeScanProductClaim> {
        override fun createFromParcel(parcel: Parcel): BarcodeScanProductClaim {
            return BarcodeScanProductClaim(parcel)
        }

        override fun newArray(size: Int): Array<BarcodeScanProductClaim?> {
            return arrayOfNulls(size)
        }
    }

}
