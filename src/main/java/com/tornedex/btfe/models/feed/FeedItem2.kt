/*
 * Defines featured feed items as a sealed type with Parcelable variants: a plain message and two
 * bonus kinds that add an expiry, retailer details and a product list. Gson fills each variant
 * from the JSON keys in its @SerializedName annotations. Android moves an item between components
 * by calling writeToParcel and later the variant's CREATOR, which must read the same fields in the
 * same order. Nested Action and Product2 values are written inline with their own writeToParcel,
 * behind an int presence flag. Every creator reads that flag before it calls the matching CREATOR.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.Product2
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * The id and action declared here are shared by every variant, so callers can read them without
 * first checking which subtype they hold.
 */
sealed class FeaturedFeedItem : Parcelable {
    abstract val id: String
    abstract val action: Action?

    class FeedMessage(
            @SerializedName("id")
            override val id: String,
            @SerializedName("image")
            val imageUrl: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("detail")
            val detail: String,
            @SerializedName("longDescription")
            val longDescription: String?,
            @SerializedName("banner")
            val banner: String?,
            @SerializedName("finePrint")
            val finePrint: String?,
            @SerializedName("action")
            override val action: Action?
    ) : FeaturedFeedItem() {
        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "FeedMessageResponse(id=$id, imageUrl=$imageUrl, title=$title, detail=$detail, longDescription=$longDescription, banner=$banner, finePrint=$finePrint, action=$action)"
        }

        // The javaClass check means two variants never compare equal, even when their ids match.
        // All eight fields must match for two messages to be equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeedMessage

            if (id != other.id) return false
            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (banner != other.banner) return false
            if (finePrint != other.finePrint) return false
            if (action != other.action) return false

