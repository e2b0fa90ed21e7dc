/*
 * Upload body for a scanned receipt. It carries the device and app details alongside the receipt
 * itself, plus an optional attribution note and selection, both of which may be null.
 */
package com.tornedex.btfe.network.request

import com.tornedex.btfe.models.blink.BlinkReceipt
import com.google.gson.annotations.SerializedName

data class UploadReceiptRequest(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("platformVersion")
    val platformVersion: String,
    @SerializedName("deviceManufacturer")
    val deviceManufacturer: String,
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("attributionNote")
    val attributionNote: String?,
    @SerializedName("attributionSelection")
    val attributionSelection: String?,
    @SerializedName("receipt")
    val receipt: BlinkReceipt
)
