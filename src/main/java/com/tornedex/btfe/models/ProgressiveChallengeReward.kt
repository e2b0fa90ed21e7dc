/*
 * Describes one reward in a progressive challenge, reached at progressThreshold and shown with
 * dark and light images, a title and an optional description. It is parceled as five values in a
 * fixed order with no null flags. writeString and readString carry null on their own, which is why
 * only description is read without !!.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressiveChallengeReward(
    @SerializedName("progressThreshold")
    val progressThreshold: Double,
    @SerializedName("imageDark")
    val imageDark: String,
    @SerializedName("imageLight")
    val imageLight: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String {
        // Prints under the label ProgressiveChallengeRewardDTO and lists all five fields.
        return "ProgressiveChallengeRewardDTO(progressThreshold=$progressThreshold, imageDark=$imageDark" +
            ", imageLight=$imageLight, title=$title, description=$description)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ProgressiveChallenge embeds these writes in its own parcel, so a change to this order or
        // field count shifts every later read there too.
        parcel.writeDouble(progressThreshold)
        parcel.writeString(imageDark)
        parcel.writeString(imageLight)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressiveChallengeReward> = object : Parcelable.Creator<ProgressiveChallengeReward> {
            override fun createFromParcel(parcel: Parcel): ProgressiveChallengeReward {
                // Reads in the same order writeToParcel writes, starting with the double
                // threshold.
                return ProgressiveChallengeReward(
                    progressThreshold = parcel.readDouble(),
                    imageDark = parcel.readString()!!,
                    imageLight = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProgressiveChallengeReward?> {
                return arrayOfNulls(size)
            }
        }
    }
}
