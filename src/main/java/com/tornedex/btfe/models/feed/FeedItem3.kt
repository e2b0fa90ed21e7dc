/*
 * Defines a closed family of feed entries that Gson fills from JSON using the @SerializedName
 * keys, and that Android can pass between components as Parcelables. Each of the three subclasses
 * keeps its data in constructor properties and compares and hashes every property field by field.
 * Each also flattens itself into a Parcel in a fixed order, which its companion CREATOR reads back
 * in exactly the same order. In the Parcel, an optional value is preceded by an int flag, 0 for
 * absent and 1 for present, so the reader knows whether a payload follows. Nested products and
 * actions are written and read by their own writeToParcel and CREATOR.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.Product2
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Because the class is sealed, every subclass is declared in this file, so a when over a FeedItem3
 * can list all three cases without an else branch.
 */
sealed class FeedItem3 : Parcelable {

    /**
     * Message entry whose properties are all private, so other code sees its content only through
     * equals, hashCode, toString and its Parcel form.
     */
    class FeedMessage(
        @SerializedName("id") private val id: String,
        @SerializedName("index") private val index: Int,
        @SerializedName("messageType") private val type: MessageType,
        @SerializedName("image") private val imageUrl: String?,
        @SerializedName("title") private val title: String,
        @SerializedName("detail") private val detail: String,
        @SerializedName("longDescription") private val longDescription: String?,
        @SerializedName("banner") private val banner: String?,
        @SerializedName("finePrint") private val finePrint: String?,
        @SerializedName("action") private val action: Action?
    ) : FeedItem3() {

        enum class MessageType {
            @SerializedName("Hero")
            Hero,
            @SerializedName("Thumbnail")
            Thumbnail
        }

        /**
         * Two messages are equal only when all ten properties match; a nullable property matches
         * when both sides are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedMessage) return false

            if (id != other.id) return false
            if (index != other.index) return false
            if (type != other.type) return false
            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (banner != other.banner) return false
            if (finePrint != other.finePrint) return false
            if (action != other.action) return false

            return true
        }

        /**
         * Folds in every property that equals checks, multiplying the running value by 31 before
         * each addition, so equal messages always get equal hashes. A null property contributes 0,
         * and overflow simply wraps in Int arithmetic.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + index
            result = 31 * result + type.hashCode()
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + (banner?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        /**
         * Labels imageUrl as imageURL; the text is only for display and nothing in this file
         * parses it back.
         */
        override fun toString(): String {
            return "FeedMessage(id=$id, index=$index, type=$type, imageURL=$imageUrl, title=$title, detail=$detail, longDescription=$longDescription, banner=$banner, finePrint=$finePrint, action=$action)"
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id, index, the type name, the six strings in constructor order, then the action
         * flag and payload. createFromParcel reads in the same order, so adding, removing or
         * reordering a write here needs the matching change there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeInt(index)
            // The enum is stored by its name; if the name read back matches no constant, valueOf
            // throws IllegalArgumentException.
            dest.writeString(type.name)
            // writeString accepts null, so the nullable strings need no flag, and readString
            // returns the null again.
            dest.writeString(imageUrl)
            dest.writeString(title)
            dest.writeString(detail)
            dest.writeString(longDescription)
            dest.writeString(banner)
            dest.writeString(finePrint)

            // Action is not written as a plain string, so its presence is flagged: 0 alone for
            // null, or 1 followed by the action's own fields.
            if (action == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                action.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<FeedMessage> = object : Parcelable.Creator<FeedMessage> {
                override fun createFromParcel(source: Parcel): FeedMessage {
                    // The !! reads match properties that were written from non-null values. If the
                    // Parcel is out of step with writeToParcel, one of them can throw
                    // NullPointerException.
                    return FeedMessage(
                        source.readString()!!,
                        source.readInt(),
                        MessageType.valueOf(source.readString()!!),
                        source.readString(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else Action.CREATOR.createFromParcel(source)
                    )
                }

                // Returns a sized array of nulls for the platform to fill when it reads arrays of
                // messages.
                override fun newArray(size: Int): Array<FeedMessage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Bonus entry that exposes id, title, detail, imageUrl, finePrint and action publicly and
     * keeps the rest private. Its layout and behaviour match FeaturedBonus property for property,
     * but the two classes share no code, so an edit to one is not carried over to the other.
     */
    class PersonalizedBonus(
        @SerializedName("id") val id: String,
        @SerializedName("index") private val index: Int,
        @SerializedName("title") val title: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("longDescription") private val longDescription: String?,
        @SerializedName("image") val imageUrl: String?,
        @SerializedName("expiring") private val expiring: Boolean?,
        @SerializedName("expirationDate") private val expirationDate: ZonedDateTime?,
        @SerializedName("finePrint") val finePrint: String?,
        @SerializedName("retailerIcon") private val retailerIcon: String?,
        @SerializedName("retailerName") private val retailerName: String?,
        @SerializedName("products") private val products: List<Product2>?,
        @SerializedName("action") val action: Action?
    ) : FeedItem3() {

        /**
         * Compares all thirteen properties. products uses List equality, so two lists are equal
         * when they hold equal elements in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalizedBonus) return false

            if (id != other.id) return false
            if (index != other.index) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (imageUrl != other.imageUrl) return false
            if (expiring != other.expiring) return false
            if (expirationDate != other.expirationDate) return false
            if (finePrint != other.finePrint) return false
            if (retailerIcon != other.retailerIcon) return false
            if (retailerName != other.retailerName) return false
            if (products != other.products) return false
            if (action != other.action) return false

            return true
        }

        /**
         * Covers the same thirteen properties as equals, with 0 for each null, which keeps hashes
         * consistent with equality.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + index
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (expiring?.hashCode() ?: 0)
            result = 31 * result + (expirationDate?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (retailerIcon?.hashCode() ?: 0)
            result = 31 * result + (retailerName?.hashCode() ?: 0)
            result = 31 * result + (products?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PersonalizedBonus(id=$id, index=$index, title=$title, detail=$detail, longDescription=$longDescription, imageURL=$imageUrl, isExpiring=$expiring, expirationDate=$expirationDate, finePrint=$finePrint, retailerIconUrl=$retailerIcon, retailerName=$retailerName, products=$products, action=$action)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes in exactly the order createFromParcel reads: id, index, title, detail,
         * longDescription, imageUrl, expiring, expirationDate, finePrint, retailerIcon,
         * retailerName, products, action.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(id)
                writeInt(index)
                writeString(title)
                writeString(detail)
                writeString(longDescription)
                writeString(imageUrl)

                // A nullable Boolean takes up to two ints: null writes just 0, false writes 1 then
                // 0, and true writes 1 then 1.
                if (expiring == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (expiring) 1 else 0)
                }

                // ZonedDateTime implements Serializable, so it goes through Java serialization;
                // writeSerializable also accepts null, and the reader casts the result back to
                // ZonedDateTime?.
                writeSerializable(expirationDate)

                writeString(finePrint)
                writeString(retailerIcon)
                writeString(retailerName)

                // A list is written as a flag, a count and then each element. For example, two
                // products write 1, 2 and then each product's own data, while an empty list writes
                // 1, 0 and comes back as an empty list rather than null.
                if (products == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(products.size)
                    for (product in products) {
                        product.writeToParcel(this, flags)
                    }
                }

                // Uses the same flag scheme as FeedMessage: 0 for no action, otherwise 1 followed
                // by the action's fields.
                if (action == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    action.writeToParcel(this, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PersonalizedBonus> = object : Parcelable.Creator<PersonalizedBonus> {
                override fun createFromParcel(source: Parcel): PersonalizedBonus {
                    return PersonalizedBonus(
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readSerializable() as ZonedDateTime?,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else {
                            // The count written before the elements sizes the ArrayList and bounds
                            // the loop, so each Product2 is read with its own CREATOR in the order
                            // it was written.
                            val productsSize = source.readInt()
                            ArrayList<Product2>(productsSize).apply {
                                for (i in 0 until productsSize) {
                                    add(Product2.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        if (source.readInt() == 0) null else Action.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<PersonalizedBonus?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has the same properties, Parcel layout and equality rules as PersonalizedBonus. A
     * FeaturedBonus never equals a PersonalizedBonus holding identical data, because equals checks
     * the class first.
     */
    class FeaturedBonus(
        @SerializedName("id") val id: String,
        @SerializedName("index") private val index: Int,
        @SerializedName("title") val title: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("longDescription") private val longDescription: String?,
        @SerializedName("image") val imageUrl: String?,
        @SerializedName("expiring") private val expiring: Boolean?,
        @SerializedName("expirationDate") private val expirationDate: ZonedDateTime?,
        @SerializedName("finePrint") val finePrint: String?,
        @SerializedName("retailerIcon") private val retailerIcon: String?,
        @SerializedName("retailerName") private val retailerName: String?,
        @SerializedName("products") private val products: List<Product2>?,
        @SerializedName("action") val action: Action?
    ) : FeedItem3() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeaturedBonus) return false

            if (id != other.id) return false
            if (index != other.index) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (imageUrl != other.imageUrl) return false
            if (expiring != other.expiring) return false
            if (expirationDate != other.expirationDate) return false
            if (finePrint != other.finePrint) return false
            if (retailerIcon != other.retailerIcon) return false
            if (retailerName != other.retailerName) return false
            if (products != other.products) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + index
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (expiring?.hashCode() ?: 0)
            result = 31 * result + (expirationDate?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (retailerIcon?.hashCode() ?: 0)
            result = 31 * result + (retailerName?.hashCode() ?: 0)
            result = 31 * result + (products?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeaturedBonus(id=$id, index=$index, title=$title, detail=$detail, longDescription=$longDescription, imageURL=$imageUrl, isExpiring=$expiring, expirationDate=$expirationDate, finePrint=$finePrint, retailerIconUrl=$retailerIcon, retailerName=$retailerName, products=$products, action=$action)"
        }

        /**
         * Returns 0 because the Parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the same sequence as PersonalizedBonus, and this class's createFromParcel reads
         * it back in that order, so the two methods must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(id)
                writeInt(index)
                writeString(title)
                writeString(detail)
                writeString(longDescription)
                writeString(imageUrl)

                // null writes 0, false writes 1 then 0, and true writes 1 then 1.
                if (expiring == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (expiring) 1 else 0)
                }

                // The date goes through Java serialization and may be null; createFromParcel casts
                // it back to ZonedDateTime?.
                writeSerializable(expirationDate)

                writeString(finePrint)
                writeString(retailerIcon)
                writeString(retailerName)

                // Flag, count, then each product's data; an empty list is written as 1, 0 and
                // stays non-null after reading.
                if (products == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(products.size)
                    for (product in products) {
                        product.writeToParcel(this, flags)
                    }
                }

                if (action == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    action.writeToParcel(this, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FeaturedBonus> = object : Parcelable.Creator<FeaturedBonus> {
                override fun createFromParcel(source: Parcel): FeaturedBonus {
                    return FeaturedBonus(
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readSerializable() as ZonedDateTime?,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else {
                            // Reads the count first, then that many products in the order they
                            // were written.
                            val productsSize = source.readInt()
                            ArrayList<Product2>(productsSize).apply {
                                for (i in 0 until productsSize) {
                                    add(Product2.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        if (source.readInt() == 0) null else Action.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<FeaturedBonus?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

