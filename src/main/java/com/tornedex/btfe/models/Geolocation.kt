/*
 * Holds a latitude/longitude pair read from the JSON keys "lat" and "lon", and parcels it as two
 * raw doubles.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Geolocation(
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lon") val longitude: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Latitude goes first and longitude second, and GeolocationCreator reads them back in that
        // same order; swapping either side would silently transpose the coordinates.
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    class GeolocationCreator : Parcelable.Creator<Geolocation> {
        override fun createFromParcel(parcel: Parcel): Geolocation {
            return Geolocation(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Geolocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Geolocation> = GeolocationCreator()
    }
}
