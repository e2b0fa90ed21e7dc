/*
 * An OkHttp interceptor that checks license flags before each request goes out. A blocked request
 * gets a local unauthorized response with a JSON message, and the network is never called. If any
 * check throws, the error is logged and the request goes ahead unchanged.
 */
package com.microblink.core.internal.services

import androidx.annotation.Keep

import com.microblink.core.BlinkReceiptCoreSdk
import com.microblink.core.internal.Contexts
import com.microblink.core.internal.json
import com.microblink.core.internal.path
import com.microblink.core.internal.toLicenseInfo
import com.microblink.core.internal.toUnauthorized
import com.microblink.core.internal.LicensingPaths
import com.microblink.logcat.LogcatManager
import com.microblink.security.LicenseStateManager

import okhttp3.Interceptor
import okhttp3.Response

@Keep
internal class LicensingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val licenseInfo = LicenseStateManager.license().info()
            val url = chain.request().url
            // Networking is allowed only if the license info doesn't disable all of it and the app
            // has internet permission. Null info counts as allowed. Example: null info with the
            // permission granted makes every flag check below false, so the request goes through.
            if (licenseInfo?.disableAllNetworking != true && Contexts.hasInternetPermission(
                    BlinkReceiptCoreSdk.applicationContext()
                )
            ) {

                // network requests disabling
                if (licenseInfo?.disablePII == true && LicensingPaths.pii.path(url)
                ) { // Block requests to PII paths
                    // The text passes through toLicenseInfo and json, orEmpty turns a null result
                    // into an empty body, and toUnauthorized builds the reply for the original
                    // request.
                    return ("PII disabled for " + url.toString()).toLicenseInfo()?.json().orEmpty().toUnauthorized(chain.request())
                }

                if (licenseInfo?.disableInScan == true && LicensingPaths.inScan.path(url)
                ) { // Block requests to in-scan paths
                    return ("In scan disabled for " + url.toString()).toLicenseInfo()?.json().orEmpty().toUnauthorized(chain.request())
                }

                if (licenseInfo?.disableSaveData == true && LicensingPaths.saveData.path(url)
                ) { // Block save data requests
                    return ("Saved data disabled for " + url.toString()).toLicenseInfo()?.json().orEmpty().toUnauthorized(chain.request())
                }
            } else {
                return ("All networking disabled(" + url.toString() + ")").toLicenseInfo()?.json().orEmpty().toUnauthorized(chain.request())
            }
        } catch (exception: Throwable) {
            LogcatManager.event().exception { exception }
        }
        // Reached when no rule blocked the request or a check threw.
        return chain.proceed(chain.request())
    }

}
