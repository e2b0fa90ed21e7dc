/*
 * Writes a notification update request as a JSON object, choosing fields by subtype. Both branches
 * write isRegistration and notifications, and only UpdateRequest adds email. Nested values are
 * serialized through the Gson context.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.request.NotificationUpdateRequest.UpdateFromRegistrationRequest
import com.tornedex.btfe.network.request.NotificationUpdateRequest.UpdateRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * The subtypes of [NotificationUpdateRequest] do not all share the same properties.
 * This serializer selectively chooses which properties to include
 * based on the [NotificationUpdateRequest] subtype.
 */
class UpdateCommunicationSettingsRequestSerializer :
    JsonSerializer<NotificationUpdateRequest> {

    override fun serialize(
        src: NotificationUpdateRequest,
        typeOfSrc: Type?,
        context: JsonSerializationContext,
    ): JsonElement? {
        return when (src) {
            is UpdateFromRegistrationRequest -> {
                JsonObject().apply {
                    addProperty("isRegistration", src.isRegistration())
                    // When getNotifications returns null, add receives null and JsonObject stores
                    // a JsonNull, so the key still exists. Whether it is written out depends on
                    // Gson's serializeNulls setting.
                    add("notifications", src.getNotifications()?.let(context::serialize))
                }
            }
            is UpdateRequest -> {
                JsonObject().apply {
                    addProperty("isRegistration", src.isRegistration())
                    add("notifications", src.getNotifications()?.let(context::serialize))
                    // The email follows the same null handling, so a null email becomes a JSON
                    // null entry rather than a missing key.
                    add("email", src.getEmail()?.let { context.serialize(it) })
                }
            }
        }
    }
}
