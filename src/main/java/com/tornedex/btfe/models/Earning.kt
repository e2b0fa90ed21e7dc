/*
 * Defines three kinds of earning records, which are read from JSON by Gson using the serialized
 * names and passed between Android components as Parcelables. Each subclass writes its fields to a
 * Parcel in a fixed order, and its CREATOR reads them back in exactly that order, so the writer
 * and the reader must always be changed together. A nullable field that has no null encoding of
 * its own is preceded by an int flag: 0 means null and 1 means a value follows. Enums travel as
 * their name strings, while dates and amounts travel as Serializable objects. Nullable JSON
 * booleans and lists are exposed through non-null accessors that default to false or empty.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.time.ZonedDateTime

/**
 * Being sealed, Earning has only the three nested subtypes, so a `when` over an Earning can cover
 * Receipt, BonusOffer and MissedEarningsAdjustment exhaustively. The id is the only member they
 * share.
 */
sealed class Earning : Parcelable {
    abstract val id: String

    /**
     * Several constructor fields are nullable because the JSON may omit them, and they stay
     * nullable on the Parcel as well.
     */
    data class Receipt(
        @SerializedName("id")

        override val id: String,
        @SerializedName("receiptId")
        val receiptId: String,
        @SerializedName("retailer")
        val retailer: Retailer2,
        @SerializedName("status")
        val status: CorrectionStatus,
        @SerializedName("schoolName")
        private val schoolName: String,
        @SerializedName("schoolId")
        val schoolId: Int,
        @SerializedName("activityDate")
        val activityDate: ZonedDateTime,
        @SerializedName("amount")
        val amount: BigDecimal,
        @SerializedName("isDigital")
        private val _isDigital: Boolean?,
        @SerializedName("badge")
        val badge: ReceiptBadge?,
        @SerializedName("isFromLinkedAccount")
        private val _isFromLinkedAccount: Boolean?,
        @SerializedName("attributionSelection")
        val attributionSelection: CreditOption?
    ) : Earning() {
        /**
         * A missing or null "isDigital" in the JSON reads as false, while the private field keeps
         * the null so it survives a parcel round trip.
         */
        val isDigital: Boolean
            get() = _isDigital ?: false

        val isFromLinkedAccount: Boolean
            get() = _isFromLinkedAccount ?: false

        /**
         * The order of writes here is the wire format, so each step must line up with the matching
         * read in CREATOR.createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(receiptId)
            // The retailer is written inline with no presence flag, so it has to be non-null, and
            // it is read back by Retailer2.CREATOR at the same position.
            retailer.writeToParcel(out, flags)
            // The enum is written by its name and restored with valueOf, which throws if the name
            // no longer matches a constant.
            out.writeString(status.name)
            out.writeString(schoolName)
            out.writeInt(schoolId)
            // ZonedDateTime and BigDecimal are both Serializable, so they go through
            // writeSerializable and are cast back on read.
            out.writeSerializable(activityDate)
            out.writeSerializable(amount)

            // A three-state Boolean? needs two ints. For example, null is written as [0], true as
            // [1, 1] and false as [1, 0].
            if (_isDigital == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (_isDigital!!) 1 else 0)
            }

            // The badge is written as a presence flag followed by the enum name, matching the
            // valueOf read in createFromParcel.
            if (badge == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(badge.name)
            }

            if (_isFromLinkedAccount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (_isFromLinkedAccount!!) 1 else 0)
            }

            // When attributionSelection is present, CreditOption writes its own fields right after
            // the flag, with no length prefix.
            if (attributionSelection == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                attributionSelection.writeToParcel(out, flags)
            }
        }

        /**
         * Returns 0 because none of the written fields carry file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field through which Android
         * rebuilds a Receipt from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Receipt> {
            /**
             * Kotlin evaluates arguments in the order they are written at the call site, even when
             * they are named. That is why listing these reads in the same sequence as
             * writeToParcel decodes the stream correctly. Each flag check reads its own int before
             * the value it guards.
             */
            override fun createFromParcel(parcel: Parcel): Receipt {
                return Receipt(
                    id = parcel.readString()!!,
                    receiptId = parcel.readString()!!,
                    retailer = Retailer2.CREATOR.createFromParcel(parcel),
                    status = CorrectionStatus.valueOf(parcel.readString()!!),
                    schoolName = parcel.readString()!!,
                    schoolId = parcel.readInt(),
                    activityDate = parcel.readSerializable() as ZonedDateTime,
                    amount = parcel.readSerializable() as BigDecimal,
                    _isDigital = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    badge = if (parcel.readInt() == 0) null else ReceiptBadge.valueOf(parcel.readString()!!),
                    _isFromLinkedAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    attributionSelection = if (parcel.readInt() == 0) null else CreditOption.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            /**
             * Supplies a typed array for Parcel's array reading, with every slot null until it is
             * filled.
             */
            override fun newArray(size: Int): Array<Receipt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses its own field order on the Parcel, with schoolId after badge rather than before the
     * date as in Receipt, so the layouts of the two subclasses cannot be mixed.
     */
    data class BonusOffer(
        @SerializedName("id")
        override val id: String,
        @SerializedName("status")
        val status: RedemptionStatus,
        @SerializedName("bonusOfferName")
        val bonusOfferName: String,
        @SerializedName("amount")
        val amount: BigDecimal,
        @SerializedName("isDigital")
        private val _isDigital: Boolean?,
        @SerializedName("badge")
        val badge: BonusOfferBadge?,
        @SerializedName("schoolId")
        val schoolId: Int,
        @SerializedName("schoolName")
        val schoolName: String,
        @SerializedName("schoolLocation")
        val schoolLocation: String,
        @SerializedName("dateRedeemed")
        val dateRedeemed: ZonedDateTime,
        @SerializedName("messages")
        private val _messages: List<BonusOfferMessage?>?,
        @SerializedName("reportAttributionEligible")
        private val isEligibleForGiveCredit: Boolean,
        @SerializedName("attributionNote")
        val attributionNote: String?,
        @SerializedName("attributionSelection")
        val attributionSelection: CreditOption?
    ) : Earning() {

        /**
         * Exposed as a function rather than a property as in Receipt, but with the same
         * null-to-false default.
         */
        fun isDigital(): Boolean {
            return _isDigital ?: false
        }

        /**
         * A null list becomes empty and null entries are dropped. For example, [m1, null, m2]
         * yields [m1, m2], while the private list keeps the null for parceling.
         */
        val messages: List<BonusOfferMessage>
            get() = _messages?.filterNotNull() ?: listOf()

        /**
         * Exposes the JSON "reportAttributionEligible" flag, which is stored in a private field
         * with a different name.
         */
        val isReportAttributionEligible: Boolean
            get() = isEligibleForGiveCredit

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(status.name)
            out.writeString(bonusOfferName)
            out.writeSerializable(amount)

            if (_isDigital == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (_isDigital!!) 1 else 0)
            }

            if (badge == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(badge.name)
            }

            out.writeInt(schoolId)
            out.writeString(schoolName)
            out.writeString(schoolLocation)
            out.writeSerializable(dateRedeemed)

            // The list is encoded as a presence flag, then the size, then a flag and a body for
            // each element. For example, [m1, null] is written as 1, 2, 1, <m1 fields>, 0.
            if (_messages == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(_messages.size)
                _messages.forEach {
                    if (it == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }

            // A non-null Boolean needs no presence flag: 1 means true and 0 means false.
            out.writeInt(if (isEligibleForGiveCredit) 1 else 0)
            // writeString accepts null and readString returns it, so the nullable note needs no
            // separate flag.
            out.writeString(attributionNote)

            if (attributionSelection == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                attributionSelection.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BonusOffer> {
            override fun createFromParcel(parcel: Parcel): BonusOffer {
                return BonusOffer(
                    id = parcel.readString()!!,
                    status = RedemptionStatus.valueOf(parcel.readString()!!),
                    bonusOfferName = parcel.readString()!!,
                    amount = parcel.readSerializable() as BigDecimal,
                    _isDigital = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    badge = if (parcel.readInt() == 0) null else BonusOfferBadge.valueOf(parcel.readString()!!),
                    schoolId = parcel.readInt(),
                    schoolName = parcel.readString()!!,
                    schoolLocation = parcel.readString()!!,
                    dateRedeemed = parcel.readSerializable() as ZonedDateTime,
                    _messages = if (parcel.readInt() == 0) null else {
                        // The ArrayList is pre-sized from the written count. Null entries are
                        // added back, so positions match the original list exactly.
                        val count = parcel.readInt()
                        ArrayList<BonusOfferMessage?>(count).apply { repeat(count) {
                        add(if (parcel.readInt() == 0) null else BonusOfferMessage.CREATOR.createFromParcel(parcel))
                    }}},
                    isEligibleForGiveCredit = parcel.readInt() != 0,
                    attributionNote = parcel.readString(),
                    attributionSelection = if (parcel.readInt() == 0) null else CreditOption.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BonusOffer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Apart from the attribution fields, every field here is non-null, so the Parcel layout is
     * mostly a flat sequence of values.
     */
    data class MissedEarningsAdjustment(
        @SerializedName("id")
        override val id: String,
        @SerializedName("status")
        val status: DetailStatus,
        @SerializedName("name")
        val name: String,
        @SerializedName("amount")
        val amount: BigDecimal,
        @SerializedName("schoolId")
        val schoolId: Int,

        @SerializedName("schoolName")
        val schoolName: String,

        @SerializedName("schoolLocation")
        val schoolLocation: String,
        @SerializedName("date")
        val date: ZonedDateTime,

        @SerializedName("messageBody")
        val messageBody: String,

        @SerializedName("messageTitle")
        val messageTitle: String,
        @SerializedName("reportAttributionEligible")
        private val isEligibleForGiveCredit: Boolean,
        @SerializedName("attributionNote")
        val attributionNote: String?,
        @SerializedName("attributionSelection")
        val attributionSelection: CreditOption?
    ) : Earning() {
        /**
         * Exposes the JSON "reportAttributionEligible" flag, which is stored in a private field
         * with a different name.
         */
        val isReportAttributionEligible: Boolean
            get() = isEligibleForGiveCredit

        /**
         * Each field is written in a single step, and only attributionSelection needs a presence
         * flag; createFromParcel mirrors this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(status.name)
            out.writeString(name)
            out.writeSerializable(amount)
            out.writeInt(schoolId)
            out.writeString(schoolName)
            out.writeString(schoolLocation)
            out.writeSerializable(date)
            out.writeString(messageBody)
            out.writeString(messageTitle)
            // Written as 1 or 0 and read back as `!= 0`, so any nonzero value would decode as
            // true.
            out.writeInt(if (isEligibleForGiveCredit) 1 else 0)
            out.writeString(attributionNote)

            if (attributionSelection == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                attributionSelection.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MissedEarningsAdjustment> {
            /**
             * As in the other creators, the reads depend on the arguments being evaluated in the
             * order they are written here.
             */
            override fun createFromParcel(parcel: Parcel): MissedEarningsAdjustment {
                return MissedEarningsAdjustment(
                    id = parcel.readString()!!,
                    status = DetailStatus.valueOf(parcel.readString()!!),
                    name = parcel.readString()!!,
                    amount = parcel.readSerializable() as BigDecimal,
                    schoolId = parcel.readInt(),
                    schoolName = parcel.readString()!!,
                    schoolLocation = parcel.readString()!!,
                    date = parcel.readSerializable() as ZonedDateTime,
                    messageBody = parcel.readString()!!,
                    messageTitle = parcel.readString()!!,
                    isEligibleForGiveCredit = parcel.readInt() != 0,
                    attributionNote = parcel.readString(),
                    attributionSelection = if (parcel.readInt() == 0) null else CreditOption.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Supplies a typed array of nulls for Parcel's array reading.
             */
            override fun newArray(size: Int): Array<MissedEarningsAdjustment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