            return true
        }

        // Folds the same fields that equals compares with the usual multiplier of 31, so equal
        // messages get equal hashes. Each null field adds 0.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + (banner?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        // The write order must match FeedMessageCreator field for field, because a Parcel has no
        // field names. writeString accepts null, so the nullable strings need no extra flag.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(imageUrl)
            dest.writeString(title)
            dest.writeString(detail)
            dest.writeString(longDescription)
            dest.writeString(banner)
            dest.writeString(finePrint)

            // Action is written with its own writeToParcel rather than writeParcelable, which
            // leaves no null marker. The leading 1 or 0 tells the creator whether any Action bytes
            // follow.
            if (action == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                action.writeToParcel(dest, flags)
            }
        }

        class FeedMessageCreator : Parcelable.Creator<FeedMessage> {
            override fun createFromParcel(parcel: Parcel): FeedMessage {
                // Arguments are evaluated in the order written here, and that order is the read
                // order. A null read for id, imageUrl, title or detail makes !! throw
                // NullPointerException.
                return FeedMessage(
                        id = parcel.readString()!!,
                        imageUrl = parcel.readString()!!,
                        title = parcel.readString()!!,
                        detail = parcel.readString()!!,
                        longDescription = parcel.readString(),
                        banner = parcel.readString(),
                        finePrint = parcel.readString(),
                        action = if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FeedMessage?> {
                return arrayOfNulls(size)
            }
        }

        // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField
        // exposes this companion property as that static field instead of as a getter.
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<FeedMessage> = FeedMessageCreator()
        }
    }

    /**
     * Carries a bonus aimed at the user. It has the same fields as FeaturedBonus, and its parcel
     * layout runs id, title, detail, longDescription, imageUrl, expiry flag, expirationDate,
     * finePrint, retailerIcon, retailerName, products, then action.
     */
    class PersonalizedBonus(
            @SerializedName("id")
            override val id: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("detail")
            val detail: String,
            @SerializedName("longDescription")
            val longDescription: String?,
            @SerializedName("image")
            val imageUrl: String,
            @SerializedName("expiring")
            val isExpiring: Boolean,
            @SerializedName("expirationDate")
            val expirationDate: ZonedDateTime?,
            @SerializedName("finePrint")
            val finePrint: String?,
            @SerializedName("retailerIcon")
            val retailerIcon: String?,
            @SerializedName("retailerName")
            val retailerName: String?,
            @SerializedName("products")
            private val productList: List<Product2>?,
            @SerializedName("action")
            override val action: Action?
    ) : FeaturedFeedItem() {
        /**
         * Gives callers an empty list when the JSON had no products. The private productList keeps
         * null, so equals and the parcel layout can still tell a missing list from an empty one.
         */
        val products: List<Product2>
            get() = productList ?: listOf()

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "PersonalizedBonusResponse(id=$id, title=$title, detail=$detail, longDescription=$longDescription, imageUrl=$imageUrl, isExpiring=$isExpiring, expirationDate=$expirationDate, finePrint=$finePrint, retailerIconUrl=$retailerIcon, retailerName=$retailerName, _products=$productList, action=$action)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PersonalizedBonus

            if (id != other.id) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (imageUrl != other.imageUrl) return false
            if (isExpiring != other.isExpiring) return false
            if (expirationDate != other.expirationDate) return false
            if (finePrint != other.finePrint) return false
            if (retailerIcon != other.retailerIcon) return false
            if (retailerName != other.retailerName) return false
            // List equality compares the items pairwise in order, so it depends on Product2's own
            // equals.
            if (productList != other.productList) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + imageUrl.hashCode()
            // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
            result = 31 * result + isExpiring.hashCode()
            result = 31 * result + (expirationDate?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (retailerIcon?.hashCode() ?: 0)
            result = 31 * result + (retailerName?.hashCode() ?: 0)
            result = 31 * result + (productList?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(detail)
            dest.writeString(longDescription)
            dest.writeString(imageUrl)
            // The Boolean is stored as 1 or 0. The creator maps any nonzero int back to true.
            dest.writeInt(if (isExpiring) 1 else 0)
            // ZonedDateTime goes through Java serialization. A null date writes a null marker,
            // which readSerializable returns as null, and that null passes the cast to
            // ZonedDateTime?.
            dest.writeSerializable(expirationDate)
            dest.writeString(finePrint)
            dest.writeString(retailerIcon)
            dest.writeString(retailerName)

            // For a list of two products the stream holds 1, 2 and then both items' fields back to
            // back. An empty list writes 1 and 0, and a null list writes only 0.
            if (productList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(productList.size)
                // No class name is written before each item, so the reader must build every item
                // with Product2.CREATOR.
                productList.forEach { it.writeToParcel(dest, flags) }
            }

            if (action == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                action.writeToParcel(dest, flags)
            }
        }

        class PersonalizedBonusCreator : Parcelable.Creator<PersonalizedBonus> {
            override fun createFromParcel(parcel: Parcel): PersonalizedBonus {
                return PersonalizedBonus(
                        id = parcel.readString()!!,
                        title = parcel.readString()!!,
                        detail = parcel.readString()!!,
                        longDescription = parcel.readString(),
                        imageUrl = parcel.readString()!!,
                        isExpiring = parcel.readInt() != 0,
                        expirationDate = parcel.readSerializable() as ZonedDateTime?,
                        finePrint = parcel.readString(),
                        retailerIcon = parcel.readString(),
                        retailerName = parcel.readString(),
                        // A 0 flag marks a null list; otherwise the size and the items follow
                        productList = if (parcel.readInt() == 0) {
                            null
                        } else {
                            // ArrayList throws IllegalArgumentException here if the size read is
                            // negative.
                            val size = parcel.readInt()
                            val list = ArrayList<Product2>(size)
                            // Each createFromParcel call moves the parcel position past one
                            // product. This keeps the position correct for the next item and for
                            // the action flag after the loop.
                            repeat(size) { list.add(Product2.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                        action = if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PersonalizedBonus?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<PersonalizedBonus> = PersonalizedBonusCreator()
        }
    }

    /**
     * Holds a featured bonus with the same fields, getters, equality rules and parcel layout as
     * PersonalizedBonus. Only the type tells the two apart: the javaClass check in equals keeps a
     * FeaturedBonus unequal to a PersonalizedBonus with identical data.
     */
    class FeaturedBonus(
            @SerializedName("id")
            override val id: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("detail")
            val detail: String,
            @SerializedName("longDescription")
            val longDescription: String?,
            @SerializedName("image")
            val imageUrl: String,
            @SerializedName("expiring")
            val isExpiring: Boolean,
            @SerializedName("expirationDate")
            val expirationDate: ZonedDateTime?,
            @SerializedName("finePrint")
            val finePrint: String?,
            @SerializedName("retailerIcon")
            val retailerIcon: String?,
            @SerializedName("retailerName")
            val retailerName: String?,
            @SerializedName("products")
            private val productList: List<Product2>?,
            @SerializedName("action")
            override val action: Action?
    ) : FeaturedFeedItem() {
        /**
         * Returns productList, or a fresh empty list when productList is null. For example, JSON
         * without a "products" key gives an empty list here, while the private field stays null.
         */
        val products: List<Product2>
            get() = productList ?: listOf()

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "FeaturedBonusResponse(id=$id, title=$title, detail=$detail, longDescription=$longDescription, imageUrl=$imageUrl, isExpiring=$isExpiring, expirationDate=$expirationDate, finePrint=$finePrint, retailerIconUrl=$retailerIcon, retailerName=$retailerName, _products=$productList, action=$action)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Fails for any object whose runtime class is not exactly FeaturedBonus, including a
            // PersonalizedBonus.
            if (javaClass != other?.javaClass) return false

            other as FeaturedBonus

            if (id != other.id) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (imageUrl != other.imageUrl) return false
            if (isExpiring != other.isExpiring) return false
            if (expirationDate != other.expirationDate) return false
            if (finePrint != other.finePrint) return false
            if (retailerIcon != other.retailerIcon) return false
            if (retailerName != other.retailerName) return false
            if (productList != other.productList) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + isExpiring.hashCode()
            result = 31 * result + (expirationDate?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (retailerIcon?.hashCode() ?: 0)
            result = 31 * result + (retailerName?.hashCode() ?: 0)
            // A null productList and an empty one hash differently (0 versus the empty list's
            // hash), which matches equals treating them as different.
            result = 31 * result + (productList?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(detail)
            dest.writeString(longDescription)
            dest.writeString(imageUrl)
            dest.writeInt(if (isExpiring) 1 else 0)
            // Uses the same nullable serialization of the date as PersonalizedBonus, and
            // FeaturedBonusCreator reads it back with readSerializable.
            dest.writeSerializable(expirationDate)
            dest.writeString(finePrint)
            dest.writeString(retailerIcon)
            dest.writeString(retailerName)

            // Writes the same flag, size and items layout as PersonalizedBonus.
            // FeaturedBonusCreator below must mirror it exactly.
            if (productList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(productList.size)
                productList.forEach { it.writeToParcel(dest, flags) }
            }

            if (action == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                action.writeToParcel(dest, flags)
            }
        }

        class FeaturedBonusCreator : Parcelable.Creator<FeaturedBonus> {
            override fun createFromParcel(parcel: Parcel): FeaturedBonus {
                // Reads fields in exactly the order writeToParcel wrote them. Any mismatch shifts
                // every later read onto the wrong bytes.
                return FeaturedBonus(
                        id = parcel.readString()!!,
                        title = parcel.readString()!!,
                        detail = parcel.readString()!!,
                        longDescription = parcel.readString(),
                        imageUrl = parcel.readString()!!,
                        isExpiring = parcel.readInt() != 0,
                        expirationDate = parcel.readSerializable() as ZonedDateTime?,
                        finePrint = parcel.readString(),
                        retailerIcon = parcel.readString(),
                        retailerName = parcel.readString(),
                        // A 0 flag marks a null list; otherwise the size and the items follow
                        productList = if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Reads the count written after the flag. It is used both to size the
                            // list and as the number of products to read.
                            val size = parcel.readInt()
                            val list = ArrayList<Product2>(size)
                            repeat(size) { list.add(Product2.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                        action = if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FeaturedBonus?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This static CREATOR is the one readParcelable finds when a wrapper holds a
         * FeaturedBonus.
         */
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<FeaturedBonus> = FeaturedBonusCreator()
        }
    }
}

/** The name NetworkModule and FeaturedFeedItemWrapper give this type. */
typealias FeedItem2 = FeaturedFeedItem
