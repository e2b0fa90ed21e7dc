/*
 * Carries a referral code, result URL, the two bonus amounts, an optional list of referee
 * redemption statuses and optional bonus text, mapped from JSON by Gson field names and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, and every length or null marker one writes the
 * other must consume, or every later field is read from the wrong position.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReferralData(
    @SerializedName("referralCode")
    val referralCode: String,

    @SerializedName("resultUrl")
    val resultUrl: String,

    @SerializedName("refereeBonusAmount")
    val refereeBonusAmount: Int,

    @SerializedName("referrerBonusAmount")
    val referrerBonusAmount: Int,

    @SerializedName("refereeRedemptionStatus")
    val refereeStatusList: List<RefereeRedemptionStatus?>?,

    @SerializedName("bonusDisclaimer")
    val bonusDisclaimer : String? ,
    @SerializedName("bonusEndDate")
    val bonusEndDate : String?

) : Parcelable {
    /**
     * Lists every property by name, with absent nullable fields printed as null.
     */
    override fun toString(): String {
        return "ReferralData(referralCode=$referralCode, resultUrl=$resultUrl, refereeBonusAmount=$refereeBonusAmount, referrerBonusAmount=$referrerBonusAmount, refereeStatusList=$refereeStatusList, bonusDisclaimer=$bonusDisclaimer, bonusEndDate=$bonusEndDate)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralData> {
            override fun createFromParcel(parcel: Parcel): ReferralData {
                parcel.run {
                    val referralCode = readString()
                    val resultUrl = readString()
                    val refereeBonusAmount = readInt()
                    val referrerBonusAmount = readInt()
                    // A leading 0 means the list was null; any other value is followed by the
                    // element count.
                    val refereeStatusList = if (readInt() == 0) {
                        null
                    } else {
                        (0 until readInt()).map {
                            // Each element has its own presence flag, so null entries keep their
                            // position in the list.
                            if (readInt() == 0) {
                                null
                            } else {
                                RefereeRedemptionStatus.CREATOR.createFromParcel(this)
                            }
                        }.toList()
                    }
                    val bonusDisclaimer = readString()
                    val bonusEndDate = readString()

                    // The code and URL are non-null properties, so a null string read for either
                    // throws here.
                    return ReferralData(
                        referralCode = referralCode!!,
                        resultUrl = resultUrl!!,
                        refereeBonusAmount = refereeBonusAmount,
                        referrerBonusAmount = referrerBonusAmount,
                        refereeStatusList = refereeStatusList,
                        bonusDisclaimer=bonusDisclaimer,
                        bonusEndDate=bonusEndDate
                    )
                }

            }

            override fun newArray(size: Int): Array<ReferralData?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(referralCode)
            writeString(resultUrl)
            writeInt(refereeBonusAmount)
            writeInt(referrerBonusAmount)
            // Example layout: a two-item list whose second item is null writes 1, 2, 1, the first
            // item's fields, then 0.
            if (refereeStatusList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(refereeStatusList.size)
                refereeStatusList.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            // The optional strings go last, matching the two final reads in createFromParcel.
            writeString(bonusDisclaimer)
            writeString(bonusEndDate)
        }
    }

}
