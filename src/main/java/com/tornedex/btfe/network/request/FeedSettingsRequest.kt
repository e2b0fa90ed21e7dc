/*
 * Request body that saves feed settings: a ZIP code, a range, and which retailers to show or hide.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class FeedSettingsRequest(
        @SerializedName("zip") val zip: String,
        @SerializedName("range") val range: Int,
        @SerializedName("retailersVisible") val visibleRetailers: List<String>,
        @SerializedName("retailersHidden") val hiddenRetailers: List<String>
)
