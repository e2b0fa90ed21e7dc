/*
 * Holds the optional disclaimer text that Gson reads from a JSON response.
 */
package com.tornedex.btfe.network.response.disclaimer

import com.google.gson.annotations.SerializedName

data class ReferralDisclaimer(
    @SerializedName("disclaimer")
    val disclaimer: String?
)
