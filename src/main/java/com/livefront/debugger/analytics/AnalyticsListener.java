package com.livefront.debugger.analytics;

/**
 * A listener for firing analytics events.
 */
public interface AnalyticsListener {

    /**
     * Send an analytics event.
     */
    void send(AnalyticsEvent payload);

}
