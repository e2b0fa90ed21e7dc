/*
 * Holds a retailer's id, its optional name and logo, and its count of active bonus offers. Gson
 * fills the fields from the JSON keys in @SerializedName, and the class is passed between Android
 * components as a Parcelable. writeToParcel and RetailerCreator use the same field order, and
 * equals and hashCode cover all four fields.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Retailer2(@SerializedName("id") val id: String,
                @SerializedName("name") val name: String?,
                @SerializedName("logo") val logo: String?,
                @SerializedName("activeBonusOfferCount")
                val activeBonusOfferCount: Int): Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Retailer2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (logo != other.logo) return false
        if (activeBonusOfferCount != other.activeBonusOfferCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null name or logo contributes 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + activeBonusOfferCount.hashCode()
        return result
    }

    override fun toString(): String {
        return ("Retailer(id=$id, name=$name, logoUrl=$logo, " +
                "activeBonusOfferCount=$activeBonusOfferCount)")
    }

    /**
     * Writes id, name, logo, then the count. RetailerCreator reads in the same order and forces
     * only id to be non-null, so name and logo may round-trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(logo)
        dest.writeInt(activeBonusOfferCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Retailer2> = RetailerCreator()

        class RetailerCreator: Parcelable.Creator<Retailer2> {
            override fun createFromParcel(source: Parcel) =
                    Retailer2(source.readString()!!,
                            source.readString(),
                            source.readString(),
                            source.readInt())

            override fun newArray(size: Int): Array<Retailer2?> = arrayOfNulls(size)

        }
    }
}

/** The name AnalyticsService gives Retailer2. */
typealias RetailerInfo = Retailer2
