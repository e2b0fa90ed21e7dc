/*
 * Flattens a product lookup result into form-style parameters. It adds fixed debugger, source and
 * receipt id entries, plus log entries keyed by index and field. The request entry appears only
 * when parameters exist and Gson serializes them. Response and throwable entries appear only when
 * they are non-null.
 */
@file:JvmName("ProductIntelMapper")

package com.microblink.core.internal

import com.microblink.core.internal.services.ProductIntelLookupResults
import com.microblink.logcat.LogcatManager
import java.util.Locale

@JvmOverloads
internal fun ProductIntelLookupResults.toParameters(index: Int = 0, blinkReceiptId: String
): Map<String, String> =
    mutableMapOf<String, String>()
        .apply {
            put("debugger", "false")
            put("source", "android")
            put("blink_receipt_id", blinkReceiptId)
            parameters?.let {
                val request = runCatching {
                    SerializationUtils.gson.toJson(it)
                }.onFailure {
                    LogcatManager.event().exception { it }
                }.getOrNull()
                request?.also {
                    // Locale.US keeps the digits ASCII. For example, index 2 gives the key
                    // log[2][request], and the other log fields follow the same pattern.
                    val id = String.format(Locale.US, "log[%d][%s]", index, "request")
                    LogcatManager.event().debug {
                        it
                    }
                    put(id, it)
                }
            }
            put(String.format(Locale.US, "log[%d][%s]", index, "status_code"), statusCode.toString())
            put(String.format(Locale.US, "log[%d][%s]", index, "duration"), duration.toString())
            raw?.let {
                put(String.format(Locale.US, "log[%d][%s]", index, "response"), it)
            }
            throwable?.let {
                put(String.format(Locale.US, "log[%d][%s]", index, "throwable"), it.toString())
            }
        }
