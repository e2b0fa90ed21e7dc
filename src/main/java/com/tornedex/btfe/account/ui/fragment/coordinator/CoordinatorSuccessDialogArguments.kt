/*
 * Carries the school name to the coordinator success dialog as a Parcelable, with equality and
 * hash based only on that name.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Parcel
import android.os.Parcelable

class CoordinatorSuccessDialogArguments(val coordinatorSchoolName: String) : Parcelable {
    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoordinatorSuccessDialogArguments) return false

        if (coordinatorSchoolName != other.coordinatorSchoolName) return false

        return true
    }

    override fun hashCode() = coordinatorSchoolName.hashCode()

    override fun toString() =
            "CoordinatorSuccessDialogFragmentArguments(coordinatorSchoolName=" + coordinatorSchoolName + ")"

    /**
     * Writes a single string. createFromParcel reads it back, so the two must stay in the same
     * field order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(coordinatorSchoolName)
    }

    class ArgumentsCreator: Parcelable.Creator<CoordinatorSuccessDialogArguments> {
        override
        /**
         * writeToParcel writes the non-null coordinatorSchoolName, so the read value is expected
         * to be non-null here.
         */
        fun createFromParcel(parcel: Parcel) = CoordinatorSuccessDialogArguments(parcel.readString()!!)
        override
        fun newArray(size: Int) = arrayOfNulls<CoordinatorSuccessDialogArguments?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CoordinatorSuccessDialogArguments> = ArgumentsCreator()
    }
}
