/*
 * Gson request body with an optional first name, last name and zip code for a profile update.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class UpdateProfilePersonal(
    @SerializedName("firstName")
    private val firstName: String?,
    @SerializedName("lastName")
    private val lastName: String?,
    @SerializedName("zip")
    private val zip: String?
)
