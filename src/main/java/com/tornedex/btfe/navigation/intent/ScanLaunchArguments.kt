/*
 * Wraps a scan session id as a Parcelable so it can travel in an intent extra, written as a single
 * string.
 */
package com.tornedex.btfe.navigation.intent

import android.os.Parcel
import android.os.Parcelable

data class ScanLaunchArguments(val scanSessionId: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(scanSessionId)

    class ScanLaunchArgumentsCreator : Parcelable.Creator<ScanLaunchArguments> {
        // The id must come back non-null; a null string read here throws.
        override fun createFromParcel(parcel: Parcel): ScanLaunchArguments =
            ScanLaunchArguments(parcel.readString()!!)

        override fun newArray(size: Int): Array<ScanLaunchArguments?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanLaunchArguments> = ScanLaunchArgumentsCreator()
    }
}
