/*
 * Carries the monthly challenge and the initial-announcement flag to the announcement bottom sheet
 * as one Parcelable. It does the parcel work by hand, and the creator reads fields back in the
 * same order that writeToParcel writes them.
 */
package com.tornedex.btfe.home.ui.fragment

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.ProgressiveChallenge

/**
 * Arguments for [ChallengeAnnouncementDialogFragment].
 */
data class ChallengeAnnouncementBottomSheetArguments(
    val monthlyChallenge: ProgressiveChallenge,
    val isInitialAnnouncement: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeAnnouncementBottomSheetArguments> = ArgumentsCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The write order, challenge first and then the flag, must match the read order in
        // createFromParcel.
        out.writeParcelable(monthlyChallenge, flags)
        // The Boolean travels as an int, 1 for true and 0 for false.
        out.writeInt(if (isInitialAnnouncement) 1 else 0)
    }

    class ArgumentsCreator : Parcelable.Creator<ChallengeAnnouncementBottomSheetArguments> {
        /**
         * Any nonzero int reads back as true. The `!!` throws if the parcel holds no challenge.
         */
        override fun createFromParcel(parcel: Parcel) =
            ChallengeAnnouncementBottomSheetArguments(
                monthlyChallenge = parcel.readParcelable<ProgressiveChallenge>(ChallengeAnnouncementBottomSheetArguments::class.java.classLoader)!!,
                isInitialAnnouncement = parcel.readInt() != 0,
            )

        override fun newArray(size: Int) = arrayOfNulls<ChallengeAnnouncementBottomSheetArguments>(size)
    }
}
