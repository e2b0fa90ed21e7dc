/*
 * Request body for an attribution call, pairing a nullable free-text note with a required
 * selection.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class AttributionRequest(
    @SerializedName("attributionNote")
    val attributionNote: String?,
    @SerializedName("attributionSelection")
    val attributionSelection: String
)
