/*
 * Models two kinds of bonus feed entries that carry the same fields, filled by Gson from JSON
 * through the @SerializedName keys and passed between Android components as Parcelables. Each
 * subclass writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in
 * exactly that order, so the two must always change together. A nullable product list or action is
 * preceded by an int flag from the shared companion: 0 when absent, 1 when present. products and
 * isExpiring expose private backing fields, and products turns a null list into an empty one.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.Product2
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Each subclass implements writeToParcel and has its own CREATOR, because a Parcel is read back
 * through the concrete class's CREATOR.
 */
sealed class FeedBonus(): Parcelable {
    abstract val id: String
    /** The feed message id that the analytics and the lists report: the item's id. */
    val messageId: String get() = id
    abstract val action: Action?

    class FeaturedBonus(
        @SerializedName("id") override val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("longDescription") val longDescription: String?,
        @SerializedName("image") val imageUrl: String,
        @SerializedName("expiring") private val expiring: Boolean,
        @SerializedName("expirationDate") val expirationDate: ZonedDateTime?,
        @SerializedName("finePrint") val finePrint: String?,
        @SerializedName("retailerIcon") val retailerIconUrl: String?,
        @SerializedName("retailerName") val retailerName: String?,
        @SerializedName("products") private val _products: List<Product2>?,
        @SerializedName("action") override val action: Action?
    ) : FeedBonus() {

        // Exposes the private expiring value read from the "expiring" JSON key.
        val isExpiring: Boolean
            get() = expiring

        // Callers never get null here: a missing or null "products" key leaves _products null, and
        // this returns an empty list. writeToParcel and equals still see the raw null, so null and
        // empty stay distinct there.
        val products: List<Product2>
            get() = _products ?: emptyList()

        // The write order is the parcel layout. createFromParcel reads the same twelve values in
        // the same sequence, so adding, removing or reordering a field here must be mirrored
        // there, or every later read is shifted.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(detail)
            // writeString accepts null and readString returns it as null, so nullable strings need
            // no presence flag.
            parcel.writeString(longDescription)
            parcel.writeString(imageUrl)
            // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            parcel.writeInt(if (expiring) 1 else 0)
            // ZonedDateTime is written through Java serialization; a null date is written as null
            // and reads back as null.
            parcel.writeSerializable(expirationDate)
            parcel.writeString(finePrint)
            parcel.writeString(retailerIconUrl)
            parcel.writeString(retailerName)
            // A null list writes only the 0 flag; a list writes 1, then its size, then each
            // product in order. For example, two products give 1, 2, product A, product B, while
            // an empty list gives 1, 0, so null and empty survive the round trip as different
            // values.
            if (_products == null) {
                parcel.writeInt(DEFAULT_VALUE)
            } else {
                parcel.writeInt(DEFAULT_VALUE2)
                parcel.writeInt(_products.size)

                _products.forEach { product ->
                    product.writeToParcel(parcel, flags)
                }
            }
            // The action uses the same 0/1 presence flag, followed by the action's own data when
            // present.
            if (action == null) {
                parcel.writeInt(DEFAULT_VALUE)
            } else {
                parcel.writeInt(DEFAULT_VALUE2)
                action.writeToParcel(parcel, flags)
            }
        }

        // 0 tells the framework that the parcel holds no file descriptors.
        override fun describeContents(): Int {
            return DEFAULT_VALUE
        }

        // Compares every constructor value, including the private expiring and the raw _products,
        // so a null list and an empty list are not equal, even though products returns an empty
        // list for both.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeaturedBonus) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (imageUrl != other.imageUrl) return false
            if (expiring != other.expiring) return false
            if (expirationDate != other.expirationDate) return false
            if (finePrint != other.finePrint) return false
            if (retailerIconUrl != other.retailerIconUrl) return false
            if (retailerName != other.retailerName) return false
            if (_products != other._products) return false
            if (action != other.action) return false

