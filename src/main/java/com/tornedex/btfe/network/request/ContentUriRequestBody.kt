package com.tornedex.btfe.network.request

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import timber.log.Timber

/**
 * Streams a content URI into the request without loading it whole; the given length is declared as
 * is, not measured.
 */
class ContentUriRequestBody(
  private val contentResolver: ContentResolver,
  private val contentLength: Long,
  private val mediaType: MediaType,
  private val uriToUpload: Uri
) : RequestBody() {

  /**
   * Returns the content type.
   * @return the mediaType
   */
  override fun contentType(): MediaType? {
    return mediaType
  }

  /**
   * Returns the content length.
   * @return the content length
   */
  override fun contentLength(): Long {
    return contentLength
  }

  /**
   * Writes the content of the request to the given sink.
   * @param sink represents the target for content
   */
  override fun writeTo(sink: BufferedSink) {

    val buffer = ByteArray(SIZE)
    // Opened on each write, so a retried request re-reads from the start; a null stream throws
    // IllegalStateException.
    contentResolver.openInputStream(uriToUpload)?.let { input ->
      try {
        // send input stream
        var length = 0
        // read returns -1 at end of stream, which ends the loop.
        while (input.read(buffer).also { length = it } >= 0) {
          sink.write(buffer, 0, length)
        }
      } catch (e: IOException) {
        Timber.d(e, "I/O error during upload for $uriToUpload")
        throw e
      } finally {
        // Closed whether the copy succeeds or fails.
        input.close()
      }

    } ?: throw IllegalStateException("null InputStream for $uriToUpload")
  }

  companion object {

    /** Copy buffer size in bytes */
    private const val SIZE = 4096
  }
}
