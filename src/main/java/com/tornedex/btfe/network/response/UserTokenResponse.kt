/*
 * Gson target for a token reply that maps the snake_case JSON keys to Kotlin properties.
 */
package com.tornedex.btfe.network.response

import com.google.gson.annotations.SerializedName

data class UserTokenResponse(
	@SerializedName("access_token") val accessToken: String,
	@SerializedName("refresh_token") val refreshToken: String,
)
