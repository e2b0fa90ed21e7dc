/*
 * Login or sign-up payload variants, one per account type, each holding only the secret that type
 * needs. The JSON keys differ per variant, so the server can tell the variants apart by their
 * fields.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

sealed class Payload {

    data class Email(
        @SerializedName("email")
        val email: String,
        @SerializedName("password")
        val password: String
    ) : Payload()

    data class Facebook(
        @SerializedName("facebookAccessToken")
        val facebookAccessToken: String
    ) : Payload()

    data class Google(
        @SerializedName("googleIdToken")
        val googleIdToken: String
    ) : Payload()


}
