/*
 * Holds one optional featured feed item, read by Gson from the JSON key "featureFeedItem", and
 * lets it travel in a Parcel. writeToParcel passes the item to writeParcelable, which records the
 * item's concrete class name before its fields. createFromParcel calls readParcelable, which uses
 * that name to find the subtype's CREATOR, so the wrapper never needs to know which
 * FeaturedFeedItem variant it holds.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FeaturedFeedItemWrapper(
        @SerializedName("featureFeedItem")
        private val featuredItem: FeedItem2?
) : Parcelable {

    fun getFeaturedItem(): FeedItem2? {
        return featuredItem
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FeaturedFeedItemWrapper(featuredFeedItemResponse=$featuredItem)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeaturedFeedItemWrapper

        if (featuredItem != other.featuredItem) return false

        return true
    }

    override fun hashCode(): Int {
        return featuredItem?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null item is written as a null marker, and readParcelable in createFromParcel turns it
        // back into null.
        dest.writeParcelable(featuredItem, flags)
    }

    class FeaturedFeedItemWrapperCreator : Parcelable.Creator<FeaturedFeedItemWrapper> {
        override fun createFromParcel(parcel: Parcel): FeaturedFeedItemWrapper {
            return FeaturedFeedItemWrapper(
                    featuredItem = parcel.readParcelable(FeaturedFeedItemWrapper::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FeaturedFeedItemWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedFeedItemWrapper> = FeaturedFeedItemWrapperCreator()
    }
}
