/*
 * A Parcelable report of missing earnings on one receipt. Besides the required receiptId, every
 * field is nullable: the note, the missing value, the manual, barcode-scan and quantity-correction
 * claim lists, and the BlinkReceipt.
 */
package com.tornedex.btfe.network.request

import android.os.Parcelable
import com.tornedex.btfe.models.blink.BlinkReceipt
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The property quantityCorrectionClaims is serialized under the shorter key "quantityCorrections".
 */
@Parcelize
data class ReportMissingEarningsRequest(

    @SerializedName("receiptId")
    private val receiptId: String,

    @SerializedName("userNote")
    private val userNote: String?,

    @SerializedName("missingValue")
    private val missingValue: Double?,

    @SerializedName("manualProductClaims")
    private val manualProductClaims: List<ManualProductClaim>?,

    @SerializedName("barcodeScanProductClaims")
    private val barcodeScanProductClaims: List<BarcodeScanProductClaim>?,

    @SerializedName("quantityCorrections")
    private val quantityCorrectionClaims: List<QuantityCorrectionClaim>?,

    @SerializedName("receipt")
    private val receipt: BlinkReceipt?

): Parcelable
