/*
 * Carries a page of FeaturedFeedItem entries plus its Metadata across parcel boundaries.
 * writeToParcel emits a presence flag, the item count and each item, then the metadata.
 * createFromParcel reads those fields in the same order, so the two methods must change together.
 */
package com.tornedex.btfe.network.response.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.feed.FeaturedFeedItem
import com.tornedex.btfe.network.response.Metadata
import com.google.gson.annotations.SerializedName

data class FeaturedFeedResponse(
        // For GSON deserialization.
        @SerializedName("items")
        private val _items: List<FeaturedFeedItem>?,
        @SerializedName("metadata")
        val metadata: Metadata
) : Parcelable {
    val items: List<FeaturedFeedItem>
        get() = _items.orEmpty().toList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        _items?.let {
            // The 1/0 flag keeps null apart from an empty list. Null writes only 0, while two
            // items write 1, 2, then both items, before the metadata.
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { dest.writeParcelable(it, flags) }
        } ?: dest.writeInt(0)
        metadata.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FeaturedFeedResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FeaturedFeedResponse {
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<FeaturedFeedItem?>().apply {
                    val itemsSize = parcel.readInt()
                    (0 until itemsSize).forEach {
                        // Each item is read with this class's class loader.
                        val item = parcel.readParcelable<FeaturedFeedItem>(FeaturedFeedResponse::class.java.classLoader)
                        add(item)
                    }
                }
            }
            return FeaturedFeedResponse(
                    _items = items as List<FeaturedFeedItem>?,
                    metadata = Metadata.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FeaturedFeedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
