/*
 * Holds one receipt read from JSON under the Gson field names and lets it move between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. Any field that is added, removed
 * or reordered must change in both places together. Lists go out as a count followed by their
 * elements. receiptMessages and attributionSelection use a 1/0 presence flag that comes before the
 * data, and the data is written only when the flag is 1.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.models.NextBestAction
import com.tornedex.btfe.models.ReceiptBonusOfferLineItem
import com.tornedex.btfe.models.ReceiptLineItem
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.Retailer
import com.tornedex.btfe.models.UncreditedReceiptLineItem
import com.tornedex.btfe.models.feed.ReceiptMessage
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.time.ZonedDateTime
import kotlinx.parcelize.parcelableCreator

data class ReceiptResponse(
    @SerializedName("id") val id: String,
    @SerializedName("blinkReceiptId") val blinkReceiptId: String,
    @SerializedName("scanDate") val scanDate: ZonedDateTime,
    @SerializedName("purchaseDate") val purchaseDate: ZonedDateTime,
    @SerializedName("school") val school: ResourceItem.SchoolWithEarnings,
    @SerializedName("retailer") val retailer: Retailer,
    @SerializedName("earnings") val earnings: BigDecimal,
    @SerializedName("uncreditedItems") val uncreditedItems: List<UncreditedReceiptLineItem>,
    @SerializedName("offers") val offers: List<ReceiptLineItem>,
    @SerializedName("bonusOffers") val bonusOffers: List<ReceiptBonusOfferLineItem>,
    @SerializedName("confirmationStatus") val confirmationStatus: ReceiptConfirmationStatus,
    @SerializedName("receiptMessages") val receiptMessages: List<ReceiptMessage?>?,
    @SerializedName("reportMissingEarningsEligible") val reportMissingEarningsEligible: Boolean,
    @SerializedName("reportAttributionEligible") val reportAttributionEligible: Boolean,
    @SerializedName("attributionNote") val attributionNote: String?,
    @SerializedName("attributionSelection") val attributionSelection: CreditOption?,
    @SerializedName("nextBestAction") val nextBestAction: NextBestAction?,
    @SerializedName("earningsAnimation") val earningsAnimation: String?
) : Parcelable {
    companion object {
        /**
         * This is a static JVM field because Android finds a Parcelable's creator through a static
         * field named CREATOR.
         */
        @JvmField val CREATOR: Parcelable.Creator<ReceiptResponse> = Creator()
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(blinkReceiptId)
        // ZonedDateTime and BigDecimal go through Java serialization, and the reader casts each
        // readSerializable result back to the same type, so these three writes must stay in step
        // with their reads.
        parcel.writeSerializable(scanDate)
        parcel.writeSerializable(purchaseDate)
        // Nested objects write themselves inline with no null flag, so school and retailer must be
        // non-null. The reader rebuilds them directly through their CREATORs.
        school.writeToParcel(parcel, flags)
        retailer.writeToParcel(parcel, flags)
        parcel.writeSerializable(earnings)
        // With two uncredited items, this writes the int 2 followed by two item records, and the
        // reader's repeat(2) consumes exactly those.
        parcel.writeInt(uncreditedItems.size)
        uncreditedItems.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(offers.size)
        offers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(bonusOffers.size)
        bonusOffers.forEach { it.writeToParcel(parcel, flags) }
        confirmationStatus.writeToParcel(parcel, flags)
        // Nulls are handled at two levels. The first flag covers the list itself, and 0 means a
        // null list with nothing else written. After that, each element gets its own flag, so [m,
        // null] writes 1, 2, 1, m, 0.
        receiptMessages?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { item ->
                item?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (reportMissingEarningsEligible) 1 else 0)
        parcel.writeInt(if (reportAttributionEligible) 1 else 0)
        // writeString accepts null, so the nullable strings need no presence flag.
        parcel.writeString(attributionNote)
        attributionSelection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Unlike attributionSelection, this uses writeParcelable, which records the class name or
        // a null marker before the data. That is why the reader must supply a class loader.
        parcel.writeParcelable(nextBestAction, flags)
        parcel.writeString(earningsAnimation)
    }

    /**
     * This returns 0 because nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ReceiptResponse> {
        /**
         * The !! on id and blinkReceiptId throws if the parcel held a null string there, so those
         * two values must always be written non-null.
         */
        override fun createFromParcel(parcel: Parcel): ReceiptResponse =
            ReceiptResponse(
                id = parcel.readString()!!,
                blinkReceiptId = parcel.readString()!!,
                scanDate = parcel.readSerializable() as ZonedDateTime,
                purchaseDate = parcel.readSerializable() as ZonedDateTime,
                school = ResourceItem.SchoolWithEarnings.CREATOR.createFromParcel(parcel),
                retailer = Retailer.CREATOR.createFromParcel(parcel),
                earnings = parcel.readSerializable() as BigDecimal,
                uncreditedItems =
                    buildList {
                        parcel.readInt().let { size ->
                            repeat(size) { add(UncreditedReceiptLineItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                offers =
                    buildList {
                        parcel.readInt().let { size ->
                            repeat(size) { add(ReceiptLineItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                bonusOffers =
                    buildList {
                        parcel.readInt().let { size ->
                            repeat(size) { add(ReceiptBonusOfferLineItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                confirmationStatus = parcelableCreator<ReceiptConfirmationStatus>().createFromParcel(parcel),
                receiptMessages =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        buildList {
                            // This count is read only after the outer flag was 1, and each element
                            // then reads its own flag before deciding between null and a parsed
                            // message.
                            parcel.readInt().let { size ->
                                repeat(size) {
                                    add(
                                        if (parcel.readInt() == 0) {
                                            null
                                        } else {
                                            ReceiptMessage.CREATOR.createFromParcel(parcel)
                                        },
                                    )
                                }
                            }
                        }
                    },
                reportMissingEarningsEligible = parcel.readInt() != 0,
                reportAttributionEligible = parcel.readInt() != 0,
                attributionNote = parcel.readString(),
                attributionSelection = if (parcel.readInt() == 0) null else CreditOption.CREATOR.createFromParcel(parcel),
                nextBestAction = parcel.readParcelable(ReceiptResponse::class.java.classLoader),
                earningsAnimation = parcel.readString(),
            )

        override fun newArray(size: Int): Array<ReceiptResponse?> = arrayOfNulls(size)
    }
}
