/*
 * Wraps a bitmap as an uploadable frame. It compresses the image on demand, builds a file name
 * from the frame index and receipt id, and reports a matching image media type. Each failure is
 * logged before being rethrown.
 */
package com.microblink.internal.services.linux

import android.graphics.Bitmap
import com.microblink.internal.BitmapUtils
import com.microblink.logcat.LogcatManager
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

internal data class BitmapByteFrame(
    private val bitmap: Bitmap,
    @get:JvmName("quality") val quality: Int,
    @get:JvmName("format") val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
) : ByteFrame {
    // File extension and media subtype for the supported compress formats.
    private fun extension(): String =
        when (format) {
            // Only JPEG and PNG are accepted. For example, JPEG yields "jpeg", which gives
            // "image/jpeg" and a ".jpeg" suffix. Any other format throws, so both name() and
            // type() fail for it.
            Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG -> format.name.toLowerCase(Locale.US)
            else -> throw IllegalStateException("$format is not a valid type")
        }

    override fun name(index: Int, meta: MetaData): String =
        "linux_ocr_frame_${index}_${meta.blinkReceiptId}.${extension()}"
            .also { LogcatManager.event().debug { it } }

    /**
     * Each call produces new bytes through BitmapUtils.bytes, using the stored format and quality.
     */
    override fun contents(): ByteArray =
        runCatching { BitmapUtils.bytes(bitmap, format, quality) }
            .onFailure { LogcatManager.event().exception { it } }.getOrThrow()

    override fun type(): MediaType =
        runCatching { "image/${extension()}".toMediaType() }
            .onFailure { LogcatManager.event().exception { it } }.getOrThrow()
            .also { LogcatManager.event().debug { it.toString() } }
}