            return true
        }

        // Mixes the same fields as equals, in the same order, using the multiply-by-31 step and 0
        // for nulls, so equal objects get equal hashes.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + expiring.hashCode()
            result = 31 * result + (expirationDate?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (retailerIconUrl?.hashCode() ?: 0)
            result = 31 * result + (retailerName?.hashCode() ?: 0)
            result = 31 * result + (_products?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        // Prints the raw _products, so a missing list shows as null, not as [].
        override fun toString(): String {
            return "FeaturedBonus(id=$id, title=$title, detail=$detail, longDescription=$longDescription, imageUrl=$imageUrl, isExpiring=$isExpiring, expirationDate=$expirationDate, finePrint=$finePrint, retailerIconUrl=$retailerIconUrl, retailerName=$retailerName, _products=$_products, action=$action)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FeaturedBonus> = object : Parcelable.Creator<FeaturedBonus> {
                // Reads the values in writeToParcel's order. The !! reads belong to non-null
                // constructor parameters; a null read at any of them throws a
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel) = FeaturedBonus(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != DEFAULT_VALUE,
                    parcel.readSerializable() as ZonedDateTime?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { readInt ->
                        if (readInt == DEFAULT_VALUE) null else {
                            mutableListOf<Product2>().apply {
                                // The range's count equals the size that was read, so a size of 3
                                // reads three products, and a negative size gives a count of 0 and
                                // reads none.
                                repeat((0 until parcel.readInt()).count()) {
                                    // Product2.CREATOR must consume exactly what
                                    // Product2.writeToParcel wrote, or the next product and the
                                    // action flag are read from the wrong position.
                                    add(Product2.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    },
                    parcel.readInt().let {
                        if (it == DEFAULT_VALUE) null else {
                            Action.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
                override fun newArray(size: Int) = arrayOfNulls<FeaturedBonus>(size)
            }
        }
    }

    /**
     * Has the same fields, JSON keys and parcel layout as FeaturedBonus, with its own CREATOR.
     * Because equals checks the type, it never matches a FeaturedBonus that holds identical
     * values.
     */
    class PersonalizedBonus(
        @SerializedName("id") override val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("longDescription") val longDescription: String?,
        @SerializedName("image") val imageUrl: String,
        @SerializedName("expiring") private val expiring: Boolean,
        @SerializedName("expirationDate") val expirationDate: ZonedDateTime?,
        @SerializedName("finePrint") val finePrint: String?,
        @SerializedName("retailerIcon") val retailerIconUrl: String?,
        @SerializedName("retailerName") val retailerName: String?,
        @SerializedName("products") private val _products: List<Product2>?,
        @SerializedName("action") override val action: Action?
    ) : FeedBonus() {

        val isExpiring: Boolean
            get() = expiring

        val products: List<Product2>
            get() = _products ?: emptyList()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(detail)
            parcel.writeString(longDescription)
            parcel.writeString(imageUrl)
            // Writes the same 1 or 0 as FeaturedBonus, here through the shared constants.
            parcel.writeInt(if (expiring) DEFAULT_VALUE2 else DEFAULT_VALUE)
            parcel.writeSerializable(expirationDate)
            parcel.writeString(finePrint)
            parcel.writeString(retailerIconUrl)
            parcel.writeString(retailerName)
            if (_products == null) {
                parcel.writeInt(DEFAULT_VALUE)
            } else {
                parcel.writeInt(DEFAULT_VALUE2)
                parcel.writeInt(_products.size)

                _products.forEach { product ->
                    product.writeToParcel(parcel, flags)
                }
            }
            if (action == null) {
                parcel.writeInt(DEFAULT_VALUE)
            } else {
                parcel.writeInt(DEFAULT_VALUE2)
                action.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return DEFAULT_VALUE
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalizedBonus) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (detail != other.detail) return false
            if (longDescription != other.longDescription) return false
            if (imageUrl != other.imageUrl) return false
            if (expiring != other.expiring) return false
            if (expirationDate != other.expirationDate) return false
            if (finePrint != other.finePrint) return false
            if (retailerIconUrl != other.retailerIconUrl) return false
            if (retailerName != other.retailerName) return false
            if (_products != other._products) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + (longDescription?.hashCode() ?: 0)
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + expiring.hashCode()
            result = 31 * result + (expirationDate?.hashCode() ?: 0)
            result = 31 * result + (finePrint?.hashCode() ?: 0)
            result = 31 * result + (retailerIconUrl?.hashCode() ?: 0)
            result = 31 * result + (retailerName?.hashCode() ?: 0)
            result = 31 * result + (_products?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PersonalizedBonus(id=$id, title=$title, detail=$detail, longDescription=$longDescription, imageUrl=$imageUrl, isExpiring=$isExpiring, expirationDate=$expirationDate, finePrint=$finePrint, retailerIconUrl=$retailerIconUrl, retailerName=$retailerName, _products=$_products, action=$action)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PersonalizedBonus> = object : Parcelable.Creator<PersonalizedBonus> {
                // Reads in the same order as FeaturedBonus's CREATOR; only the CREATOR the caller
                // picks decides which type is built.
                override fun createFromParcel(parcel: Parcel) = PersonalizedBonus(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != DEFAULT_VALUE,
                    parcel.readSerializable() as ZonedDateTime?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { readInt ->
                        if (readInt == DEFAULT_VALUE) null else {
                            mutableListOf<Product2>().apply {
                                repeat((0 until parcel.readInt()).count()) {
                                    add(Product2.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    },
                    parcel.readInt().let {
                        if (it == DEFAULT_VALUE) null else {
                            Action.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
                override fun newArray(size: Int) = arrayOfNulls<PersonalizedBonus>(size)
            }
        }
    }

    companion object {
        /**
         * Flag for an absent nullable value, also used for false and as the describeContents
         * result; both subclasses' writers and readers share it.
         */
        private const val DEFAULT_VALUE = 0
        // Flag written before a present nullable value
        private const val DEFAULT_VALUE2 = 1
    }
}
