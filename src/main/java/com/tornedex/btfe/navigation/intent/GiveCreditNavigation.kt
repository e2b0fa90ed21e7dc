/*
 * Defines how the give-credit screen is opened and what it returns. A fragment factory extension
 * attaches one of four argument kinds under a single bundle key, and a second sealed family wraps
 * the updated model the screen hands back. Each class writes its fields to a Parcel by hand and
 * reads them back in the same order through its own CREATOR. If the order or type differs between
 * writeToParcel and createFromParcel, every later field is corrupted. Results write only the
 * wrapped model, so which result class is rebuilt depends on the class name Parcel records for a
 * Parcelable.
 */
package com.tornedex.btfe.navigation.intent

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.EarningsReport

object GiveCreditNavigation {

    /**
     * All four argument kinds share one key. The fragment tells them apart only by the runtime
     * subclass of the value it reads back, which survives because bundleOf stores the value as a
     * Parcelable.
     */
    fun FragmentFactory.newGiveCreditFragment(args: GiveCreditArguments): Fragment =
        instantiate(javaClass.classLoader!!, "com.tornedex.btfe.earnings.ui.fragment.GiveCreditFragment").apply {
            arguments = bundleOf("receipt_credit_key_args" to args)
        }

    /**
     * Sealed, so the argument kinds are limited to the four subclasses below. Each subclass keeps
     * its own CREATOR because Android looks up CREATOR on the concrete class named in the Parcel,
     * not on this parent.
     */
    sealed class GiveCreditArguments : Parcelable {
        data class ReceiptArguments(
            val receiptId: String,
            val schoolId: Int,
            val startingNewActivity: Boolean
        ) : GiveCreditArguments() {
            /**
             * No file descriptors are written, so the content flags are 0. Every describeContents
             * in this file returns 0 for the same reason.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeString(receiptId)
                writeInt(schoolId)
                // The boolean is stored as an int: true as 1 and false as 0. The reader treats any
                // non-zero int as true.
                writeInt(if (startingNewActivity) 1 else 0)
            }

            class ReceiptArgumentsCreator : Parcelable.Creator<ReceiptArguments> {
                override fun createFromParcel(parcel: Parcel): ReceiptArguments = parcel.run {
                    // Reads in write order: string, int, int. The receipt id must come back
                    // non-null, so a null string at that position throws instead of building
                    // arguments.
                    ReceiptArguments(readString()!!, readInt(), readInt() != 0)
                }

                /**
                 * Needed by Parcelable.Creator to make typed arrays. Every slot starts as null.
                 */
                override fun newArray(size: Int): Array<ReceiptArguments?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ReceiptArguments> = ReceiptArgumentsCreator()
            }
        }

