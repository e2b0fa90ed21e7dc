/*
 * Forwards log messages and non-fatal errors to CrashlyticsWrapper. Each error is first unwrapped
 * through getCrashlyticsAppropriateException.
 */
package com.tornedex.btfe.service.analytics

class NonFatalLogger(
    private val crashlyticsWrapper: CrashlyticsWrapper,
) {
    fun logMessage(message: String) {
        crashlyticsWrapper.logMessage(message)
    }

    fun logNonFatal(exception: NonFatalException) {
        crashlyticsWrapper.logException(exception.getCrashlyticsAppropriateException())
    }
}
