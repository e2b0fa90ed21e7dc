package com.livefront.debugger.analytics

/**
 * An analytics event, as one provider sent it.
 *
 * @param eventsAreEqual Tells whether two events are the same; null compares them as data.
 * @param providerColor The colour the event is shown in (an ARGB int).
 */
data class AnalyticsEvent(
    val name: String,
    val data: Map<String, String> = mapOf(),
    val eventsAreEqual: ((AnalyticsEvent, AnalyticsEvent) -> Boolean)? = null,
    val providerName: String,
    val providerColor: Int,
)
