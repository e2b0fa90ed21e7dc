/*
 * Lists the walkthrough steps as a Parcelable enum: each constant is written to a parcel as its
 * name and read back with valueOf, so renaming a constant breaks values parcelled under the old
 * name.
 */
package com.tornedex.btfe.scan.processor

import android.os.Parcel
import android.os.Parcelable

enum class WalkthroughStep : Parcelable {
  STEP_ONE,
  STEP_TWO,
  STEP_TWO_SNAP,
  STEP_THREE,
  STEP_THREE_SNAP,
  STEP_FOUR;

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WalkthroughStep> {
    override fun createFromParcel(parcel: Parcel) =
        valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<WalkthroughStep>(size)
  }
}
