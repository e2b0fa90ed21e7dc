/*
 * Instance wrapper over Kochava's static tracker that reports whether it has started and sends
 * named events tagged with a user id.
 */
package com.tornedex.btfe.service.analytics

import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Event

class KochavaTrackerInstance {
    fun isStarted() = Tracker.getInstance().isStarted

    fun sendEvent(eventName: String, userId: String) {
        Event.buildWithEventName(eventName).setUserId(userId).send()
    }
}
