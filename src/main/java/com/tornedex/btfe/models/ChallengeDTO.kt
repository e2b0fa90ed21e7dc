/*
 * Holds a challenge payload and its type, and writes both into an Android Parcel. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them: the payload
 * first, then the type's enum name.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChallengeDTO(
    @SerializedName("payload") val payload: ProgressiveChallenge,
    @SerializedName("type") val type: ChallengeType
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        ProgressiveChallenge.CREATOR.createFromParcel(parcel),
        ChallengeType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        payload.writeToParcel(out, flags)
        out.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeDTO> {
            override fun createFromParcel(parcel: Parcel): ChallengeDTO {
                return ChallengeDTO(parcel)
            }

            override fun newArray(size: Int): Array<ChallengeDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
