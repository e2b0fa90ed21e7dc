/*
 * Carries one product entry: its number, description, quantity and prices, extra lines, free-form
 * extended fields, catalog details and a nested list of alternative products, all parcelled field
 * by field. writeToParcel and OCRProductCreator.createFromParcel depend on one fixed sequence.
 * Nullable objects, numbers and booleans get an int presence flag, strings rely on Parcel's
 * null-aware writeString, and lists write a count followed by their elements. Nested OcrString,
 * OCRFloat and AdditionalLine2 values write their layouts inline, and possibleProducts recurses
 * through this same class. Any field added, removed or reordered must therefore change both
 * methods in step. equals, hashCode and toString cover all twenty fields.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Models the Blink product; "possible products" holds further candidate products
 */
class OCRProduct(
    @SerializedName("productNumber") private val productNumber: OcrString?,
    @SerializedName("productDescription") private val productDescription: OcrString?,
    @SerializedName("quantity") private val quantity: OCRFloat?,
    @SerializedName("unitPrice") private val unitPrice: OCRFloat?,
    @SerializedName("unitOfMeasure") private val unitOfMeasure: OcrString?,
    @SerializedName("totalPrice") private val totalPrice: Float?,
    @SerializedName("fullPrice") private val fullPrice: Float?,
    @SerializedName("priceAfterCoupons") private val priceAfterCoupons: Float?,
    @SerializedName("additionalLines") private val additionalLines: List<AdditionalLine2>?,
    @SerializedName("isVoided") private val isVoided: Boolean?,
    @SerializedName("shippingStatus") private val shippingStatus: String?,
    @SerializedName("extendedFields") private var extendedFields: List<Map<String, String>>?,
    @SerializedName("productName") private val productName: String?,
    @SerializedName("brand") private val brand: String?,
    @SerializedName("category") private val category: String?,
    @SerializedName("size") private val size: String?,
    @SerializedName("upc") private val upc: String?,
    @SerializedName("imgUrl") private val imageUrl: String?,
    @SerializedName("isSensitive") private val isSensitive: Boolean?,
    @SerializedName("possibleProducts") private val possibleProducts: List<OCRProduct>?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Lists compare element by element in order, so two products match only when additionalLines,
     * extendedFields and possibleProducts hold equal items in the same positions. The maps inside
     * extendedFields compare by their entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OCRProduct) return false
        if (productNumber != other.productNumber) return false
        if (productDescription != other.productDescription) return false
        if (quantity != other.quantity) return false
        if (unitPrice != other.unitPrice) return false
        if (unitOfMeasure != other.unitOfMeasure) return false
        if (totalPrice != other.totalPrice) return false
        if (fullPrice != other.fullPrice) return false
        if (priceAfterCoupons != other.priceAfterCoupons) return false
        if (additionalLines != other.additionalLines) return false
        if (isVoided != other.isVoided) return false
        if (shippingStatus != other.shippingStatus) return false
        if (extendedFields != other.extendedFields) return false
        if (productName != other.productName) return false
        if (brand != other.brand) return false
        if (category != other.category) return false
        if (size != other.size) return false
        if (upc != other.upc) return false
        if (imageUrl != other.imageUrl) return false
        if (isSensitive != other.isSensitive) return false
        if (possibleProducts != other.possibleProducts) return false
        return true
    }

    /**
     * productNumber.hashCode() on the nullable type yields 0 for null. List hashes recurse into
     * each element, so a nested possibleProducts tree is hashed in full.
     */
    override fun hashCode(): Int {
        var result = productNumber.hashCode()
        result = 31 * result + (productDescription?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + (unitOfMeasure?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (fullPrice?.hashCode() ?: 0)
        result = 31 * result + (priceAfterCoupons?.hashCode() ?: 0)
        result = 31 * result + (additionalLines?.hashCode() ?: 0)
        result = 31 * result + (isVoided?.hashCode() ?: 0)
        result = 31 * result + (shippingStatus?.hashCode() ?: 0)
        result = 31 * result + (extendedFields?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (upc?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (isSensitive?.hashCode() ?: 0)
        result = 31 * result + (possibleProducts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OCRProduct(productNumber=$productNumber, productDescription=$productDescription, quantity=$quantity, unitPrice=$unitPrice, unitOfMeasure=$unitOfMeasure, totalPrice=$totalPrice, fullPrice=$fullPrice, priceAfterCoupons=$priceAfterCoupons, additionalLines=$additionalLines, isVoided=$isVoided, shippingStatus=$shippingStatus, extendedFields=$extendedFields, productName=$productName, brand=$brand, category=$category, size=$size, upc=$upc, imageUrl=$imageUrl, isSensitive=$isSensitive, possibleProducts=$possibleProducts)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (productNumber == null) out.writeInt(0)
        else {
            out.writeInt(1)
            productNumber.writeToParcel(out, flags)
        }
        if (productDescription == null) out.writeInt(0)
        else {
            out.writeInt(1)
            productDescription.writeToParcel(out, flags)
        }
        if (quantity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            quantity.writeToParcel(out, flags)
        }
        if (unitPrice == null) out.writeInt(0)
        else {
            out.writeInt(1)
            unitPrice.writeToParcel(out, flags)
        }
        if (unitOfMeasure == null) out.writeInt(0)
        else {
            out.writeInt(1)
            unitOfMeasure.writeToParcel(out, flags)
        }
        // The three prices are nullable boxed floats. Only present values are written, with
        // writeFloat after their flag.
        if (totalPrice == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(totalPrice)
        }
        if (fullPrice == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(fullPrice)
        }
        if (priceAfterCoupons == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(priceAfterCoupons)
        }
        // Written as flag 1, then the list size, then each AdditionalLine2's own flagged fields
        // back to back with no per-element flag. An empty list writes 1 and 0 and reads back as an
        // empty list, not null.
        if (additionalLines == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(additionalLines.size)
            for (e in additionalLines) {
                e.writeToParcel(out, flags)
            }
        }
        if (isVoided == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // Booleans travel as ints. A present true becomes 1, 1, a present false becomes 1, 0,
            // and null is a single 0.
            out.writeInt(if (isVoided) 1 else 0)
        }
        // writeString records null on its own, so strings need no separate flag. The six strings
        // after extendedFields use the same rule.
        out.writeString(shippingStatus)
        // Each map is written as its entry count followed by alternating key and value strings;
        // one map holding "a" to "b" writes 1, 1, 1, "a", "b". extendedFields is a var, so the
        // compiler cannot smart-cast it after the null check, which is why the !! calls are
        // needed.
        if (extendedFields == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(extendedFields!!.size)
            for (entryHash in extendedFields!!) {
                out.writeInt(entryHash.size)
                for (entry in entryHash.entries) {
                    out.writeString(entry.key)
                    out.writeString(entry.value)
                }
            }
        }
        out.writeString(productName)
        out.writeString(brand)
        out.writeString(category)
        out.writeString(size)
        out.writeString(upc)
        out.writeString(imageUrl)
        if (isSensitive == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isSensitive) 1 else 0)
        }
        if (possibleProducts == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(possibleProducts.size)
            // Each alternative product is written through this same method, so nested
            // possibleProducts lists appear depth-first inside the parent's section.
            for (e in possibleProducts) e.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OCRProduct> = OCRProductCreator()
    }

    class OCRProductCreator : Parcelable.Creator<OCRProduct> {
        /**
         * Reads every value in exactly the order writeToParcel wrote it. A flag of 0 yields null
         * without consuming any further data for that field.
         */
        override fun createFromParcel(parcel: Parcel): OCRProduct {
            // Store all of the fields in individual variables
            val productNumber: OcrString?
            val productDescription: OcrString?
            val quantity: OCRFloat?
            val unitPrice: OCRFloat?
            val unitOfMeasure: OcrString?
            val totalPrice: Float?
            val fullPrice: Float?
            val priceAfterCoupons: Float?
            val additionalLines: ArrayList<AdditionalLine2>?
            val isVoided: Boolean?
            val shippingStatus: String?
            val extendedFields: ArrayList<LinkedHashMap<String, String>>?
            val productName: String?
            val brand: String?
            val category: String?
            val size: String?
            val upc: String?
            val imageUrl: String?
            val isSensitive: Boolean?
            val possibleProducts: ArrayList<OCRProduct>?

            // Retrieve all of the fields from the parcel
            if (parcel.readInt() == 0) productNumber = null
            else productNumber = OcrString.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() == 0) productDescription = null
            else productDescription = OcrString.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() == 0) quantity = null
            else quantity = OCRFloat.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() == 0) unitPrice = null
            else unitPrice = OCRFloat.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() == 0) unitOfMeasure = null
            else unitOfMeasure = OcrString.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() == 0) totalPrice = null
            else totalPrice = parcel.readFloat()
            if (parcel.readInt() == 0) fullPrice = null
            else fullPrice = parcel.readFloat()
            if (parcel.readInt() == 0) priceAfterCoupons = null
            else priceAfterCoupons = parcel.readFloat()
            if (parcel.readInt() == 0) additionalLines = null
            else {
                // This size sets both the ArrayList capacity and how many AdditionalLine2 records
                // are consumed from the parcel.
                val size = parcel.readInt()
                additionalLines = ArrayList<AdditionalLine2>(size)
                for (i in 0 until size) {
                    additionalLines.add(AdditionalLine2.CREATOR.createFromParcel(parcel))
                }
            }
            if (parcel.readInt() == 0) isVoided = null // May have got null flag value
            else isVoided = parcel.readInt() != 0
            // Read between isVoided and extendedFields because writeToParcel places it there, with
            // no presence flag.
            shippingStatus = parcel.readString()

            if (parcel.readInt() == 0) extendedFields = null // May have got null flag value
            else {
                val extendedFieldSize = parcel.readInt()
                extendedFields = ArrayList<LinkedHashMap<String, String>>(extendedFieldSize)
                // Read each Map<String, String>
                for (i in 0 until extendedFieldSize) {
                    val mapSize = parcel.readInt()
                    // Read each String key and value and store in LinkedHashMap
                    val map = LinkedHashMap<String?, String?>(mapSize)
                    for (j in 0 until mapSize) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        map[key] = value
                    }
                    @Suppress("UNCHECKED_CAST")
                    extendedFields.add(map as LinkedHashMap<String, String>)
                }
            }

            productName = parcel.readString()
            brand = parcel.readString()
            category = parcel.readString()
            size = parcel.readString()
            upc = parcel.readString()
            imageUrl = parcel.readString()
            if (parcel.readInt() == 0) isSensitive = null
            else isSensitive = parcel.readInt() != 0
            if (parcel.readInt() == 0) possibleProducts = null // May have got null flag value
            else {
                val possProductSize = parcel.readInt()
                possibleProducts = ArrayList<OCRProduct>(possProductSize)
                for (i in 0 until possProductSize) {
                    // Recurses through the companion CREATOR, so each nested product, together
                    // with its own alternatives, is fully rebuilt before the next sibling is read.
                    possibleProducts.add(CREATOR.createFromParcel(parcel))
                }
            }
            // All twenty values are passed positionally, so this order must follow the
            // constructor's parameter order exactly.
            return OCRProduct(productNumber, productDescription, quantity, unitPrice, unitOfMeasure, totalPrice, fullPrice,
                priceAfterCoupons, additionalLines, isVoided, shippingStatus, extendedFields, productName, brand,
                category, size, upc, imageUrl, isSensitive, possibleProducts)
        }
        override fun newArray(size: Int): Array<OCRProduct?> {
            return arrayOfNulls(size)
        }
    }

}
