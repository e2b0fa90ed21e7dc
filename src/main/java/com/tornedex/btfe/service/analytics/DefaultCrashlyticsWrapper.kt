/*
 * Passes each message and throwable straight to the FirebaseCrashlytics instance it is built with,
 * with no filtering or formatting.
 */
package com.tornedex.btfe.service.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class DefaultCrashlyticsWrapper(
    val crashlytics: FirebaseCrashlytics,
) : CrashlyticsWrapper {
    override fun logMessage(message: String) {
        crashlytics.log(message)
    }

    override fun logException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
