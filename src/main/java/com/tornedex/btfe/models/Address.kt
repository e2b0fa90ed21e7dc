/*
 * Holds a postal address with its geolocation, filled from JSON by Gson through the serialized
 * names, and copies it to and from an Android Parcel. writeToParcel writes the four strings and
 * then hands the same parcel to the nested geolocation. AddressCreator reads them back in that
 * exact order, so adding or moving a field means changing both sides together.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("street") val street: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("geolocation") val geolocation: Geolocation
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(street)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        // Geolocation writes into the same parcel straight after zip, with no marker, so the
        // reader must call Geolocation.CREATOR at exactly this point.
        geolocation.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }

    // Implement the Creator interface
    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcelIn: Parcel): Address {
            // Each !! turns a null string read from the parcel into a NullPointerException here.
            return Address(
                street = parcelIn.readString()!!,
                city = parcelIn.readString()!!,
                state = parcelIn.readString()!!,
                zip = parcelIn.readString()!!,
                geolocation = Geolocation.CREATOR.createFromParcel(parcelIn)
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}

/** The name some callers give Address (the same five fields). */
typealias Address2 = Address
