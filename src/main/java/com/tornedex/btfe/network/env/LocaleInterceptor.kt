/*
 * Sets Accept-Language on every request from the device's current locale list, replacing any value
 * already there. The configuration is read per request, so a locale change applies to later calls.
 */
package com.tornedex.btfe.network.env

import android.content.res.Resources
import okhttp3.Interceptor
import okhttp3.Response

class LocaleInterceptor(private val resources: Resources) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val modifiedRequest = chain.request().newBuilder()
            .header("Accept-Language", resources.configuration.locales.toLanguageTags())
            .build()
        return chain.proceed(modifiedRequest)
    }
}
