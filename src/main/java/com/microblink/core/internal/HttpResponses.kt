/*
 * Builds a response locally, with no network call, after logging the receiver. The receiver string
 * becomes an application/json body for the given request, with status 400 and message OK.
 */
@file:JvmName("HttpResponses")

package com.microblink.core.internal

import com.microblink.logcat.LogcatManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal fun String.toUnauthorized(request: Request): Response {
    LogcatManager.event().debug {
        "Unauthorized $this"
    }
    return Response.Builder()
        .body(toResponseBody("application/json".toMediaType()))
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .message("OK")
        .code(400)
        .build()
}
