/*
 * Wraps an open PDF file descriptor as an uploadable frame. It reads the whole content into memory
 * and reports application/pdf. Log events go to the supplied LogEvent, which stays silent by
 * default.
 */
package com.microblink.internal.services.linux

import android.os.ParcelFileDescriptor
import com.microblink.logcat.LogEvent
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okio.Buffer
import okio.source

internal data class PdfByteFrame(
    private val descriptor: ParcelFileDescriptor,
    private val events: LogEvent = LogEvent.NONE
) : ByteFrame {
    /**
     * For example, index 2 with receipt id "abc" gives "android_pdf_frame_2_abc.pdf".
     */
    override fun name(index: Int, meta: MetaData): String =
        "android_pdf_frame_${index}_${meta.blinkReceiptId}.pdf"
            .also { events.debug { it } }

    override fun contents(): ByteArray =
        runCatching {
            val buffer = Buffer()
            // Closing this stream also closes the descriptor, so the frame's contents can be read
            // only once.
            val stream = ParcelFileDescriptor.AutoCloseInputStream(descriptor)
            stream.source().use { buffer.writeAll(it) }
            stream.close()
            buffer.readByteArray()
        }
            .onFailure { events.exception { it } }.getOrThrow()

    override fun type(): MediaType =
        runCatching { "application/pdf".toMediaType() }
            .onFailure { events.exception { it } }.getOrThrow()
            .also { events.debug { it.toString() } }
}
