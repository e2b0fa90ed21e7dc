/*
 * Defines a receipt record that is filled from JSON through Gson field names and can be moved
 * between Android components as a Parcelable. writeToParcel flattens every property into the
 * Parcel in one fixed order, and CREATOR.createFromParcel reads the values back in that same order
 * to rebuild the object. Most nullable values go out behind an int presence flag: 0 means null,
 * and 1 means the value follows. Lists and the map also carry a size before their items. Nested
 * OCR types write and read themselves, so a change to one of them, or to the field order here, has
 * to be made on both sides at once.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlinkReceipt (
    @SerializedName("retailerId")
    val retailerId: Int,

    @SerializedName("blinkReceiptId")
    val blinkReceiptId: String,

    @SerializedName("products")
    val products: List<OCRProduct>?,

    @SerializedName("coupons")
    val coupons: List<OCRCoupon>?,

    @SerializedName("total")
    val total: OCRFloat?,

    @SerializedName("subtotal")
    val subtotal: OCRFloat?,

    @SerializedName("taxes")
    val taxes: OCRFloat?,

    @SerializedName("receiptDate")
    val receiptDate: OcrString?,

    @SerializedName("receiptTime")
    val receiptTime: OcrString?,

    @SerializedName("barcode")
    val barcode: String?,

    @SerializedName("storeNumber")
    val storeNumber: OcrString?,

    @SerializedName("merchantName")
    val merchantName: OcrString?,

    @SerializedName("merchantSources")
    val merchantSources: List<Int>?,

    @SerializedName("merchantGuess")
    val merchantGuess: String?,

    @SerializedName("mallName")
    val mallName: OcrString?,

    @SerializedName("storeAddress")
    val storeAddress: OcrString?,

    @SerializedName("storeCity")
    val storeCity: OcrString?,

    @SerializedName("storeState")
    val storeState: OcrString?,

    @SerializedName("storeZip")
    val storeZip: OcrString?,

    @SerializedName("storePhone")
    val storePhone: OcrString?,

    @SerializedName("cashierId")
    val cashierId: OcrString?,

    @SerializedName("transactionId")
    val transactionId: OcrString?,

    @SerializedName("longTransactionId")
    val longTransactionId: OcrString?,

    @SerializedName("registerId")
    val registerId: OcrString?,

    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethod2>?,

    @SerializedName("last4cc")
    val last4CreditCardDigits: OcrString?,

    @SerializedName("taxId")
    val taxId: OcrString?,

    @SerializedName("ocrConfidence")
    val ocrConfidence: Float?,

    @SerializedName("serverLookupsCompleted")
    val serverLookupsCompleted: Boolean?,

    @SerializedName("foundTopEdge")
    val foundTopEdge: Boolean?,

    @SerializedName("foundBottomEdge")
    val foundBottomEdge: Boolean?,

    @SerializedName("subtotalMatches")
    val subtotalMatches: Boolean?,

    @SerializedName("productsPendingLookup")
    val productsPendingLookup: Int?,

    @SerializedName("isDuplicate")
    val isDuplicate: Boolean?,

    @SerializedName("duplicateBlinkReceiptIds")
    val duplicateBlinkReceiptIds: List<String>?,

    @SerializedName("qualifiedPromotions")
    val qualifiedPromotions: List<OcrPromotion>?,

    @SerializedName("unqualifiedPromotions")
    val unqualifiedPromotions: List<OcrPromotion>?,

    @SerializedName("extendedFields")
    val extendedFields: Map<String, String>?,

    @SerializedName("ereceiptOrderNum")
    val eReceiptOrderNum: String?,

    @SerializedName("ereceiptRawHTML")
    val eReceiptRawHTML: String?,

    @SerializedName("shipments")
    val shipments: List<OcrShipment>?,

    @SerializedName("isFraudulent")
    val isFraudulent: Boolean,

    ) : Parcelable {
    // The sequence of writes here is the whole wire format, because a Parcel has no field names.
    // For a nullable object the method writes 0 alone, or 1 followed by the object's own bytes.
    // For example, a null products list writes just 0, and a two-item list writes 1, then 2, then
    // each product in turn.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(retailerId)
        // writeString tolerates null, but the reader applies !! to this value, so the declared
        // non-null type is what keeps the round trip working.
        out.writeString(blinkReceiptId)

        if (products == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(products.size)
            // Each element encodes itself with the same flags. The reader rebuilds the elements
            // one by one through OCRProduct.CREATOR, using the size written just above.
            products.forEach { i -> i.writeToParcel(out, flags) }
        }

        if (coupons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(coupons.size)
            coupons.forEach { i -> i.writeToParcel(out, flags) }
        }

        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            total.writeToParcel(out, flags)
        }

        if (subtotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subtotal.writeToParcel(out, flags)
        }

        if (taxes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            taxes.writeToParcel(out, flags)
        }

        if (receiptDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            receiptDate.writeToParcel(out, flags)
        }

        if (receiptTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            receiptTime.writeToParcel(out, flags)
        }

        // There is no presence flag here because writeString records null by itself, and
        // createFromParcel reads it back with readString.
        out.writeString(barcode)

        if (storeNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeNumber.writeToParcel(out, flags)
        }

        if (merchantName == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            merchantName.writeToParcel(out, flags)
        }

        if (merchantSources == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(merchantSources.size)
            // Plain ints need no per-item encoding, so they are written directly after the size.
            merchantSources.forEach { i -> out.writeInt(i) }
        }

        out.writeString(merchantGuess)

        if (mallName == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mallName.writeToParcel(out, flags)
        }

        if (storeAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeAddress.writeToParcel(out, flags)
        }

        if (storeCity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeCity.writeToParcel(out, flags)
        }

        if (storeState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeState.writeToParcel(out, flags)
        }

        if (storeZip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeZip.writeToParcel(out, flags)
        }

        if (storePhone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storePhone.writeToParcel(out, flags)
        }

        if (cashierId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cashierId.writeToParcel(out, flags)
        }

        if (transactionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            transactionId.writeToParcel(out, flags)
        }

        if (longTransactionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            longTransactionId.writeToParcel(out, flags)
        }

        if (registerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            registerId.writeToParcel(out, flags)
        }

        if (paymentMethods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paymentMethods.size)
            paymentMethods.forEach { i -> i.writeToParcel(out, flags) }
        }

        if (last4CreditCardDigits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            last4CreditCardDigits.writeToParcel(out, flags)
        }

        if (taxId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            taxId.writeToParcel(out, flags)
        }

        if (ocrConfidence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present confidence costs two slots, the flag int and then the raw float.
            out.writeFloat(ocrConfidence)
        }

        if (serverLookupsCompleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A nullable Boolean becomes two ints. A true value writes 1, 1, a false value writes
            // 1, 0, and a null writes a single 0. The reader has to consume the flag before it can
            // interpret the second int.
            out.writeInt(if (serverLookupsCompleted) 1 else 0)
        }

        if (foundTopEdge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (foundTopEdge) 1 else 0)
        }

        if (foundBottomEdge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (foundBottomEdge) 1 else 0)
        }

        if (subtotalMatches == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (subtotalMatches) 1 else 0)
        }

        if (productsPendingLookup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The flag is what separates a count of zero from a missing count. Zero writes 1, 0,
            // and null writes only 0.
            out.writeInt(productsPendingLookup)
        }

        if (isDuplicate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDuplicate) 1 else 0)
        }

        // No explicit flag is needed here, since Parcel.writeStringList writes a length of -1 for
        // a null list, and createStringArrayList turns that back into null.
        out.writeStringList(duplicateBlinkReceiptIds)

        if (qualifiedPromotions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(qualifiedPromotions.size)
            qualifiedPromotions.forEach { i -> i.writeToParcel(out, flags) }
        }

        if (unqualifiedPromotions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unqualifiedPromotions.size)
            unqualifiedPromotions.forEach { i -> i.writeToParcel(out, flags) }
        }

        if (extendedFields == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extendedFields.size)
            // Entries go out as alternating key and value strings, in the map's iteration order.
            // The reader refills a LinkedHashMap, so that order survives the round trip.
            for ((key, value) in extendedFields) {
                out.writeString(key)
                out.writeString(value)
            }
        }

        out.writeString(eReceiptOrderNum)

        out.writeString(eReceiptRawHTML)

        if (shipments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shipments.size)
            shipments.forEach { i -> i.writeToParcel(out, flags) }
        }

        // isFraudulent is non-null, so it is written as a bare 1 or 0 with no presence flag, and
        // it is the last value in the stream.
        out.writeInt(if (isFraudulent) 1 else 0)
    }

    // Returns 0, which tells the framework that the parcel carries no file descriptors or other
    // special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR gives the class the static CREATOR field that the
    // Parcelable framework looks up when it unmarshals a BlinkReceipt.
    companion object CREATOR : Parcelable.Creator<BlinkReceipt> {
        /**
         * Every read mirrors one write in writeToParcel, in the same position. Each readInt() == 0
         * test consumes a presence flag, so skipping or reordering a single read would shift every
         * value after it onto the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): BlinkReceipt {
            val retailerId = parcel.readInt()
            // The !! throws NullPointerException if a null id was written, which the non-null
            // property type rules out on the writer side.
            val blinkReceiptId = parcel.readString()!!
            val products: List<OCRProduct>?
            if(parcel.readInt() == 0) {
                products = null
            } else {
                val listSize = parcel.readInt()
                // The list is preallocated to the size that was written, and then exactly that
                // many products are read, one after another.
                products = ArrayList<OCRProduct>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(OCRProduct.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val coupons: List<OCRCoupon>?
            if(parcel.readInt() == 0) {
                coupons = null
            } else {
                val listSize = parcel.readInt()
                coupons = ArrayList<OCRCoupon>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(OCRCoupon.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            // Each one-line field follows the same pattern. It reads the flag, and then either
            // stops at null or hands the parcel on to the nested type's creator.
            val total = if (parcel.readInt() == 0) null else OCRFloat.CREATOR.createFromParcel(parcel)
            val subtotal = if (parcel.readInt() == 0) null else OCRFloat.CREATOR.createFromParcel(parcel)
            val taxes = if (parcel.readInt() == 0) null else OCRFloat.CREATOR.createFromParcel(parcel)
            val receiptDate = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val receiptTime = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            // The barcode is read with no flag, matching the bare writeString on the write side.
            val barcode = parcel.readString()
            val storeNumber = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val merchantName = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val merchantSources: List<Int>?
            if(parcel.readInt() == 0) {
                merchantSources = null
            } else {
                val listSize = parcel.readInt()
                merchantSources = ArrayList<Int>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(parcel.readInt())
                    }
                }
            }

            val merchantGuess = parcel.readString()
            val mallName = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val storeAddress = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val storeCity = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val storeState = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val storeZip = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val storePhone = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val cashierId = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val transactionId = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val longTransactionId = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val registerId = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val paymentMethods: List<PaymentMethod2>?
            if(parcel.readInt() == 0) {
                paymentMethods = null
            } else {
                val listSize = parcel.readInt()
                paymentMethods = ArrayList<PaymentMethod2>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(PaymentMethod2.createFromParcel(parcel))
                    }
                }
            }

            val last4CreditCardDigits = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val taxId = if (parcel.readInt() == 0) null else OcrString.createFromParcel(parcel)
            val ocrConfidence = if (parcel.readInt() == 0) null else parcel.readFloat()
            // For example, reading 1 then 0 gives false. Reading a lone 0 gives null, and the next
            // int then belongs to foundTopEdge.
            val serverLookupsCompleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val foundTopEdge = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val foundBottomEdge = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val subtotalMatches = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Reading 1 then 0 gives a count of zero, while a lone 0 gives null.
            val productsPendingLookup = if (parcel.readInt() == 0) null else parcel.readInt()
            val isDuplicate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // A stored length of -1 comes back as null here, and any other length yields a list of
            // that many strings.
            val duplicateBlinkReceiptIds = parcel.createStringArrayList()
            val qualifiedPromotions: List<OcrPromotion>?
            if(parcel.readInt() == 0) {
                qualifiedPromotions = null
            } else {
                val listSize = parcel.readInt()
                qualifiedPromotions = ArrayList<OcrPromotion>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(OcrPromotion.createFromParcel(parcel))
                    }
                }
            }

            val unqualifiedPromotions: List<OcrPromotion>?
            if(parcel.readInt() == 0) {
                unqualifiedPromotions = null
            } else {
                val listSize = parcel.readInt()
                unqualifiedPromotions = ArrayList<OcrPromotion>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(OcrPromotion.createFromParcel(parcel))
                    }
                }
            }

            val extendedFields: Map<String, String>?
            if(parcel.readInt() == 0) {
                extendedFields = null
            } else {
                // listSize counts map entries, and each entry takes two string reads.
                val listSize = parcel.readInt()
                // Keys and values are stored as read, nulls included
                @Suppress("UNCHECKED_CAST")
                extendedFields = LinkedHashMap<String?, String?>(listSize).apply {
                    // If the same key appears twice, the later value replaces the earlier one, so
                    // the map can end up with fewer than listSize entries.
                    for (i in 0 until listSize) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>
            }


            // These two strings have no flag and are read in the same order they were written,
            // order number first and then raw HTML.
            val eReceiptOrderNum = parcel.readString()
            val eReceiptRawHTML = parcel.readString()
            val shipments: List<OcrShipment>?
            if(parcel.readInt() == 0) {
                shipments = null
            } else {
                val listSize = parcel.readInt()
                shipments = ArrayList<OcrShipment>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(OcrShipment.createFromParcel(parcel))
                    }
                }
            }

            // This is the final int of the record. Any nonzero value is read as true.
            val isFraudulent = parcel.readInt() != 0

            // The arguments are positional and must follow the constructor's declaration order.
            // Many of the neighbouring arguments share the OcrString type, so swapping two of them
            // would still compile but would put the data in the wrong properties.
            return BlinkReceipt(retailerId, blinkReceiptId, products, coupons, total, subtotal, taxes, receiptDate, receiptTime, barcode, storeNumber, merchantName, merchantSources, merchantGuess, mallName, storeAddress, storeCity, storeState, storeZip, storePhone, cashierId, transactionId, longTransactionId, registerId, paymentMethods, last4CreditCardDigits, taxId, ocrConfidence, serverLookupsCompleted, foundTopEdge, foundBottomEdge, subtotalMatches, productsPendingLookup, isDuplicate, duplicateBlinkReceiptIds, qualifiedPromotions, unqualifiedPromotions, extendedFields, eReceiptOrderNum, eReceiptRawHTML, shipments, isFraudulent)
        }

        /**
         * This lets the framework allocate a typed array, with every slot starting as null, when
         * it unmarshals an array of receipts.
         */
        override fun newArray(size: Int): Array<BlinkReceipt?> {
            return arrayOfNulls(size)
        }
    }
}
