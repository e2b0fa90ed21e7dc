/*
 * Parcelable arguments for the notification permission sheet, written and read by hand. Only the
 * location enum's name is stored.
 */
package com.tornedex.btfe.ui.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationPermissionBottomSheetArguments(
    val location: NotificationLocation
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(location.name)
    companion object {
        // @JvmField exposes CREATOR as a static field, which Android needs to rebuild the object.
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPermissionBottomSheetArguments> =
            object : Parcelable.Creator<NotificationPermissionBottomSheetArguments> {
                // readString()!! throws if the string is null, and valueOf throws
                // IllegalArgumentException for an unknown name.
                override fun createFromParcel(parcel: Parcel) =
                    NotificationPermissionBottomSheetArguments(
                        location = NotificationLocation.valueOf(parcel.readString()!!)
                    )
                override fun newArray(size: Int) = arrayOfNulls<NotificationPermissionBottomSheetArguments?>(size)
            }
    }
}
