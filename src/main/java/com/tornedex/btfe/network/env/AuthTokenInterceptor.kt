/*
 * Adds an Authorization Bearer header with the current token to each request, or sends the request
 * unchanged when token is null. The token is read again on every call.
 */
package com.tornedex.btfe.network.env

import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(
    var token: String?
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val authToken = token ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("Authorization", "Bearer $authToken")
                .build()
        )
    }
}
