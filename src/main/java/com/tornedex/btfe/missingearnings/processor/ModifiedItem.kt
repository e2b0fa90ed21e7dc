/*
 * Models the three kinds of edit a user can make to a receipt line: linking it to scanned barcode
 * data, linking it to a chosen product, or correcting its quantity. Each case carries the original
 * item id and a quantity through the sealed parent, so callers can handle any edit the same way
 * and branch with when. Every case implements Parcelable by hand. Each writes its fields in a
 * fixed order that its CREATOR reads back in the same order, so the two sides must change
 * together.
 */
package com.tornedex.btfe.missingearnings.processor

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.missingearnings.service.ScanLookupResult
import com.tornedex.btfe.models.Product2

sealed class ModifiedItem {
    abstract val originalId: String
    abstract val quantity: Int

    data class BarcodeScanMatch(
        override val originalId: String,
        val scannedData: ScanLookupResult.ScannedData,
        override val quantity: Int,
    ) : ModifiedItem(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(originalId)
            // Writes the scan data inline with no type header. createFromParcel below rebuilds it
            // by reading three strings, the last one nullable, so this call must write exactly
            // those three values in that order.
            scannedData.writeToParcel(parcel, flags)
            parcel.writeInt(quantity)
        }

        companion object CREATOR : Parcelable.Creator<BarcodeScanMatch> {
            override fun createFromParcel(parcel: Parcel): BarcodeScanMatch {
                // The readString() calls use !!, so a null id or a null in either required scan
                // field throws a NullPointerException here instead of producing an item.
                return BarcodeScanMatch(
                    originalId = parcel.readString()!!,
                    scannedData = ScanLookupResult.ScannedData(parcel.readString()!!, parcel.readString()!!, parcel.readString()),
                    quantity = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BarcodeScanMatch?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ManualProductMatch(
        override val originalId: String,
        val matchedProduct: Product2,
        override val quantity: Int,
    ) : ModifiedItem(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(originalId)
            // writeParcelable records the product's class name, which is why the reader passes
            // this class's loader to readParcelable when rebuilding it.
            parcel.writeParcelable(matchedProduct, flags)
            parcel.writeInt(quantity)
        }

        companion object CREATOR : Parcelable.Creator<ManualProductMatch> {
            override fun createFromParcel(parcel: Parcel): ManualProductMatch = ManualProductMatch(
                originalId = parcel.readString()!!,
                matchedProduct = parcel.readParcelable<Product2>(ManualProductMatch::class.java.classLoader)!!,
                quantity = parcel.readInt()
            )

            override fun newArray(size: Int): Array<ManualProductMatch?> = arrayOfNulls(size)
        }
    }

    data class QuantityCorrection(
        override val originalId: String,
        val originalName: String,
        override val quantity: Int,
    ) : ModifiedItem(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(originalId)
            parcel.writeString(originalName)
            parcel.writeInt(quantity)
        }

        companion object CREATOR : Parcelable.Creator<QuantityCorrection> {
            override fun createFromParcel(parcel: Parcel): QuantityCorrection = QuantityCorrection(
                originalId = parcel.readString()!!,
                originalName = parcel.readString()!!,
                quantity = parcel.readInt()
            )

            override fun newArray(size: Int): Array<QuantityCorrection?> = arrayOfNulls(size)
        }
    }
}
