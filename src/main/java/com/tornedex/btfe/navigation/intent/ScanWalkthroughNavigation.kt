/*
 * Builds the explicit intent for the scan walkthrough activity and defines its one-field argument
 * type. The session id is wrapped in ScanWalkthroughArguments and stored under a single extra key,
 * written and read back as one string.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

object ScanWalkthroughNavigation {

    fun createWalkthroughIntent(scanSessionId: String) =
        Intent().apply {
            setClassName(
                "com.tornedex.btfe",
                "com.tornedex.btfe.scan.ui.activity.ScanWalkthroughActivity"
            )
            // The id is the same value ScanLaunchArguments carries, but the type and key differ,
            // so the two activities' extras are not interchangeable.
            putExtra("scan_walkthrough_key_args", ScanWalkthroughArguments(scanSessionId))
        }

    data class ScanWalkthroughArguments(val scanSessionId: String) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeString(scanSessionId)
        }

        class ScanWalkthroughArgumentsCreator : Parcelable.Creator<ScanWalkthroughArguments> {
            override fun createFromParcel(parcel: Parcel): ScanWalkthroughArguments =
                ScanWalkthroughArguments(parcel.readString()!!)

            override fun newArray(size: Int): Array<ScanWalkthroughArguments?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScanWalkthroughArguments> = ScanWalkthroughArgumentsCreator()
        }
    }
}
