/*
 * A Parcelable single-field body that identifies the reminder's target by refereeRedemptionId.
 */
package com.tornedex.btfe.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SendReferralReminderRequest(

    @SerializedName("refereeRedemptionId")
    private val refereeRedemptionId: String

): Parcelable