        /**
         * Same layout as the receipt kind, minus the flag: the string id, then the int school id.
         */
        data class OfferArguments(
            val offerId: String,
            val schoolId: Int
        ) : GiveCreditArguments() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeString(offerId)
                writeInt(schoolId)
            }

            class OfferArgumentsCreator : Parcelable.Creator<OfferArguments> {
                override fun createFromParcel(parcel: Parcel): OfferArguments = parcel.run {
                    // For OfferArguments("a", 7), the Parcel holds "a" and then 7, and this reads
                    // them back in that order. A null id throws.
                    OfferArguments(readString()!!, readInt())
                }

                override fun newArray(size: Int): Array<OfferArguments?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OfferArguments> = OfferArgumentsCreator()
            }
        }

        /**
         * Same wire layout as OfferArguments. Only the CREATOR chosen on reading tells the two
         * apart.
         */
        data class MissedEarningsAdjustmentArguments(
            val missedEarningsAdjustmentId: String,
            val schoolId: Int
        ) : GiveCreditArguments() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeString(missedEarningsAdjustmentId)
                writeInt(schoolId)
            }

            class MissedEarningsAdjustmentArgumentsCreator : Parcelable.Creator<MissedEarningsAdjustmentArguments> {
                override fun createFromParcel(parcel: Parcel): MissedEarningsAdjustmentArguments = parcel.run {
                    MissedEarningsAdjustmentArguments(readString()!!, readInt())
                }

                override fun newArray(size: Int): Array<MissedEarningsAdjustmentArguments?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MissedEarningsAdjustmentArguments> =
                    MissedEarningsAdjustmentArgumentsCreator()
            }
        }

        /**
         * Unlike the other kinds, both fields may be null. writeString records null, so null comes
         * back without an extra presence flag.
         */
        data class ScanArguments(
            val currentScanNote: String?,
            val currentScanSelectionId: String?
        ) : GiveCreditArguments() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeString(currentScanNote)
                writeString(currentScanSelectionId)
            }

            class ScanArgumentsCreator : Parcelable.Creator<ScanArguments> {
                override fun createFromParcel(parcel: Parcel): ScanArguments = parcel.run {
                    // There is no !! here, so either value may come back null.
                    ScanArguments(readString(), readString())
                }

                override fun newArray(size: Int): Array<ScanArguments?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ScanArguments> = ScanArgumentsCreator()
            }
        }
    }

    /**
     * Each result hands its whole Parcel layout to the wrapped model and writes nothing of its
     * own.
     */
    sealed class GiveCreditResult : Parcelable {

        data class GiveCreditReceiptResult(val updatedEarningsReport: EarningsReport) : GiveCreditResult() {
            override fun describeContents(): Int = 0

            /**
             * Only the report's own fields are written. The matching creator therefore passes the
             * same Parcel straight to EarningsReport.CREATOR, with nothing read before it.
             */
            override fun writeToParcel(out: Parcel, flags: Int) = updatedEarningsReport.writeToParcel(out, flags)

            class GiveCreditReceiptResultCreator : Parcelable.Creator<GiveCreditReceiptResult> {
                override fun createFromParcel(parcel: Parcel): GiveCreditReceiptResult =
                    GiveCreditReceiptResult(EarningsReport.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<GiveCreditReceiptResult?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GiveCreditReceiptResult> = GiveCreditReceiptResultCreator()
            }
        }

        data class GiveCreditOfferResult(val updatedOffer: Earning.BonusOffer) : GiveCreditResult() {
            override fun describeContents(): Int = 0

            /**
             * Same delegation as the receipt result. The offer's layout is the whole payload, and
             * Earning.BonusOffer.CREATOR reads it back.
             */
            override fun writeToParcel(out: Parcel, flags: Int) = updatedOffer.writeToParcel(out, flags)

            class GiveCreditOfferResultCreator : Parcelable.Creator<GiveCreditOfferResult> {
                override fun createFromParcel(parcel: Parcel): GiveCreditOfferResult =
                    GiveCreditOfferResult(Earning.BonusOffer.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<GiveCreditOfferResult?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GiveCreditOfferResult> = GiveCreditOfferResultCreator()
            }
        }

        data class GiveCreditMissedEarningsAdjustmentResult(
            val updatedAdjustment: Earning.MissedEarningsAdjustment
        ) : GiveCreditResult() {
            override fun describeContents(): Int = 0

            /**
             * Delegates to the adjustment model. If that model's writeToParcel and CREATOR
             * disagree, this result is rebuilt wrongly too.
             */
            override fun writeToParcel(out: Parcel, flags: Int) = updatedAdjustment.writeToParcel(out, flags)

            class GiveCreditMissedEarningsAdjustmentResultCreator : Parcelable.Creator<GiveCreditMissedEarningsAdjustmentResult> {
                override fun createFromParcel(parcel: Parcel): GiveCreditMissedEarningsAdjustmentResult =
                    GiveCreditMissedEarningsAdjustmentResult(Earning.MissedEarningsAdjustment.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<GiveCreditMissedEarningsAdjustmentResult?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GiveCreditMissedEarningsAdjustmentResult> =
                    GiveCreditMissedEarningsAdjustmentResultCreator()
            }
        }
    }
}
