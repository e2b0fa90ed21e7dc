/*
 * Lists redemption states. Gson maps the capitalised JSON strings to constants through the
 * annotations, and fromValue does the same mapping for plain strings.
 */
package com.tornedex.btfe.models

import com.google.gson.annotations.SerializedName

enum class RedemptionStatus {
    @SerializedName("Failed")
    FAILED,

    @SerializedName("Pending")
    PENDING,

    @SerializedName("Redeemed")
    REDEEMED,

    @SerializedName("Unknown")
    UNKNOWN;

    companion object {
        fun fromValue(value: String): RedemptionStatus {
            // Any unmatched text, including a different case such as "FAILED", gives UNKNOWN, just
            // as "Unknown" does.
            return when (value) {
                "Failed" -> FAILED
                "Pending" -> PENDING
                "Redeemed" -> REDEEMED
                else -> UNKNOWN
            }
        }
    }
}
