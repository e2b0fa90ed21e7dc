package com.tornedex.btfe.network.response

import com.google.gson.annotations.SerializedName

/**
 * A container object for the response carrying
 * the anonymous ID from the server
 *
 * @param userId A unique anonymous identifier
 */
data class AnonymousIdResponse(
    @SerializedName("UserId")
    val userId: String
)
