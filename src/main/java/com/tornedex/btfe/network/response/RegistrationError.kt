/*
 * Describes one validation failure from a registration-style request and is parcelable so it can
 * pass between Android components. fieldId ties a failure to a form field, and ruleId names the
 * specific rule that failed; both are compared as exact strings. The extension properties at the
 * end filter or test a list of these errors by those ids, so a screen can pick out the errors for
 * each field.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegistrationError(
    @SerializedName("isValid") val isValid: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("ruleId") val ruleId: String?,
    @SerializedName("fieldId") val fieldId: String?,
) : Parcelable {
    /**
     * The field ids are opaque strings that must match fieldId exactly, and the rule ids must
     * match ruleId exactly.
     */
    companion object {
        const val FIRST_NAME_FIELD_ID = "6180c93d-8401-406b-ade9-37837d6e5b73"
        const val LAST_NAME_FIELD_ID = "a215d94b-2061-4bba-8438-a50443584676"
        const val EMAIL_FIELD_ID = "20548f2e-3d18-44d0-902c-59b941ded6dd"
        const val ZIP_CODE_FIELD_ID = "a2c0dda0-38cc-42c1-ba50-c80bb87e846d"
        const val BIRTHDATE_FIELD_ID = "50e0a718-c5df-49c8-a864-f58906e28330"
        const val FIRST_NAME_PROFANITY_RULE_ID = "first.name.profanity.rule"
        const val LAST_NAME_PROFANITY_RULE_ID = "last.name.profanity.rule"
        const val FIRST_NAME_INVALID_CHARACTERS_RULE_ID = "alpha.character.rule"
        const val LAST_NAME_INVALID_CHARACTERS_RULE_ID = "last.name.rule"
        const val REFERRAL_CODE_INVALID_RULE_ID = "referral.code.rule"
        const val REFERRAL_CODE_EXPIRED_RULE_ID = "referral.code.expired.rule"
        const val RESET_TOKEN_EXPIRED_RULE_ID = "password.token.expiration.rule"

        @JvmField val CREATOR: Parcelable.Creator<RegistrationError> = Creator()
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writes in the same order as createFromParcel reads. message must be non-null because the
        // reader applies !! to it.
        parcel.writeInt(if (isValid) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(ruleId)
        parcel.writeString(fieldId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RegistrationError> {
        override fun createFromParcel(parcel: Parcel): RegistrationError =
            RegistrationError(
                isValid = parcel.readInt() != 0,
                message = parcel.readString()!!,
                ruleId = parcel.readString(),
                fieldId = parcel.readString(),
            )

        override fun newArray(size: Int): Array<RegistrationError?> = arrayOfNulls(size)
    }
}

/**
 * Compares against the same string as FIRST_NAME_FIELD_ID and returns an empty list when no error
 * targets that field. The other per-field filters below follow the same pattern with their own
 * field constants.
 */
val List<RegistrationError>.firstNameErrors
	get() = filter { it.fieldId == "6180c93d-8401-406b-ade9-37837d6e5b73" }

val List<RegistrationError>.lastNameErrors
	get() = filter { it.fieldId == "a215d94b-2061-4bba-8438-a50443584676" }

val List<RegistrationError>.emailErrors
	get() = filter { it.fieldId == "20548f2e-3d18-44d0-902c-59b941ded6dd" }

val List<RegistrationError>.zipCodeErrors
	get() = filter { it.fieldId == "a2c0dda0-38cc-42c1-ba50-c80bb87e846d" }

val List<RegistrationError>.birthdayErrors
	get() = filter { it.fieldId == "50e0a718-c5df-49c8-a864-f58906e28330" }

/**
 * This is true only when a single error has both the birthdate field id and the rule id
 * minimum.age.rule. A birthdate error with a different rule still appears in birthdayErrors but
 * not here.
 */
val List<RegistrationError>.minAgeNotMetError
	get() = any { it.fieldId == "50e0a718-c5df-49c8-a864-f58906e28330" && it.ruleId == "minimum.age.rule" }

/**
 * This matches on rule id alone, using the same strings as REFERRAL_CODE_INVALID_RULE_ID and
 * REFERRAL_CODE_EXPIRED_RULE_ID, so fieldId plays no part.
 */
val List<RegistrationError>.referralCodeErrors
	get() = filter { it.ruleId == "referral.code.rule" || it.ruleId == "referral.code.expired.rule" }

/**
 * This is true when any error carries the rule id system.internalerror, whatever its field, and
 * false for an empty list.
 */
val List<RegistrationError>.isSystemError
	get() = any { it.ruleId == "system.internalerror" }
