/*
 * Pairs a shipment status with its products and carries them as a Parcelable, with Gson mapping
 * the JSON keys. The constructor and writeToParcel share one layout: the status string, a 0 or 1
 * null flag for products, then a count and each product.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Products belonging to a shipment and its status.
 * @property status Status for all products in this shipment.
 * @property products List of products in this shipment.
 */
data class OcrShipment(
    @SerializedName("status") private val status: String?,
    @SerializedName("products") private val products: List<OCRProduct>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Each product is read through OCRProduct's CREATOR, so this stays in step only while
            // that reader consumes exactly what OCRProduct's writeToParcel emits.
            mutableListOf<OCRProduct>().apply {
                (0 until parcel.readInt()).forEach { _ ->
                    this@apply.add(OCRProduct.CREATOR.createFromParcel(parcel))
                }
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes first so the reader knows how many products to pull. An empty list
            // writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OCRShipment(status=$status, products=$products)"
    }

    companion object CREATOR : Parcelable.Creator<OcrShipment> {
        override fun createFromParcel(parcel: Parcel): OcrShipment {
            return OcrShipment(parcel)
        }

        override fun newArray(size: Int): Array<OcrShipment?> {
            return arrayOfNulls(size)
        }
    }
}
