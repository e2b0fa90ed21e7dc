/*
 * Models partners as a sealed hierarchy of four subclasses that share clientId, name, two logos,
 * symbol, an isLinked flag and a linkType, and each add the data its own link flow needs. Gson
 * fills the fields from the JSON keys named in @SerializedName. Each subclass also implements
 * Parcelable by hand: writeToParcel writes the fields in a fixed order, and the nested Creator
 * reads them back in exactly that order, so the two must always change together. equals and
 * hashCode cover every field, and because equals checks the concrete subclass, partners of
 * different kinds are never equal.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each subclass keeps its shared fields private, so callers read them through these abstract
 * getters. Because the class is sealed, a when over a Partner can be exhaustive over the four
 * nested subclasses.
 */
sealed class Partner : Parcelable {
    abstract fun getName(): String

    abstract fun getClientId(): String

    abstract fun isLinked(): Boolean

    abstract fun getSymbol(): String

    /**
     * Variant that carries a PartnerAccountNumberDetails object. Only the two logos are public
     * properties; every other field is reached through a getter.
     */
    class AccountNumberPartner(@SerializedName("clientId") private val clientId: String,
                               @SerializedName("name") private val name: String,
                               @SerializedName("darkBackgroundLogo") val darkBackgroundLogo: String,
                               @SerializedName("lightBackgroundLogo") val lightBackgroundLogo: String,
                               @SerializedName("symbol") private val symbol: String,
                               @SerializedName("isLinked") private val isLinked: Boolean,
                               @SerializedName("linkType") private val linkType: LinkType,
                               @SerializedName("accountNumberDetails")
                                private val accountNumberDetails: PartnerAccountNumberDetails):
            Partner() {

        override fun getClientId() = clientId

        override fun getName() = name

        override fun getSymbol() = symbol

        override fun isLinked() = isLinked

        /**
         * Returns 0 because no field is a file descriptor, so the parcel needs no special content
         * flags.
         */
        override fun describeContents() = 0

        /**
         * The details are exposed only on this subclass, so callers must first narrow a Partner to
         * AccountNumberPartner.
         */
        fun getAccountNumberDetails() = accountNumberDetails

        /**
         * Compares all eight fields, logos included, so two partners with the same clientId but a
         * different isLinked value are unequal. Any other type, including another Partner
         * subclass, gives false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountNumberPartner) return false

            if (clientId != other.clientId) return false
            if (name != other.name) return false
            if (darkBackgroundLogo != other.darkBackgroundLogo) return false
            if (lightBackgroundLogo != other.lightBackgroundLogo) return false
            if (symbol != other.symbol) return false
            if (isLinked != other.isLinked) return false
            if (linkType != other.linkType) return false
            if (accountNumberDetails != other.accountNumberDetails) return false

            return true
        }

        /**
         * Folds each field into the running result as 31 * result + fieldHash, over the same
         * fields equals compares, so equal objects hash alike. Int arithmetic wraps silently on
         * overflow. For example, a clientId hash of 2 and a name hash of 5 give 31 * 2 + 5 = 67
         * before the logos are folded in.
         */
        override fun hashCode(): Int {
            var result = clientId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + darkBackgroundLogo.hashCode()
            result = 31 * result + lightBackgroundLogo.hashCode()
            result = 31 * result + symbol.hashCode()
            result = 31 * result + isLinked.hashCode()
            result = 31 * result + linkType.hashCode()
            result = 31 * result + accountNumberDetails.hashCode()
            return result
        }

        /**
         * The details appear through their own toString.
         */
        override fun toString(): String {
            return ("AccountNumberPartner(clientId=$clientId, name=$name, " +
                    "darkBackgroundLogo=$darkBackgroundLogo, " +
                    "lightBackgroundLogo=$lightBackgroundLogo, " +
                    "symbol=$symbol, isLinked=$isLinked, linkType=$linkType, " +
                    "accountNumberDetails=$accountNumberDetails)")
        }

        /**
         * Writes clientId, name, dark logo, light logo, symbol, isLinked, linkType, then the
         * details. createFromParcel reads in the same order, so adding or moving a field here
         * without matching it there shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(clientId)
            dest.writeString(name)
            dest.writeString(darkBackgroundLogo)
            dest.writeString(lightBackgroundLogo)
            dest.writeString(symbol)
            // The flag is stored as 1 or 0 and read back as readInt() != 0.
            dest.writeInt(if (isLinked) 1 else 0)
            // The enum is stored by constant name and resolved with valueOf on read, so the name
            // must still exist in LinkType when the parcel is read, or valueOf throws
            // IllegalArgumentException.
            dest.writeString(linkType.name)
            // The details object appends its own fields to the same parcel right after linkType.
            // Its writeToParcel and its CREATOR must agree on their own order, or this partner's
            // read goes wrong too.
            accountNumberDetails.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountNumberPartner> = AccountNumberPartnerCreator()

            class AccountNumberPartnerCreator: Parcelable.Creator<AccountNumberPartner> {
                // Arguments are read in writeToParcel's order. Each !! throws NullPointerException
                // if that string slot holds null, and the details are read last from the same
                // parcel position.
                override fun createFromParcel(source: Parcel) =
                    AccountNumberPartner(source.readString()!!,
                                         source.readString()!!,
                                         source.readString()!!,
                                         source.readString()!!,
                                         source.readString()!!,
                                         source.readInt() != 0,
                                         LinkType.valueOf(source.readString()!!),
                                         PartnerAccountNumberDetails.CREATOR.createFromParcel(source))

                // Returns an array of nulls of the requested size for the Parcelable framework to
                // fill.
                override fun newArray(size: Int): Array<AccountNumberPartner?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Variant that adds a non-null callbackUrl. It is private with no getter, so it only takes
     * part in equals, hashCode, toString and parceling.
     */
    class AuthorizationCodePartner(@SerializedName("clientId") private val clientId: String,
                                   @SerializedName("name") private val name: String,
                                   @SerializedName("darkBackgroundLogo") val darkBackgroundLogo: String,
                                   @SerializedName("lightBackgroundLogo") val lightBackgroundLogo: String,
                                   @SerializedName("symbol") private val symbol: String,
                                   @SerializedName("isLinked") private val isLinked: Boolean,
                                   @SerializedName("linkType") private val linkType: LinkType,
                                   @SerializedName("callbackUrl") private val callbackUrl: String): Partner() {
        override fun getClientId() = clientId

        override fun getName() = name

        override fun getSymbol() = symbol

        override fun isLinked() = isLinked

        override fun describeContents() = 0

        /**
         * Uses the same field-by-field rule as the other variants, with callbackUrl as the eighth
         * field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthorizationCodePartner) return false

            if (clientId != other.clientId) return false
            if (name != other.name) return false
            if (darkBackgroundLogo != other.darkBackgroundLogo) return false
            if (lightBackgroundLogo != other.lightBackgroundLogo) return false
            if (symbol != other.symbol) return false
            if (isLinked != other.isLinked) return false
            if (linkType != other.linkType) return false
            if (callbackUrl != other.callbackUrl) return false

            return true
        }

        /**
         * Uses the same 31-multiplier fold as the other variants, ending with callbackUrl so the
         * hash matches equals.
         */
        override fun hashCode(): Int {
            var result = clientId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + darkBackgroundLogo.hashCode()
            result = 31 * result + lightBackgroundLogo.hashCode()
            result = 31 * result + symbol.hashCode()
            result = 31 * result + isLinked.hashCode()
            result = 31 * result + linkType.hashCode()
            result = 31 * result + callbackUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return ("AuthorizationCodePartner(clientId=${clientId}, name=${name}, " +
                    "darkBackgroundLogo=$darkBackgroundLogo, " +
                    "lightBackgroundLogo=${lightBackgroundLogo}, " +
                    "symbol=$symbol, isLinked=$isLinked, linkType=$linkType, " +
                    "callbackUrl=$callbackUrl)")
        }

        /**
         * callbackUrl is written last, as the eighth slot that createFromParcel reads last.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(clientId)
            dest.writeString(name)
            dest.writeString(darkBackgroundLogo)
            dest.writeString(lightBackgroundLogo)
            dest.writeString(symbol)
            dest.writeInt(if (isLinked) 1 else 0)
            dest.writeString(linkType.name)
            dest.writeString(callbackUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthorizationCodePartner> =
                    AuthorizationCodePartnerCreator()

            class AuthorizationCodePartnerCreator: Parcelable.Creator<AuthorizationCodePartner> {
                // callbackUrl is read with !!, so a null in that slot throws NullPointerException
                // here instead of building a partner.
                override fun createFromParcel(source: Parcel) = AuthorizationCodePartner(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0,
                        LinkType.valueOf(source.readString()!!),
                        source.readString()!!)

                override fun newArray(size: Int): Array<AuthorizationCodePartner?> =
                        arrayOfNulls(size)

            }
        }
    }

    /**
     * Variant that adds a non-null externalLoginUrl. It has no getter, so only this class's own
     * equals, hashCode, toString and parceling use it.
     */
    class ExternalLoginPartner(@SerializedName("clientId") private val clientId: String,
                               @SerializedName("name") private val name: String,
                               @SerializedName("darkBackgroundLogo") val darkBackgroundLogo: String,
                               @SerializedName("lightBackgroundLogo") val lightBackgroundLogo: String,
                               @SerializedName("symbol") private val symbol: String,
                               @SerializedName("isLinked") private val isLinked: Boolean,
                               @SerializedName("linkType") private val linkType: LinkType,
                               @SerializedName("externalLoginUrl") private val externalLoginUrl: String
    ): Partner() {
        override fun getClientId() = clientId

        override fun getName() = name

        override fun getSymbol() = symbol

        override fun isLinked() = isLinked

        override fun describeContents() = 0

        /**
         * Matches only another ExternalLoginPartner whose eight fields, externalLoginUrl included,
         * are all equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalLoginPartner) return false

            if (clientId != other.clientId) return false
            if (name != other.name) return false
            if (darkBackgroundLogo != other.darkBackgroundLogo) return false
            if (lightBackgroundLogo != other.lightBackgroundLogo) return false
            if (symbol != other.symbol) return false
            if (isLinked != other.isLinked) return false
            if (linkType != other.linkType) return false
            if (externalLoginUrl != other.externalLoginUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = clientId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + darkBackgroundLogo.hashCode()
            result = 31 * result + lightBackgroundLogo.hashCode()
            result = 31 * result + symbol.hashCode()
            result = 31 * result + isLinked.hashCode()
            result = 31 * result + linkType.hashCode()
            result = 31 * result + externalLoginUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return ("ExternalLoginPartner(clientId=$clientId, name=$name, " +
                    "darkBackgroundLogo=$darkBackgroundLogo, " +
                    "lightBackgroundLogo=$lightBackgroundLogo, " +
                    "symbol=$symbol, isLinked=$isLinked, linkType=$linkType, " +
                    "externalLoginUrl=$externalLoginUrl)")
        }

        /**
         * The field order matches ExternalLoginPartnerCreator's reads one to one, with
         * externalLoginUrl as the final string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(clientId)
            dest.writeString(name)
            dest.writeString(darkBackgroundLogo)
            dest.writeString(lightBackgroundLogo)
            dest.writeString(symbol)
            dest.writeInt(if (isLinked) 1 else 0)
            dest.writeString(linkType.name)
            dest.writeString(externalLoginUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExternalLoginPartner> = ExternalLoginPartnerCreator()

            class ExternalLoginPartnerCreator: Parcelable.Creator<ExternalLoginPartner> {
                // Every string slot, externalLoginUrl included, is forced non-null with !!.
                override fun createFromParcel(source: Parcel) = ExternalLoginPartner(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0,
                        LinkType.valueOf(source.readString()!!),
                        source.readString()!!)

                override fun newArray(size: Int): Array<ExternalLoginPartner?> =
                        arrayOfNulls(size)

            }
        }
    }

    /**
     * The only variant with a nullable field: callbackUrl may be null. oauthUrl is required and is
     * the one extra field with a public getter.
     */
    class OAuthPartner(@SerializedName("clientId") private val clientId: String,
                       @SerializedName("name") private val name: String,
                       @SerializedName("darkBackgroundLogo") val darkBackgroundLogo: String,
                       @SerializedName("lightBackgroundLogo") val lightBackgroundLogo: String,
                       @SerializedName("symbol") private val symbol: String,
                       @SerializedName("isLinked") private val isLinked: Boolean,
                       @SerializedName("linkType") private val linkType: LinkType,
                       @SerializedName("callbackUrl") private val callbackUrl: String?,
                       @SerializedName("oauthUrl") private val oauthUrl: String): Partner() {
        override fun getClientId() = clientId

        override fun getName() = name

        override fun getSymbol() = symbol

        override fun isLinked() = isLinked

        override fun describeContents() = 0

        fun getOauthUrl() = oauthUrl

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OAuthPartner) return false

            if (clientId != other.clientId) return false
            if (name != other.name) return false
            if (darkBackgroundLogo != other.darkBackgroundLogo) return false
            if (lightBackgroundLogo != other.lightBackgroundLogo) return false
            if (symbol != other.symbol) return false
            if (isLinked != other.isLinked) return false
            if (linkType != other.linkType) return false
            // != on String? is null-safe, so two partners that both lack a callbackUrl compare
            // equal on this field.
            if (callbackUrl != other.callbackUrl) return false
            if (oauthUrl != other.oauthUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = clientId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + darkBackgroundLogo.hashCode()
            result = 31 * result + lightBackgroundLogo.hashCode()
            result = 31 * result + symbol.hashCode()
            result = 31 * result + isLinked.hashCode()
            result = 31 * result + linkType.hashCode()
            // A null callbackUrl contributes 0, which keeps hashCode consistent with equals
            // treating two nulls as equal.
            result = 31 * result + (callbackUrl?.hashCode() ?: 0)
            result = 31 * result + oauthUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return ("OAuthPartner(clientId=$clientId, name=$name, " +
                    "darkBackgroundLogo=$darkBackgroundLogo, " +
                    "lightBackgroundLogo=$lightBackgroundLogo, " +
                    "symbol=$symbol, isLinked=$isLinked, linkType=$linkType, " +
                    "callbackUrl=$callbackUrl, oauthUrl=$oauthUrl)")
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(clientId)
            dest.writeString(name)
            dest.writeString(darkBackgroundLogo)
            dest.writeString(lightBackgroundLogo)
            dest.writeString(symbol)
            dest.writeInt(if (isLinked) 1 else 0)
            dest.writeString(linkType.name)
            // writeString accepts null, so a missing callbackUrl is stored as a null slot and can
            // be read back as null.
            dest.writeString(callbackUrl)
            dest.writeString(oauthUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OAuthPartner> = OAuthPartnerCreator()

            class OAuthPartnerCreator: Parcelable.Creator<OAuthPartner> {
                // The eighth read has no !!, so a null callbackUrl survives the round trip, while
                // oauthUrl, read ninth, must still be non-null.
                override fun createFromParcel(source: Parcel) = OAuthPartner(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0,
                        LinkType.valueOf(source.readString()!!),
                        source.readString(),
                        source.readString()!!)

                // Returns an array of nulls sized for the framework to fill.
                override fun newArray(size: Int): Array<OAuthPartner?> = arrayOfNulls(size)

            }
        }
    }
}
