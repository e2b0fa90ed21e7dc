/*
 * Models a challenge that a user joins and then advances from currentProgress toward
 * maximumProgress, with rewards tied to progress thresholds. Gson fills it from JSON using the
 * SerializedName keys. For passing it through a Parcel, writeToParcel writes each field in a fixed
 * order and CREATOR.createFromParcel reads them back in that same order, so adding, removing or
 * reordering a field means changing both. Dates go through Java serialization. Each reward is
 * written and read inline through ProgressiveChallengeReward's own writeToParcel and CREATOR, so
 * that class's field order also shapes this parcel layout.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class ProgressiveChallenge(
    @SerializedName("id")
    val id: Int,
    @SerializedName("startDate")
    val startDate: ZonedDateTime?,
    @SerializedName("endDate")
    val endDate: ZonedDateTime?,
    @SerializedName("joinTitle")
    val joinTitle: String,
    @SerializedName("joinDescription")
    val joinDescription: String?,
    @SerializedName("joinImageDark")
    val joinImageDark: String?,
    @SerializedName("joinImageLight")
    val joinImageLight: String?,
    @SerializedName("joinCallToAction")
    val joinCallToAction: String,
    @SerializedName("joined")
    val joined: ZonedDateTime?,
    @SerializedName("title")
    val title: String,
    @SerializedName("shortDescription")
    val shortDescription: String?,
    @SerializedName("statusMessage")
    val statusMessage: String?,
    @SerializedName("longDescription")
    val longDescription: String?,
    @SerializedName("imageDark")
    val imageDark: String?,
    @SerializedName("imageLight")
    val imageLight: String?,
    @SerializedName("disclaimer")
    val disclaimer: String?,
    @SerializedName("currentProgress")
    val currentProgress: Double,
    @SerializedName("progressMessage")
    val progressMessage: String?,
    @SerializedName("maximumProgress")
    val maximumProgress: Double,
    @SerializedName("unitName")
    val unitName: String?,
    @SerializedName("rewards")
    val rewards: List<ProgressiveChallengeReward>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Replaces the data-class toString and lists every field under the label
     * ProgressiveChallengeDTO, not the class name; a new property must be added here by hand.
     */
    override fun toString(): String {
        return "ProgressiveChallengeDTO(id=$id, startDate=$startDate, endDate=$endDate, joinTitle=$joinTitle" +
            ", joinDescription=$joinDescription, joinImageDark=$joinImageDark, joinImageLight=$joinImageLight" +
            ", joinCallToAction=$joinCallToAction, joined=$joined, title=$title, shortDescription=$shortDescription" +
            ", statusMessage=$statusMessage, longDescription=$longDescription, imageDark=$imageDark" +
            ", imageLight=$imageLight, disclaimer=$disclaimer, currentProgress=$currentProgress" +
            ", progressMessage=$progressMessage, maximumProgress=$maximumProgress, unitName=$unitName" +
            ", rewards=$rewards)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // ZonedDateTime is Serializable, so the nullable dates go through writeSerializable, which
        // also accepts null and reads it back as null.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeString(joinTitle)
        parcel.writeString(joinDescription)
        parcel.writeString(joinImageDark)
        parcel.writeString(joinImageLight)
        parcel.writeString(joinCallToAction)
        parcel.writeSerializable(joined)
        parcel.writeString(title)
        parcel.writeString(shortDescription)
        parcel.writeString(statusMessage)
        parcel.writeString(longDescription)
        parcel.writeString(imageDark)
        parcel.writeString(imageLight)
        parcel.writeString(disclaimer)
        // The two doubles sit between strings in the layout, so their position has to match the
        // readDouble calls in createFromParcel exactly.
        parcel.writeDouble(currentProgress)
        parcel.writeString(progressMessage)
        parcel.writeDouble(maximumProgress)
        parcel.writeString(unitName)
        // Null flag, then the size and each reward
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many rewards follow. An empty list writes 1 then 0,
            // while a null list writes only 0, so the two cases stay distinct after a round trip.
            parcel.writeInt(rewards.size)
            for (reward in rewards) {
                // Each reward writes its fields directly into this parcel, with no class name or
                // flag of its own, so the reader must call ProgressiveChallengeReward.CREATOR
                // itself.
                reward.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressiveChallenge> = object : Parcelable.Creator<ProgressiveChallenge> {
            override fun createFromParcel(parcel: Parcel): ProgressiveChallenge {
                return ProgressiveChallenge(
                    id = parcel.readInt(),
                    startDate = parcel.readSerializable() as ZonedDateTime?,
                    endDate = parcel.readSerializable() as ZonedDateTime?,
                    joinTitle = parcel.readString()!!,
                    joinDescription = parcel.readString(),
                    joinImageDark = parcel.readString(),
                    joinImageLight = parcel.readString(),
                    joinCallToAction = parcel.readString()!!,
                    joined = parcel.readSerializable() as ZonedDateTime?,
                    title = parcel.readString()!!,
                    shortDescription = parcel.readString(),
                    statusMessage = parcel.readString(),
                    longDescription = parcel.readString(),
                    imageDark = parcel.readString(),
                    imageLight = parcel.readString(),
                    disclaimer = parcel.readString(),
                    currentProgress = parcel.readDouble(),
                    progressMessage = parcel.readString(),
                    maximumProgress = parcel.readDouble(),
                    unitName = parcel.readString(),
                    rewards = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The list is presized to the count read just before.
                        val list = ArrayList<ProgressiveChallengeReward>(size)
                        var index = 0
                        // Reads exactly size rewards. For size 2 it runs twice and leaves the
                        // parcel just past the second reward's fields; for size 0 it never runs
                        // and yields an empty list.
                        while (index != size) {
                            list.add(ProgressiveChallengeReward.CREATOR.createFromParcel(parcel))
                            index++
                        }
                        list
                    }
                )
            }

            // Gives the Parcelable framework a typed array of nulls to fill.
            override fun newArray(size: Int): Array<ProgressiveChallenge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
