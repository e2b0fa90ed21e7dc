package com.livefront.debugger.analytics

import com.livefront.debugger.analytics.internal.DefaultAnalytics
import java.time.Clock

// The clock and listener are accepted but not passed to the created instance.
fun AnalyticsModule.Holder.createAnalytics(
  clock: Clock = Clock.systemUTC(),
  analyticsEvent: AnalyticsEvent? = null,
): AnalyticsModule = DefaultAnalytics()
