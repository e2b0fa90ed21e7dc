/*
 * Contract for clearing the tracked user and logging named events.
 */
package com.tornedex.btfe.service.analytics

interface MelvalorWrapper {

    fun clearUser()

    fun trackEvent(eventName: String, data: Map<String, String>)
}
