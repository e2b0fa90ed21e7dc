/*
 * Sends Kochava events only once the tracker reports it has started. Every attempt is echoed to
 * the debugger listener, and unsent events are marked by name and colour.
 */
package com.tornedex.btfe.service.analytics

import android.graphics.Color
import com.livefront.debugger.analytics.AnalyticsEvent
import com.livefront.debugger.analytics.AnalyticsListener
import timber.log.Timber

class DefaultKochavaWrapper(
    private val analyticsTranscriber: AnalyticsListener,
    private val kochavaTracker: KochavaTrackerInstance,
) : KochavaWrapper {
    override fun trackEvent(eventKey: String, userId: String) {
        // The started check is made on each call, so events raised before startup are not sent by
        // this method.
        val isStarted = kochavaTracker.isStarted()
        var finalEventString = eventKey
        val color: Int
        if (isStarted) {
            kochavaTracker.sendEvent(eventKey, userId)
            Timber.i("Tracked Kochava event: $eventKey.")
            color = KOCHAVA_COLOR
        } else {
            Timber.w("Untracked Kochava event: $eventKey.")
            // For example, eventKey "SignUp" reaches the listener as "SignUp (Unsent)" with the
            // error colour, and the user id is still attached.
            finalEventString += " (Unsent)"
            color = KOCHAVA_COLOR_ERROR
        }

        analyticsTranscriber.send(
            AnalyticsEvent(
                name = finalEventString,
                data = mapOf(USER_ID to userId),
                eventsAreEqual = null,
                providerName = PROVIDER_KOCHAVA,
                providerColor = color,
            ),
        )
    }

    companion object {
        private const val PROVIDER_KOCHAVA = "Kochava"
        private const val USER_ID = "UserId"
        private val KOCHAVA_COLOR = Color.argb(64, 73, 127, 46)
        private val KOCHAVA_COLOR_ERROR = Color.argb(64, 188, 46, 46)
    }
}
