/*
 * Describes a promotion card, with its texts, light and dark image URLs, an optional logged-in
 * link, referral settings and an optional school, filled from JSON by Gson and carried through
 * Parcels. writeToParcel and PromotionCreator must handle the same twelve values in the same
 * order. Nullable strings go straight through writeString, booleans are stored as ints, and the
 * school comes after a presence flag and is written by its own writeToParcel. GatePromotion is a
 * second name for the same type.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Promotion2(
    @SerializedName("cardActionTitle") val cardActionTitle: String,
    @SerializedName("cardBody") val cardBody: String,
    @SerializedName("cardDarkImage") val cardDarkImageUrl: String,
    @SerializedName("cardFinePrint") val cardFinePrint: String?,
    @SerializedName("cardLightImage") val cardLightImageUrl: String,
    @SerializedName("cardTitle") val cardTitle: String,
    @SerializedName("followLoggedInURLAfterShowingGate") val followLoggedInURLAfterShowingGate: Boolean,
    @SerializedName("loggedInURL") val loggedInURL: String?,
    @SerializedName("referralRequired") val referralRequired: Boolean,
    @SerializedName("promotionName") val promotionName: String,
    @SerializedName("referralCode") val referralCode: String?,
    @SerializedName("school") val school: ResourceItem.School?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The output begins with "Promotion(" and labels referralRequired as isReferralRequired, so
     * any text matching on this output must use these labels rather than the class and property
     * names.
     */
    override fun toString(): String {
        return "Promotion(cardActionTitle=$cardActionTitle, cardBody=$cardBody, cardDarkImageUrl=$cardDarkImageUrl, " +
                "cardFinePrint=$cardFinePrint, cardLightImageUrl=$cardLightImageUrl, cardTitle=$cardTitle, " +
                "followLoggedInURLAfterShowingGate=$followLoggedInURLAfterShowingGate, loggedInURL=$loggedInURL, " +
                "isReferralRequired=$referralRequired, promotionName=$promotionName, referralCode=$referralCode, " +
                "school=$school)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardActionTitle)
        out.writeString(cardBody)
        out.writeString(cardDarkImageUrl)
        out.writeString(cardFinePrint)
        out.writeString(cardLightImageUrl)
        out.writeString(cardTitle)
        // Booleans are stored as 1 or 0, and the creator treats any non-zero int as true.
        out.writeInt(if (followLoggedInURLAfterShowingGate) 1 else 0)
        out.writeString(loggedInURL)
        out.writeInt(if (referralRequired) 1 else 0)
        out.writeString(promotionName)
        out.writeString(referralCode)

        // When school is present, its own fields follow directly in this parcel with no length
        // marker, so School's writer and School.CREATOR must stay in step for the reader to land
        // correctly.
        if (school == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            school.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Promotion2> = PromotionCreator()
    }

    class PromotionCreator : Parcelable.Creator<Promotion2> {
        override fun createFromParcel(parcel: Parcel): Promotion2 {
            // Values typed non-null are read with !!, so a parcel that holds null in any of these
            // slots throws NullPointerException instead of building a Promotion2.
            val cardActionTitle = parcel.readString()!!
            val cardBody = parcel.readString()!!
            val cardDarkImageUrl = parcel.readString()!!
            val cardFinePrint = parcel.readString()
            val cardLightImageUrl = parcel.readString()!!
            val cardTitle = parcel.readString()!!
            val followLinkAfterShowingGate = parcel.readInt() != 0
            val loggedInUrl = parcel.readString()
            val referralRequired = parcel.readInt() != 0
            val promotionName = parcel.readString()!!
            val referralCode = parcel.readString()
            // This reads the same flag written in writeToParcel. When the flag is non-zero,
            // School.CREATOR reads School's fields from the current parcel position.
            val school = if (parcel.readInt() == 0) null else ResourceItem.School.CREATOR.createFromParcel(parcel)
            return Promotion2(cardActionTitle, cardBody, cardDarkImageUrl, cardFinePrint, cardLightImageUrl,
                    cardTitle, followLinkAfterShowingGate, loggedInUrl, referralRequired, promotionName, referralCode, school)
        }

        override fun newArray(size: Int): Array<Promotion2?> {
            return arrayOfNulls(size)
        }
    }
}

/** The name AnalyticsService gives Promotion2 (the promotion a gate shows). */
typealias GatePromotion = Promotion2
