/*
 * Firebase-backed tracker that also mirrors every logged event to a debugger listener, so the same
 * name and data appear in both places.
 */
package com.tornedex.btfe.service.analytics

import android.graphics.Color
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.livefront.debugger.analytics.AnalyticsEvent
import com.livefront.debugger.analytics.AnalyticsListener

class DefaultFirebaseAnalyticsWrapper(
    private val analyticsTranscriber: AnalyticsListener,
    private val firebaseAnalytics: FirebaseAnalytics,
) : FirebaseAnalyticsWrapper {
    override fun setAnalyticsEnabled(isEnabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(isEnabled)
    }

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun trackEvent(trackingEventName: String, data: Map<String, String>) {
        // Each map entry becomes a string extra in the Bundle. An empty map logs the event with an
        // empty Bundle.
        firebaseAnalytics.logEvent(
            trackingEventName,
            bundleOf().apply {
                data.forEach {
                    putString(it.key, it.value)
                }
            },
        )
        // Sent after the Firebase call, tagged with the provider name and a colour whose alpha of
        // 64 keeps it translucent.
        analyticsTranscriber.send(
            AnalyticsEvent(
                name = trackingEventName,
                data = data,
                eventsAreEqual = null,
                providerName = PROVIDER_FIREBASE,
                providerColor = FIREBASE_COLOR,
            ),
        )
    }

    companion object {
        private const val PROVIDER_FIREBASE = "Firebase Analytics"
        private val FIREBASE_COLOR = Color.argb(64, 140, 87, 230)
    }
}
