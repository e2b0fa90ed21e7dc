/*
 * Holds a zip string, an int range and two RetailerSelections, nearby and online, with equality
 * and hashing over all four. It carries them through a Parcel in the fixed order zip, range,
 * nearby, online, and createFromParcel reads them back in that same order.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FeedSettings(
    @SerializedName("zip") val zip: String,
    @SerializedName("range") val range: Int,
    @SerializedName("nearby") val nearby: RetailerSelections,
    @SerializedName("online") val online: RetailerSelections
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedSettings) return false

        if (zip != other.zip) return false
        if (range != other.range) return false
        if (nearby != other.nearby) return false
        if (online != other.online) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zip.hashCode()
        result = 31 * result + range
        result = 31 * result + nearby.hashCode()
        result = 31 * result + online.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedSettings(zip=$zip, range=$range, nearby=$nearby, online=$online)"
    }

    /**
     * Joins the hidden and visible retailers of both selections into one collection and returns
     * true if it has at least one entry. For example, a single hidden nearby retailer and nothing
     * else is enough.
     */
    fun hasItems(): Boolean {
        val nearbyList = nearby.hiddenRetailers + nearby.visibleRetailers
        val onlineList = online.hiddenRetailers + online.visibleRetailers

        return !(nearbyList + onlineList).isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nested selections write themselves straight into the same Parcel with no presence flag,
     * since both are non-null, and the reader relies on nearby coming before online.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(zip)
            writeInt(range)
            nearby.writeToParcel(dest, flags)
            online.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedSettings> = object : Parcelable.Creator<FeedSettings> {
            override fun createFromParcel(source: Parcel): FeedSettings {
                return FeedSettings(
                    source.readString()!!,
                    source.readInt(),
                    RetailerSelections.CREATOR.createFromParcel(source),
                    RetailerSelections.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<FeedSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
