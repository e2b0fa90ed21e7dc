/*
 * A Parcelable pair of floats.
 */
package com.tornedex.btfe.ui.confetti

import android.os.Parcel
import android.os.Parcelable

data class RangeFloat(val start: Float, val end: Float) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order, start then end, must match the read order in createFromParcel, and Kotlin
     * evaluates arguments left to right.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(start)
        out.writeFloat(end)
    }

    class RangeFloatCreator : Parcelable.Creator<RangeFloat> {
        override fun createFromParcel(parcel: Parcel) = RangeFloat(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<RangeFloat?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeFloat> = RangeFloatCreator()
    }

}
