package com.tornedex.btfe.models

import com.google.gson.annotations.SerializedName

enum class RedemptionStatus2(val stringValue: String) {
    @SerializedName("Complete") COMPLETE("Complete"),
    @SerializedName("BonusAvailable") BONUS_AVAILABLE("BonusAvailable");

    companion object {
        /**
         * Matches on stringValue, not on the constant name. Null or unrecognised input returns
         * null rather than throwing.
         */
        fun fromStringValue(stringValue: String?) = entries.firstOrNull { it.stringValue == stringValue }
    }
}

/** The name AnalyticsService and the referral screens give a referee's RedemptionStatus2. */
typealias ReferralStatus = RedemptionStatus2
