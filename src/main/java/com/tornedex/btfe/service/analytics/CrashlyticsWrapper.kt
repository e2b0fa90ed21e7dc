/*
 * Abstraction for crash reporting: breadcrumb messages and non-fatal exceptions.
 */
package com.tornedex.btfe.service.analytics

interface CrashlyticsWrapper {
    fun logMessage(message: String)
    fun logException(throwable: Throwable)
}
