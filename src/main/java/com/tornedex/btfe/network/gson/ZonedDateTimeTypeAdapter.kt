/*
 * Reads and writes ZonedDateTime as its string form. Any non-string token is skipped and read as
 * null, and a null value is written as JSON null.
 */
package com.tornedex.btfe.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime

class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime?>() {

    override fun read(reader: JsonReader): ZonedDateTime? {
        return if (reader.peek() != JsonToken.STRING) {
            reader.skipValue()
            null
        } else {
            // A malformed string throws a parse exception instead of giving null.
            ZonedDateTime.parse(reader.nextString())
        }
    }

    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        out.value(value?.toString())
    }
}
