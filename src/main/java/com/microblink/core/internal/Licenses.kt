/*
 * Serializes licensing info with the shared Gson, giving an empty string on failure; the reverse
 * passes a string to LicensingInfo's constructor.
 */
@file:JvmName("Licenses")

package com.microblink.core.internal

import com.microblink.core.internal.services.LicensingInfo

internal fun LicensingInfo.json(): String =
    runCatching {
        SerializationUtils.gson.toJson(this)
    }.getOrDefault("")

internal fun String.toLicenseInfo(): LicensingInfo? = LicensingInfo(this)
