/*
 * Tells an AndroidX DataStore how to turn a Retailers protobuf message into bytes and back, so the
 * store can persist it.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.microblink.core.internal.proto.Retailers
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Keep
object RetailerSerializer : Serializer<Retailers> {
    /**
     * DataStore returns this empty message when nothing has been stored yet.
     */
    override val defaultValue: Retailers = Retailers.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Retailers {
        try {
            return Retailers.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes are reported as IOException, the failure this read path throws.
            throw IOException("can not read proto.", exception)
        }
    }

    override suspend fun writeTo(retailers: Retailers, output: OutputStream) {
        retailers.writeTo(output)
    }
}
