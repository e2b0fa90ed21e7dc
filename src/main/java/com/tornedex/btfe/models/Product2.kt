/*
 * Holds one product from JSON and passes it between Android components as a Parcel of five
 * strings, written and read in one fixed order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Product2(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("representativeUPC") val representativeUPC: String,
    @SerializedName("image") val image: String?,
    @SerializedName("longDescription") val longDescription: String?
): Parcelable {

    override fun toString(): String {
        return "Product(id=$id, name=$name, representativeUPC=$representativeUPC, imageURL=$image, description=$longDescription)"
    }

    // Parcelable implementation
    companion object {
        /**
         * Android finds this static field by name when it rebuilds a Product2 from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<Product2> = ProductCreator()

        /** The parcel flags [describeContents] gives: no special contents. */
        const val FLAGS_NONE = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    class ProductCreator : Parcelable.Creator<Product2> {
        override fun createFromParcel(source: Parcel): Product2 {
            // Kotlin evaluates the arguments left to right, matching the write order; the first
            // three must be non-null, while image and longDescription may come back null.
            return Product2(source.readString()!!, source.readString()!!, source.readString()!!, source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<Product2?> = arrayOfNulls(size)

    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(name)
            writeString(representativeUPC)
            // writeString accepts null, so a missing image or description round-trips as null
            // without a separate flag.
            writeString(image)
            writeString(longDescription)
        }
    }
}

/** The name the product screens give Product2. */
typealias Product = Product2
