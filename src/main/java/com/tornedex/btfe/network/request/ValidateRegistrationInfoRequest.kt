/*
 * Builds the request that checks registration details before an account is created. Each factory
 * pairs one AccountType with its matching Payload variant, and always sends the email as
 * credentials. Unlike CreateAccountRequest, it carries no personal details, school or referral
 * data.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class ValidateRegistrationInfoRequest(
    @SerializedName("accountType")
    val accountType: AccountType?,
    @SerializedName("payload")
    val payload: Payload?,
    @SerializedName("credentials")
    val credentials: Credentials?
) {

    companion object Factory {

        /**
         * The password travels in the payload, and the email is sent both there and in
         * credentials.
         */
        fun createEmailRequest(email: String, password: String): ValidateRegistrationInfoRequest {
            return ValidateRegistrationInfoRequest(
                AccountType.Email,
                Payload.Email(email, password),
                Credentials(email)
            )
        }

        /**
         * The email is still required for Facebook, so credentials are filled the same way as for
         * the other account types.
         */
        fun createFacebookRequest(email: String,
                                  token: String): ValidateRegistrationInfoRequest {
            return ValidateRegistrationInfoRequest(
                AccountType.Facebook,
                Payload.Facebook(token),
                Credentials(email)
            )
        }

        /**
         * The token is sent as googleIdToken through Payload.Google.
         */
        fun createGoogleRequest(email: String,
                                token: String): ValidateRegistrationInfoRequest {
            return ValidateRegistrationInfoRequest(
                AccountType.Google,
                Payload.Google(token),
                Credentials(email)
            )
        }
    }
}
