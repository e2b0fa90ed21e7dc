package com.livefront.debugger.analytics;

/**
 * An analytics event.
 */
public interface AnalyticsEvent {}
