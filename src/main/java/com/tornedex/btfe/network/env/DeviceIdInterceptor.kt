package com.tornedex.btfe.network.env

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Okhttp3 interceptor to manage the header data for the device's ID
 */
class DeviceIdInterceptor(
    var deviceId: String?
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The local copy shadows the mutable property, so one value is used for the whole call. A
        // null ID leaves the request unchanged.
        val deviceId = deviceId ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("X-Device-ID", deviceId)
                .build()
        )
    }
}
