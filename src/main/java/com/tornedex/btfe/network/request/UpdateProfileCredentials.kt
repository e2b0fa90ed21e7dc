/*
 * Gson request body with the account email and optional current and new passwords for a profile
 * update.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class UpdateProfileCredentials(
    @SerializedName("email")
    private val email: String,
    @SerializedName("currentPassword")
    private val currentPassword: String?,
    @SerializedName("newPassword")
    private val newPassword: String?
)
