/*
 * Replaces the User-Agent header on every request with a fixed app string followed by the Android
 * release and the device model.
 */
package com.tornedex.btfe.network.env

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Okhttp3 interceptor for setting the user agent header
 */
class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .build()
            .let(chain::proceed)
    }

    companion object {
        val deviceModel = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        /**
         * The companion builds this string once when it initialises, so it stays the same for the
         * life of the process.
         */
        val userAgent = "Box Tops/4.147.0 (2025031302)/2025031302 (Android; $osVersion; $deviceModel)"
    }
}
