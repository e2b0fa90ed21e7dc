package com.tornedex.btfe.home.ui.activity

import android.os.Parcel
import android.os.Parcelable
import java.net.URI

data class OfferDetailsActivityResult(
    /**
     * URI to send deeplink upstream,
     * it is not necessarily pointing to Offer
     */
    val destination: URI,
    /**
     * Explicit indication if upstream needs to take care of re-navigating to product feed
     */
    val shouldNavigateToProducts: Boolean,
    /**
     * Explicit indication if upstream needs to take care of re-navigating to scan view
     */
    val shouldNavigateToScan: Boolean,
    /**
     * If available -> product category ID related with the offer
     */
    val productCategoryId: String?
) : Parcelable {

    /**
     * Holds no file descriptors, so the flags are 0.
     */
    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Field order here must match the reads in createFromParcel.
        out.writeSerializable(destination)
        // Booleans are written as 1 or 0 and read back as != 0.
        out.writeInt(if (shouldNavigateToProducts) 1 else 0)
        out.writeInt(if (shouldNavigateToScan) 1 else 0)
        // A null category id is written and read back as null.
        out.writeString(productCategoryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsActivityResult> = object :
            Parcelable.Creator<OfferDetailsActivityResult> {

            override fun createFromParcel(parcel: Parcel) =
                OfferDetailsActivityResult(
                    parcel.readSerializable() as URI,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<OfferDetailsActivityResult?> =
                arrayOfNulls(size)
        }
    }
}
