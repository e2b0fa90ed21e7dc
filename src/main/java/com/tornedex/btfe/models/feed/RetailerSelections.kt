/*
 * Carries the visible and hidden Retailer2 lists, read from JSON by the Gson field names below and
 * passed between Android components as a Parcelable. writeToParcel writes each list as a count
 * followed by each retailer's own parcel data, visible list first. RetailerSelectionsCreator reads
 * them back in that same order, so the two sides must change together.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.Retailer2
import com.google.gson.annotations.SerializedName

/**
 * Retailers shown and hidden in the feed.
 */
data class RetailerSelections(
    @SerializedName("retailersVisible")
    val visibleRetailers: List<Retailer2>,
    @SerializedName("retailersHidden")
    val hiddenRetailers: List<Retailer2>
) : Parcelable {
    class RetailerSelectionsCreator : Parcelable.Creator<RetailerSelections> {
        override fun createFromParcel(parcel: Parcel): RetailerSelections = RetailerSelections(
            mutableListOf<Retailer2>().also { list ->
                repeat(parcel.readInt()) { list.add(Retailer2.CREATOR.createFromParcel(parcel)) }
            },
            mutableListOf<Retailer2>().also { list ->
                repeat(parcel.readInt()) { list.add(Retailer2.CREATOR.createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int): Array<out RetailerSelections?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find when it rebuilds
         * the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RetailerSelections> = RetailerSelectionsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // An empty list writes a count of 0, so the reader's repeat runs zero times and
            // returns an empty list.
            writeInt(visibleRetailers.size)
            visibleRetailers.forEach { it.writeToParcel(dest, flags) }
            writeInt(hiddenRetailers.size)
            hiddenRetailers.forEach { it.writeToParcel(dest, flags) }
        }
    }
}

/** The name the feed settings screen gives Retailer2. */
typealias Retailer = Retailer2
