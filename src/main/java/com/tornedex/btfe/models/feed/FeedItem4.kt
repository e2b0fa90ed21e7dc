/*
 * Models a marketing feed message that Gson fills from JSON through the @SerializedName keys and
 * that Android passes between components as a Parcelable. FeedMessage writes its eight values to a
 * Parcel in constructor order, and its CREATOR reads them back in that same order, so the two must
 * change together. The optional action is preceded by an int flag, 0 when absent and 1 when
 * present. The 0 comes from the outer companion and the 1 from FeedMessage's own companion.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class MarketingFeedItem(): Parcelable {
    abstract val id: String
    /** The feed message id that the analytics and the lists report: the item's id. */
    val messageId: String get() = id
    abstract val action: Action?

    class FeedMessage(
        @SerializedName("id") override val id: String,
        @SerializedName("image") val imageUrl: String,
        @SerializedName("title") val title: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("longDescription") val longDescription: String?,
        @SerializedName("banner") val banner: String?,
        @SerializedName("finePrint") val finePrint: String?,
        @SerializedName("action") override val action: Action?
    ): MarketingFeedItem() {

        // Strings are written first, the nullable ones included, because writeString and
        // readString carry null themselves; only the action needs a presence flag.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(imageUrl)
            parcel.writeString(title)
            parcel.writeString(detail)
            parcel.writeString(longDescription)
            parcel.writeString(banner)
            parcel.writeString(finePrint)
            // An absent action writes only 0. A present one writes 1 followed by the action's own
            // data, which Action.CREATOR must read back exactly.
            if (action == null) {
                parcel.writeInt(DEFAULT_VALUE)
            } else {
                parcel.writeInt(DEFAULT_VALUE2)
                action.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return DEFAULT_VALUE
        }

        // Compares all eight constructor values; hashCode mixes the same values with the
        // multiply-by-31 step and 0 for nulls.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedMessage) return false

            if (id != other.id) return false
            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (banner != other.banner) return false
            if (finePrint != other.finePrint) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + (banner?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeedMessage(id=$id, imageUrl=$imageUrl, title=$title, detail=$detail, longDescription=$longDescription, banner=$banner, finePrint=$finePrint, action=$action)"
        }

        companion object {
            // Flag written before a present nullable value
            private const val DEFAULT_VALUE2 = 1

            @JvmField
            val CREATOR: Parcelable.Creator<FeedMessage> = object : Parcelable.Creator<FeedMessage> {
                // The first four reads use !! because id, imageUrl, title and detail are non-null
                // parameters; a null read at any of them throws a NullPointerException.
                override fun createFromParcel(parcel: Parcel) = FeedMessage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { readInt ->
                        if (readInt == DEFAULT_VALUE) null else Action.CREATOR.createFromParcel(parcel)
                    }
                )
                override fun newArray(size: Int) = arrayOfNulls<FeedMessage>(size)
            }
        }
    }

    companion object {
        /**
         * Flag for an absent action, shared with FeedMessage's writer, reader and
         * describeContents.
         */
        private const val DEFAULT_VALUE = 0
    }
}

/** The name NetworkModule and FeaturedFeedItemWrapper give this type. */
typealias FeedItem4 = MarketingFeedItem
