/*
 * Defines a frame that can be uploaded: a file name per index, its raw bytes and its media type.
 */
package com.microblink.internal.services.linux

import okhttp3.MediaType

internal interface ByteFrame {
    fun name(index: Int, meta: MetaData): String
    fun contents(): ByteArray
    fun type(): MediaType
}
