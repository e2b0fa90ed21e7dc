/*
 * Carries a page of FeedBonus entries and its Metadata through a Parcel. Items come first, as a
 * presence flag, a count and each bonus, and the metadata follows. createFromParcel reads in that
 * same order, and items exposes the list without its null case.
 */
package com.tornedex.btfe.network.response.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.network.response.Metadata
import com.google.gson.annotations.SerializedName

data class OffersFeedResponse(
        // For GSON deserialization.
        @SerializedName("items")
        private val _items: List<FeedBonus>?,
        @SerializedName("metadata")
        val metadata: Metadata
) : Parcelable {
    /**
     * Maps a null _items to an empty list and returns a new list on each call.
     */
    val items: List<FeedBonus>
        get() = _items.orEmpty().toList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With three bonuses the parcel holds 1, 3, the three bonuses, then the metadata. Without
        // a list it holds 0, then the metadata.
        _items?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { dest.writeParcelable(it, flags) }
        } ?: dest.writeInt(0)
        metadata.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OffersFeedResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OffersFeedResponse {
            // The flag decides between null and a list whose length comes from the count that
            // follows it.
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<FeedBonus?>().apply {
                    val itemsSize = parcel.readInt()
                    (0 until itemsSize).forEach {
                        val item = parcel.readParcelable<FeedBonus>(OffersFeedResponse::class.java.classLoader)
                        add(item)
                    }
                }
            }
            return OffersFeedResponse(
                    _items = items as List<FeedBonus>?,
                    metadata = Metadata.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OffersFeedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
