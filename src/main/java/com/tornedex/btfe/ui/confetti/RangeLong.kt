/*
 * A Parcelable pair of longs.
 */
package com.tornedex.btfe.ui.confetti

import android.os.Parcel
import android.os.Parcelable

data class RangeLong(val start: Long, val end: Long) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order, start then end, must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(start)
        out.writeLong(end)
    }

    class RangeLongCreator : Parcelable.Creator<RangeLong> {
        override fun createFromParcel(parcel: Parcel) = RangeLong(parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<RangeLong?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeLong> = RangeLongCreator()
    }

}
