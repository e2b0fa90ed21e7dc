package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

/**
 * The email an account is registered under, sent for every account type.
 */
data class Credentials(
    @SerializedName("email")
    val email: String
)
