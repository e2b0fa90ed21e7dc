/*
 * Sits between the debugger's analytics module and the Melvalor wrapper: get() resolves an
 * AnalyticsModule, hands it to DebuggerModule.provideAnalyticsTracker, and returns the listener
 * after a null check.
 */
package com.tornedex.btfe.di.module;

import com.livefront.debugger.analytics.AnalyticsListener;
import com.livefront.debugger.analytics.AnalyticsModule;

/**
 * Supplies the AnalyticsListener that DebuggerModule builds around an AnalyticsModule.
 * MelvalorWrapperFactory consumes this listener type.
 */
public final class DebuggerAnalyticsTrackerFactory implements dagger.internal.Factory<AnalyticsListener> {
  public final DebuggerModule debuggerModule;

  /**
   * Resolved on every get(); DebuggerAnalyticsFactory supplies this type, and DebuggerCoreFactory
   * consumes it too.
   */
  public final javax.inject.Provider<AnalyticsModule> analyticsProvider;

  public DebuggerAnalyticsTrackerFactory(DebuggerModule debuggerModule,
      javax.inject.Provider<AnalyticsModule> analyticsProvider) {
    this.debuggerModule = debuggerModule;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsListener get() {
    return provideDebuggerAnalyticsTracker(debuggerModule, analyticsProvider.get());
  }

  public static DebuggerAnalyticsTrackerFactory create(DebuggerModule debuggerModule,
      javax.inject.Provider<AnalyticsModule> analyticsProvider) {
    return new DebuggerAnalyticsTrackerFactory(debuggerModule, analyticsProvider);
  }

  public static AnalyticsListener provideDebuggerAnalyticsTracker(DebuggerModule instance,
      AnalyticsModule analytics) {
    // The module method called here is provideAnalyticsTracker, not
    // provideDebuggerAnalyticsTracker; a null result throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(analytics));
  }
}
