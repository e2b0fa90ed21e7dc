package com.livefront.debugger.analytics

import com.livefront.debugger.analytics.internal.DefaultAnalytics
import java.time.Clock

// The clock and event limit are accepted but not passed to the created instance.
fun createAnalytics(
  holder: AnalyticsModule.Holder,
  clock: Clock = Clock.systemUTC(),
  eventLimit: Int? = null,
): AnalyticsModule = DefaultAnalytics()
