/*
 * Carries a page of MarketingFeedItem entries and its Metadata through a Parcel. The item list
 * goes first, as a presence flag, a count and each item, and the metadata follows. Reading mirrors
 * that order exactly, so changing one side means changing the other.
 */
package com.tornedex.btfe.network.response.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.network.response.Metadata
import com.google.gson.annotations.SerializedName

data class MarketingFeedResponse(
        // For GSON deserialization.
        @SerializedName("items")
        private val _items: List<MarketingFeedItem>?,
        @SerializedName("metadata")
        val metadata: Metadata
) : Parcelable {
    /**
     * A null _items reads as an empty list, and toList returns a new list on each access.
     */
    val items: List<MarketingFeedItem>
        get() = _items.orEmpty().toList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        _items?.let {
            // Writing 1 marks a present list, even an empty one. That case writes 1, 0 and no
            // items, whereas a null list writes a lone 0.
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { dest.writeParcelable(it, flags) }
        } ?: dest.writeInt(0)
        metadata.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MarketingFeedResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MarketingFeedResponse {
            // A 0 flag restores _items as null. Otherwise the count read next sets how many items
            // readParcelable pulls, using this class's loader.
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<MarketingFeedItem?>().apply {
                    val itemsSize = parcel.readInt()
                    (0 until itemsSize).forEach {
                        val item = parcel.readParcelable<MarketingFeedItem>(MarketingFeedResponse::class.java.classLoader)
                        add(item)
                    }
                }
            }
            return MarketingFeedResponse(
                    _items = items as List<MarketingFeedItem>?,
                    metadata = Metadata.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MarketingFeedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
