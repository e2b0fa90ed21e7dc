package com.microblink.core.internal.services

import androidx.annotation.Keep

import com.microblink.core.BlinkReceiptCoreSdk
import com.microblink.core.internal.Contexts
import com.microblink.core.internal.HttpResponses
import com.microblink.core.internal.HttpUrls
import com.microblink.core.internal.Licenses
import com.microblink.core.internal.LicensingPaths
import com.microblink.logcat.LogcatManager
import com.microblink.security.LicenseStateManager

import okhttp3.Interceptor
import okhttp3.Response

@Keep
internal class LicensingInterceptor : Interceptor {

    /**
     * Blocked requests are answered locally with an unauthorized response and never reach the
     * network. Checks run in order: PII, then in-scan, then save data.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val licenseInfo = LicenseStateManager.license().info()
            val url = chain.request().url
            // A null flag does not disable networking. A missing internet permission blocks every
            // request, the same as the flag.
            if (licenseInfo.disableAllNetworking() != true && Contexts.hasInternetPermission(
                    BlinkReceiptCoreSdk.applicationContext()
                )
            ) {

                // network requests disabling
                if (licenseInfo.disablePII() == true && HttpUrls.path(
                        LicensingPaths.pii(),
                        url
                    )
                ) { // Block requests to PII paths
                    // Only requests whose path matches the PII paths are blocked. Other paths fall
                    // through to the next checks.
                    return HttpResponses.toUnauthorized(
                        Licenses.json(Licenses.toLicenseInfo("PII disabled for " + url.t())),
                        chain.request()
                    )
                }

                if (licenseInfo.disableInScan() == true && HttpUrls.path(
                        LicensingPaths.inScan(),
                        url
                    )
                ) { // Block requests to in-scan paths
                    return HttpResponses.toUnauthorized(
                        Licenses.json(Licenses.toLicenseInfo("In scan disabled for " + url.t())),
                        chain.request()
                    )
                }

                if (licenseInfo.disableSaveData() == true && HttpUrls.path(
                        LicensingPaths.saveData(),
                        url
                    )
                ) { // Block save data requests
                    return HttpResponses.toUnauthorized(
                        Licenses.json(Licenses.toLicenseInfo("Saved data disabled for " + url.t())),
                        chain.request()
                    )
                }
            } else {
                return HttpResponses.toUnauthorized(
                    Licenses.json(Licenses.toLicenseInfo("All networking disabled(" + url.t() + ")")),
                    chain.request()
                )
            }
        } catch (exception: Throwable) {
            // If reading the license or matching paths throws, the error is logged and the request
            // proceeds unchanged.
            LogcatManager.event().exception { exception }
        }
        return chain.proceed(chain.request())
    }

}
