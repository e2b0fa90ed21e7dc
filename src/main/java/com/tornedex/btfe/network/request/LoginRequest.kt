/*
 * Builds the login body that Gson sends: an accountType tag beside a payload. The Factory
 * functions pair each tag with its matching payload variant, so callers don't have to keep the two
 * in step themselves.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(

    @SerializedName("accountType")
    private val accountType: AccountType,

    @SerializedName("payload")
    private val payload: Payload
    ) {
    /**
     * Each builder fixes the type to the variant it wraps; for example, createGoogleRequest("t")
     * yields AccountType.Google with Payload.Google("t").
     */
    companion object Factory {
        fun createEmailRequest(email: String, password: String)
            = LoginRequest(
                accountType = AccountType.Email,
                payload = Payload.Email(email, password)
            )
        fun createFacebookRequest(fbAccessToken: String)
            = LoginRequest(
                accountType = AccountType.Facebook,
                payload = Payload.Facebook(fbAccessToken)
            )
        fun createGoogleRequest(googleIdToken: String)
            = LoginRequest(
                accountType = AccountType.Google,
                payload = Payload.Google(googleIdToken)
            )
    }
}
