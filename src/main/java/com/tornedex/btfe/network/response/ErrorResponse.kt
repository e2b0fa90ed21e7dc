/*
 * Models the error bodies that Gson parses from network responses, with one subclass per error
 * shape, and lets each one travel inside an Android Parcel. In every subclass, writeToParcel
 * writes the fields in a fixed order and the CREATOR reads them back in that same order, so the
 * two must always change together. Login and Validation nest lists by writing a count and then
 * each element's fields inline. They hand each element to that type's own writeToParcel and
 * CREATOR.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class ErrorResponse : Parcelable {

    companion object {
        /**
         * Fixed set of rule identifiers. Being a Set, it matches by exact string, and the order of
         * the entries means nothing.
         */
        val briteVerifyInvalidEmailRulesIds: Set<String> = setOf(
            "email.verification.account.invalid.rule",
            "email.format.rule",
            "email.verification.domain.invalid.rule",
            "email.verification.role.address.rule"
        )
    }

    data class PartnerLinkError(
        @SerializedName("errorCode")
        val errorCode: Int,
        @SerializedName("errorMessage")
        val errorMessage: String,
        @SerializedName("errorTitle")
        val errorTitle: String
    ) : ErrorResponse() {

        override fun describeContents() = 0

        /**
         * The parcel layout is one int followed by two strings, in constructor order: errorCode,
         * errorMessage, errorTitle.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(errorCode)
            parcel.writeString(errorMessage)
            parcel.writeString(errorTitle)
        }

        companion object CREATOR : Parcelable.Creator<PartnerLinkError> {
            override fun createFromParcel(parcel: Parcel): PartnerLinkError {
                // Kotlin evaluates arguments left to right, so the reads take errorCode,
                // errorMessage and errorTitle in the order writeToParcel wrote them. The !! holds
                // because both strings are non-null properties.
                return PartnerLinkError(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PartnerLinkError?> {
                return arrayOfNulls(size)
            }
        }

    }
    
    data class Login(
        @SerializedName("token")
        val token: String?,
        @SerializedName("refreshToken")
        val refreshToken: String?,
        @SerializedName("errors")
        val errors: List<LoginError>

    ) : ErrorResponse() {

        override fun describeContents() = 0

        /**
         * The layout is token, then refreshToken (writeString accepts null for either), then the
         * error count, then each LoginError's fields inline with no per-element header. For
         * example, two errors give two strings, the int 2, and two LoginError records back to
         * back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
            parcel.writeString(refreshToken)
            parcel.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Login> {
            override fun createFromParcel(parcel: Parcel): Login {
                val token = parcel.readString()
                val refreshToken = parcel.readString()
                val size = parcel.readInt()
                // The count presizes the list. When the count is 0, repeat runs no times and an
                // empty list comes back.
                val errors = ArrayList<LoginError>(size)
                repeat(size) {
                    // The creator is called directly because the elements were written inline, not
                    // through writeParcelable, so no class name precedes them.
                    errors.add(LoginError.CREATOR.createFromParcel(parcel))
                }
                return Login(token, refreshToken, errors)
            }

            override fun newArray(size: Int): Array<Login?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class ReceiptError(
        @SerializedName("errorCode")
        val errorCode: Int
    ) : ErrorResponse() {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(errorCode)
        }

        companion object CREATOR : Parcelable.Creator<ReceiptError> {
            override fun createFromParcel(parcel: Parcel): ReceiptError {
                return ReceiptError(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ReceiptError?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Redeem(
        @SerializedName("reason")
        val reason: String
    ) : ErrorResponse() {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reason)
        }

        companion object CREATOR : Parcelable.Creator<Redeem> {
            override fun createFromParcel(parcel: Parcel): Redeem {
                return Redeem(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Redeem?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Validation(
        @SerializedName("errors")
        val errors: List<RegistrationError>

    ) : ErrorResponse() {

        override fun describeContents() = 0

        /**
         * Uses the same count-then-inline-elements layout as Login, without the two token strings.
         * RegistrationError's own write and read must stay symmetric, or every later element
         * shifts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Validation> {
            override fun createFromParcel(parcel: Parcel): Validation {
                val size = parcel.readInt()
                val errors = ArrayList<RegistrationError>(size)
                repeat(size) {
                    errors.add(RegistrationError.CREATOR.createFromParcel(parcel))
                }
                return Validation(errors)
            }

            override fun newArray(size: Int): Array<Validation?> {
                return arrayOfNulls(size)
            }
        }

    }
}
