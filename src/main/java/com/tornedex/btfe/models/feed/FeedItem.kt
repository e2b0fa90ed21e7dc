package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.extensions.millisToDays
import com.tornedex.btfe.models.Product2
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Data object representing the base of the Feed Item model.
 *
 * @property id id of the feed item
 * @property action Action object of the feed item
 */
sealed class FeedItem: Parcelable {
    abstract val id: String
    abstract val action: Action?

    companion object {
        /** The parcel flags each feed item's describeContents gives: no special contents. */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Data object representing a Feed Message.
     *
     * @property id id of the feed item
     * @property action Action object of the feed item
     * @property title title of feed message
     * @property detail detail of feed message
     * @property longDescription long description of feed message
     * @property imageUrl image url of feed message
     * @property banner optional banner of feed message
     * @property finePrint optional fine print of feed message
     */
    data class FeedMessage(
        override val id: String,
        override val action: Action?,
        val imageUrl: String,
        val title: String,
        val detail: String,
        val longDescription: String?,
        val banner: String?,
        val finePrint: String?): FeedItem() {

        // Field order here is the wire format. createFromParcel reads the same values in the same
        // sequence, so a field added, removed or moved must change in both places, or every later
        // read is shifted.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)

            // A 0 or 1 marker comes before the action so the reader knows whether Action's own
            // fields follow. A null action writes only the 0.
            if (action == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                action.writeToParcel(out, flags)
            }

            out.writeString(imageUrl)
            out.writeString(title)
            out.writeString(detail)
            out.writeString(longDescription)
            out.writeString(banner)
            out.writeString(finePrint)
        }

        // 0 flags no special contents such as file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Named CREATOR so it becomes the static CREATOR field that Parcelable unmarshalling looks
        // up.
        companion object CREATOR : Parcelable.Creator<FeedMessage> {
            override fun createFromParcel(parcel: Parcel): FeedMessage {
                // Arguments follow the write order above, with imageUrl before title, unlike the
                // two bonus types.
                return FeedMessage(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Action.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            /**
             * Parcelable.Creator requires this for typed arrays; every entry starts as null.
             */
            override fun newArray(size: Int): Array<FeedMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data object representing a Personalized Bonus.
     *
     * @property id id of the feed item
     * @property action Action object of the feed item
     * @property title title of bonus
     * @property detail detail of bonus
     * @property longDescription long description of bonus
     * @property imageUrl image url of bonus
     * @property isExpiring whether the offer is expiring
     * @property expirationDate expiratiom date of offer
     * @property finePrint optional fine print of bonus
     * @property retailerIconUrl image url of retailer
     * @property retailerName brand name of retailer
     * @property products list of products associated with offers
     */
    data class PersonalizedBonus(
        override val id: String,
        override val action: Action?,
        val title: String,
        val detail: String,
        val longDescription: String?,
        val imageUrl: String,
        val isExpiring: Boolean,
        val expirationDate: ZonedDateTime?,
        val finePrint: String?,
        val retailerIconUrl: String?,
        val retailerName: String?,
        val products: List<Product2>,
        ): FeedItem() {

        /**
         * Reads each field in the exact sequence writeToParcel below writes it.
         */
        companion object CREATOR : Parcelable.Creator<PersonalizedBonus> {
            override fun createFromParcel(parcel: Parcel): PersonalizedBonus {
                return PersonalizedBonus(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Action.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as ZonedDateTime?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    MutableList(parcel.readInt()) { Product2.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<PersonalizedBonus?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Same order as createFromParcel above: id, action marker and action, four strings, expiry
         * flag, date, three strings, then the product count and products.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)

            if (action == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                action.writeToParcel(out, flags)
            }

            out.writeString(title)
            out.writeString(detail)
            out.writeString(longDescription)
            out.writeString(imageUrl)
            // Stored as 1 or 0; the reader treats any non-zero value as true.
            out.writeInt(if (isExpiring) 1 else 0)
            // Written as a Serializable so a null expirationDate can be written too. The reader
            // casts it back to ZonedDateTime?.
            out.writeSerializable(expirationDate)
            out.writeString(finePrint)
            out.writeString(retailerIconUrl)
            out.writeString(retailerName)
            // The product count goes first so the reader can size the list and read exactly that
            // many products. An empty list writes just 0.
            out.writeInt(products.size)
            for(product in products) {
                product.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Data object representing a Featured Bonus.
     *
     * @property id id of the feed item
     * @property action Action object of the feed item
     * @property title title of bonus
     * @property detail detail of bonus
     * @property longDescription long description of bonus
     * @property imageUrl image url of bonus
     * @property isExpiring whether the offer is expiring
     * @property expirationDate expiratiom date of offer
     * @property finePrint optional fine print of bonus
     * @property retailerIconUrl image url of retailer
     * @property retailerName brand name of retailer
     * @property products list of products associated with offers
     */
    data class FeaturedBonus(
        override val id: String,
        override val action: Action?,
        val title: String,
        val detail: String,
        val longDescription: String?,
        val imageUrl: String,
        val isExpiring: Boolean,
        val expirationDate: ZonedDateTime?,
        val finePrint: String?,
        val retailerIconUrl: String?,
        val retailerName: String?,
        val products: List<Product2>,
        ): FeedItem() {

        /**
         * Reads each field in the exact sequence writeToParcel below writes it.
         */
        companion object CREATOR : Parcelable.Creator<FeaturedBonus> {
            override fun createFromParcel(parcel: Parcel): FeaturedBonus {
                return FeaturedBonus(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Action.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as ZonedDateTime?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    MutableList(parcel.readInt()) { Product2.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<FeaturedBonus?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Same order as createFromParcel above; this layout is identical to PersonalizedBonus and
         * must stay in step with its own reader.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)

            if (action == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                action.writeToParcel(out, flags)
            }

            out.writeString(title)
            out.writeString(detail)
            out.writeString(longDescription)
            out.writeString(imageUrl)
            out.writeInt(if (isExpiring) 1 else 0)
            out.writeSerializable(expirationDate)
            out.writeString(finePrint)
            out.writeString(retailerIconUrl)
            out.writeString(retailerName)
            out.writeInt(products.size)
            for(product in products) {
                product.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Time remaining until offer expiration.
         *
         * @return time remaining until offer expiration in days
         */
        fun getTimeRemaining(): Double {
            // Measured from the current clock on each call, so the result shrinks over time, and
            // the duration is negative once expirationDate has passed. For example, an expiry 36
            // hours away gives 129,600,000 ms before conversion.
            val expiry = expirationDate ?: return 0.0
            return Duration.between(ZonedDateTime.now(), expiry).toMillis().millisToDays()
        }
    }
}
