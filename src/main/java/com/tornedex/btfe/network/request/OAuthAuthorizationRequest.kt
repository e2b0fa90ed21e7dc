package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

/**
 * Request body carrying the result of an OAuth authorization.
 */
data class OAuthAuthorizationRequest(

    @SerializedName("authorizationCode")
    private val authorizationCode: String,

    @SerializedName("refreshToken")
    private val refreshToken: String
)
