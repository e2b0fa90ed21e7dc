package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for a password reset email for this address.
 */
data class PasswordResetRequest(
    @SerializedName("email")
    val email: String
)
