/*
 * Holds an offer's display fields and converts them to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the parcel constructor reads them back in that same
 * order, so the two must change together. The products list is written as a presence flag, then a
 * count, then each item. CREATOR hands incoming parcels to that constructor.
 */
package com.tornedex.btfe.home.model

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.feed.Action
import com.tornedex.btfe.service.analytics.FeedItemCallToAction

data class OfferDetails(
    val id: String,
    val title: String,
    val detail: String?,
    val longDescription: String?,
    val imageURL: String?,
    val retailerIconUrl: String?,
    val retailerName: String?,
    val finePrint: String?,
    val products: List<Parcelable?>?,
    val callToAction: Action?,
    val isPersonalized: Boolean,
    val callToActionAnalyticData: FeedItemCallToAction
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; id, title and
     * callToActionAnalyticData are asserted non-null, so a parcel holding null in any of those
     * throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // A flag of 0 means products was null; otherwise a count follows, for example flag
                // 1, count 2, then two parcelables.
                if (it == 0) null
                else {
                    val productCount = parcel.readInt()
                    (0 until productCount).map { parcel.readParcelable<Parcelable>(OfferDetails::class.java.classLoader) }
                }
            },
            parcel.readParcelable(OfferDetails::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readParcelable(OfferDetails::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(detail)
        parcel.writeString(longDescription)
        parcel.writeString(imageURL)
        parcel.writeString(retailerIconUrl)
        parcel.writeString(retailerName)
        parcel.writeString(finePrint)
        // The flag keeps a null list apart from an empty one: an empty list writes 1 then count 0
        // and reads back as an empty list, not null.
        products?.let {
            parcel.writeInt(1) // true
            parcel.writeInt(it.size)
            it.forEach { product -> parcel.writeParcelable(product, flags) }
        } ?: parcel.writeInt(0) // false
        parcel.writeParcelable(callToAction, flags)
        // The boolean travels as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (isPersonalized) 1 else 0)
        parcel.writeParcelable(callToActionAnalyticData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferDetails> {
        override fun createFromParcel(parcel: Parcel): OfferDetails {
            return OfferDetails(parcel)
        }

        override fun newArray(size: Int): Array<OfferDetails?> {
            return arrayOfNulls(size)
        }
    }
}
