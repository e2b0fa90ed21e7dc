/*
 * Gathers one scanned receipt's earnings: status, retailer, school, amount, dates, messages, three
 * kinds of line items and attribution choices, and moves it through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel share one positional format: nested objects write
 * themselves inline, lists are count-prefixed, nullable objects get a 1/0 flag, and enums travel
 * by name. Two helpers report whether any bonus-offer line item has failed, or is still pending or
 * under review.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.feed.ReceiptMessage
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import java.math.BigDecimal
import java.time.ZonedDateTime
import kotlinx.parcelize.parcelableCreator

data class ReceiptEarningsReport(
    val receiptId: String,
    val blinkReceiptId: String,
    val confirmationStatus: ReceiptConfirmationStatus,
    val retailer: Retailer,
    val school: ResourceItem.SchoolWithEarnings,
    val earningsInDollars: BigDecimal,
    val scanDate: ZonedDateTime,
    val purchaseDate: ZonedDateTime?,
    val reportMissingEarningsEligible: Boolean,
    val receiptMessages: List<ReceiptMessage?>?,
    val uncreditedLineItems: List<UncreditedReceiptLineItem>,
    val offerLineItems: List<ReceiptLineItem>,
    val bonusOfferLineItems: List<ReceiptBonusOfferLineItem>,
    val reportAttributionEligible: Boolean,
    val attributionNote: String?,
    val attributionSelection: CreditOption?,
    val nextBestAction: NextBestAction?,
    val earningsAnimation: EarningsAnimation
) : Parcelable {
    /**
     * Returns true as soon as one bonus-offer item has status FAILED; an empty list gives false.
     */
    fun hasFailedBonusOfferLineItems(): Boolean {
        return bonusOfferLineItems.any { it.confirmationStatus.status == BonusOfferConfirmationStatus.ConfirmationStatus.FAILED }
    }

    /**
     * PENDING and REVIEW both count here, while FAILED does not; an empty list gives false.
     */
    fun hasPendingOrReviewBonusOfferLineItems(): Boolean {
        return bonusOfferLineItems.any {
            listOf(
                BonusOfferConfirmationStatus.ConfirmationStatus.PENDING,
                BonusOfferConfirmationStatus.ConfirmationStatus.REVIEW
            ).contains(it.confirmationStatus.status)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(receiptId)
        out.writeString(blinkReceiptId)
        // Nested objects write straight into the same parcel with no flag or length, so each must
        // be read back by its own creator at exactly this position.
        confirmationStatus.writeToParcel(out, flags)
        retailer.writeToParcel(out, flags)
        school.writeToParcel(out, flags)
        // BigDecimal and ZonedDateTime are Serializable; purchaseDate may be null, which
        // writeSerializable stores and readSerializable returns.
        out.writeSerializable(earningsInDollars)
        out.writeSerializable(scanDate)
        out.writeSerializable(purchaseDate)
        // Booleans are stored as 1 for true and 0 for false; the reader treats any non-zero int as
        // true.
        out.writeInt(if (reportMissingEarningsEligible) 1 else 0)
        // Presence flag for the list, then its size, then a presence flag before each element
        receiptMessages?.apply {
            // For example, a list [m, null] writes 1, 2, 1, then m's fields, then 0; a null list
            // writes a single 0.
            out.writeInt(1)
            out.writeInt(size)
            forEach {
                if (it != null) {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                } else out.writeInt(0)
            }
        } ?: out.writeInt(0)
        // These lists are non-null and carry only a count before their elements, so an empty list
        // writes just 0 and reads back as an empty ArrayList.
        out.writeInt(uncreditedLineItems.size)
        uncreditedLineItems.forEach { it.writeToParcel(out, flags) }
        out.writeInt(offerLineItems.size)
        offerLineItems.forEach { it.writeToParcel(out, flags) }
        out.writeInt(bonusOfferLineItems.size)
        bonusOfferLineItems.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (reportAttributionEligible) 1 else 0)
        out.writeString(attributionNote)
        // The elvis branch runs only when attributionSelection is null, because apply returns its
        // non-null receiver otherwise; the same holds for receiptMessages above.
        attributionSelection?.apply {
            out.writeInt(1)
            this.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // writeParcelable records the class along with the data, and writes a null marker for
        // null, so no separate flag is needed; the reader resolves the class with this class's
        // loader.
        out.writeParcelable(nextBestAction, flags)
        // Rebuilt with valueOf on read, so the stored name must match a current constant or
        // reading throws.
        out.writeString(earningsAnimation.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiptEarningsReport> {
            // Kotlin evaluates these named arguments in the order written, and that order matches
            // writeToParcel field for field.
            override fun createFromParcel(parcel: Parcel) = ReceiptEarningsReport(
                receiptId = parcel.readString() as String,
                blinkReceiptId = parcel.readString() as String,
                confirmationStatus = parcelableCreator<ReceiptConfirmationStatus>().createFromParcel(parcel),
                retailer = Retailer.CREATOR.createFromParcel(parcel),
                school = ResourceItem.SchoolWithEarnings.CREATOR.createFromParcel(parcel),
                earningsInDollars = parcel.readSerializable() as BigDecimal,
                scanDate = parcel.readSerializable() as ZonedDateTime,
                purchaseDate = parcel.readSerializable() as ZonedDateTime?,
                reportMissingEarningsEligible = parcel.readInt() != 0,
                receiptMessages = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reached only after a leading flag of 1; the count sizes the list, and each
                    // element's own 0 flag yields a null entry in place.
                    val count = parcel.readInt()
                    val messages = ArrayList<ReceiptMessage?>(count)
                    repeat(count) {
                        messages.add(
                            if (parcel.readInt() == 0) null else ReceiptMessage.CREATOR.createFromParcel(parcel)
                        )
                    }
                    messages
                },
                uncreditedLineItems = run {
                    // The three line-item lists are read in the order they were written:
                    // uncredited, offer, then bonus offer.
                    val count = parcel.readInt()
                    val items = ArrayList<UncreditedReceiptLineItem>(count)
                    repeat(count) { items.add(UncreditedReceiptLineItem.CREATOR.createFromParcel(parcel)) }
                    items
                },
                offerLineItems = run {
                    val count = parcel.readInt()
                    val items = ArrayList<ReceiptLineItem>(count)
                    repeat(count) { items.add(ReceiptLineItem.CREATOR.createFromParcel(parcel)) }
                    items
                },
                bonusOfferLineItems = run {
                    val count = parcel.readInt()
                    val items = ArrayList<ReceiptBonusOfferLineItem>(count)
                    repeat(count) { items.add(ReceiptBonusOfferLineItem.CREATOR.createFromParcel(parcel)) }
                    items
                },
                reportAttributionEligible = parcel.readInt() != 0,
                attributionNote = parcel.readString(),
                attributionSelection = if (parcel.readInt() == 0) null else CreditOption.CREATOR.createFromParcel(parcel),
                nextBestAction = parcel.readParcelable(ReceiptEarningsReport::class.java.classLoader),
                earningsAnimation = EarningsAnimation.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<ReceiptEarningsReport?>(size)
        }
    }
}

/** The name most callers give ReceiptEarningsReport (the receipt report built by ReceiptResponseMapper). */
typealias EarningsReport = ReceiptEarningsReport
