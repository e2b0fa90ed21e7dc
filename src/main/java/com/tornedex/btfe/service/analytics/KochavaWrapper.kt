/*
 * Contract for sending an analytics event key tied to a user id.
 */
package com.tornedex.btfe.service.analytics

interface KochavaWrapper {
    fun trackEvent(eventKey: String, userId: String)
}
