/*
 * Passes every request unchanged down the OkHttp chain and returns its response. The no-argument
 * @Inject constructor lets Dagger build it.
 */
package com.livefront.debugger.network.internal

import com.livefront.debugger.network.NetworkInterceptor
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class PassThroughInterceptor @Inject constructor() : NetworkInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
