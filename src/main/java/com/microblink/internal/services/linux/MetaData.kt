/*
 * Holds the metadata for each frame, which Gson serializes to JSON under the given field names.
 * The frame index stays private and is exposed only as the next index.
 */
package com.microblink.internal.services.linux

import com.google.gson.annotations.SerializedName
import com.microblink.core.internal.SerializationUtils
import com.microblink.logcat.LogcatManager

internal data class MetaData(
    @get:JvmName("blinkReceiptId") @SerializedName("blinkReceiptId") val blinkReceiptId: String,
    @SerializedName("frameIdx") private val index: Int,
    @get:JvmName("bannerId") @SerializedName("bannerId") val bannerId: Int,
    @get:JvmName("countryCode") @SerializedName("countryCode") val countryCode: String,
    @get:JvmName("packageName") @SerializedName("packageName") val packageName: String,
    @get:JvmName("versionName") @SerializedName("versionName") val versionName: String,
) {
    /**
     * For example, a frameIdx of 0 returns 1.
     */
    fun nextFrameIndex(): Int = index + 1
    fun toJson(): String =
        try {
            SerializationUtils.gson.toJson(this)
        } catch (e: Throwable) {
            LogcatManager.event().exception { e }
            e.toString()
        }
}
