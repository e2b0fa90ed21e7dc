/*
 * Gson deserializer that reads the JSON element as a string and hands it to
 * ProgramStatus.fromString to build the status.
 */
package com.tornedex.btfe.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.shared.core.model.ProgramStatus
import java.lang.reflect.Type

class ProgramStatusDeserializer : JsonDeserializer<ProgramStatus> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ProgramStatus {
        // Arrays and objects make asString throw before any conversion happens.
        return ProgramStatus.fromString(json.asString)
    }
}
