/*
 * Builds the sign-up request body from a SignUpForm. Factory.createRequest picks the account type
 * from whichever social token is present, then builds the matching Payload. It also gathers
 * personal details, credentials and the selected school into one object for Gson to serialize.
 */
package com.tornedex.btfe.network.request

import com.tornedex.btfe.service.repository.SignUpForm
import com.google.gson.annotations.SerializedName

data class CreateAccountRequest(
    @SerializedName("accountType")
    val accountType: AccountType?,
    @SerializedName("payload")
    val payload: Payload?,
    @SerializedName("personal")
    val personal: Personal?,
    @SerializedName("credentials")
    val credentials: Credentials?,
    @SerializedName("currentSchool")
    val currentSchoolId: Int?,
    @SerializedName("referralCode")
    val referralCode: String?,
    @SerializedName("suggestedUserId")
    val suggestedUserId: String?
) {

    /**
     * Declared outside the constructor, so every request carries these defaults whatever the
     * factory passes in.
     */
    @SerializedName("subscriptions")
    val subscriptions: Subscriptions = Subscriptions()

    @SerializedName("includeUserInResponse")
    val includeUserInResponse = true

    companion object Factory {

        fun createRequest(form: SignUpForm, suggestedUserId: String?): CreateAccountRequest {
            // Facebook wins over Google, and Email is the fallback; a form holding both tokens
            // becomes a Facebook account.
            val auth = when {
                form.facebookAccessToken != null -> AccountType.Facebook
                form.googleAccessToken != null -> AccountType.Google
                else -> AccountType.Email
            }

            val payload = when (auth) {
                AccountType.Facebook -> {
                    val token = form.facebookAccessToken!!
                    Payload.Facebook(token)
                }
                AccountType.Google -> {
                    val token = form.googleAccessToken!!
                    Payload.Google(token)
                }
                else -> Payload.Email(form.email!!, form.password!!)
            }

            // Throws IllegalArgumentException with this message when no school was chosen.
            val school = requireNotNull(form.selectedSchool) {
                "A school should have been selected prior to creating an account"
            }

            // Names are trimmed, so " Ann " is sent as "Ann"; a null stays null.
            val firstName = form.firstName?.trim()
            val lastName = form.lastName?.trim()
            val personal =
                Personal(firstName, lastName, form.birthday, form.zipCode)

            // Email is needed for every account type, social ones included; a null email throws
            // here.
            val credentials = Credentials(form.email!!)

            return CreateAccountRequest(
                auth,
                payload,
                personal,
                credentials,
                school.id,
                form.referralCode,
                suggestedUserId
            )
        }
    }


}
