/*
 * Turns a content uri into an HttpFile for upload by asking the ContentResolver for the file's
 * size, MIME type and display name and wrapping the uri in a ContentUriRequestBody. Each lookup is
 * its own resolver call made while parse builds the object. A missing name falls back to the uri
 * string and a missing descriptor to size -1, but a missing or unparseable MIME type makes parse
 * throw IllegalStateException.
 */
package com.tornedex.btfe.utility

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.tornedex.btfe.models.HttpFile
import com.tornedex.btfe.network.request.ContentUriRequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import timber.log.Timber

class ContentUriFileLoader(
    private val contentResolver: ContentResolver
) : UriParser {
    override fun parse(uri: Uri) =
        HttpFile(
            requestBody = ContentUriRequestBody(
                contentResolver,
                getFileSize(uri),
                getMediaType(uri),
                uri
            ),
            fileName = getDisplayName(uri)
        )

    private fun getDisplayName(uri: Uri): String =
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing DISPLAY_NAME column or an empty cursor yields null, which leads to the
            // fallback below.
            val name: String? =
                if (columnIndex >= 0 && cursor.moveToFirst()) cursor.getString(columnIndex) else null
            name
        } ?: run {
            // When the query yields no name, the uri string is used as the name.
            Timber.w("Error fetching query name for $uri")
            uri.toString()
        }

    /**
     * The size is the descriptor's statSize.
     */
    private fun getFileSize(fileUri: Uri): Long =
        contentResolver.openFileDescriptor(fileUri, "r")?.let { fd ->
            fd.statSize.also {
                // The descriptor is opened only to read its size, so it is closed here.
                fd.close()
            }
        } ?: -1L

    private fun getMediaType(uri: Uri): MediaType =
        contentResolver
            .getType(uri)
            ?.toMediaTypeOrNull()
            ?: error("null MediaType for $uri")
}
