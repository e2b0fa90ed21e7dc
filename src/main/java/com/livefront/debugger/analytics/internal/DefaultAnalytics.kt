/*
 * Supplies an analytics module whose core is a named debugger tool with an empty state flow, and
 * whose listener ignores every event. Both objects are created once per instance, and every
 * provide call returns that same object.
 */
package com.livefront.debugger.analytics.internal

import com.livefront.debugger.analytics.AnalyticsListener
import com.livefront.debugger.analytics.AnalyticsModule
import com.livefront.debugger.core.DebuggerComponent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A simple example debugger component for debugging analytic events.
 */
class DefaultAnalytics : AnalyticsModule {
    private val debugger = AnalyticsDebuggerTool()
    private val listener = AnalyticsListener {
        // Do nothing
    }

    override fun provideCore(): DebuggerComponent = debugger

    override fun provideListener(): AnalyticsListener = listener

    private class AnalyticsDebuggerTool : DebuggerComponent {
        override val name = "Analytics Debugger"

        /**
         * The state starts as an empty list, and nothing in this class ever updates it.
         */
        override val state = MutableStateFlow(listOf<Any>())
    }
}
