package com.livefront.debugger.analytics;

import com.livefront.debugger.core.DebuggerComponent;

/**
 * A module for analytics.
 */
public interface AnalyticsModule {

    /**
     * One Holder instance shared by everything that reads AnalyticsModule.HOLDER.
     */
    Holder HOLDER = Holder.INSTANCE;

    /**
     * Provides the core component for analytics.
     */
    DebuggerComponent provideCore();

    /**
     * Provides a listener which will receive any analytics events which are fired.
     */
    AnalyticsListener provideListener();

    /**
     * Final with no members; it serves only as the HOLDER value.
     */
    final class Holder {

        public static final Holder INSTANCE = new Holder();

    }
}
