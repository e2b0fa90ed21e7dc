/*
 * Contract for toggling collection, setting the user and logging named events.
 */
package com.tornedex.btfe.service.analytics

interface FirebaseAnalyticsWrapper {
    fun setAnalyticsEnabled(isEnabled: Boolean)
    fun setUserId(userId: String)
    fun trackEvent(trackingEventName: String, data: Map<String, String>)
}
