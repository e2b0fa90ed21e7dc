/*
 * Supplies the debugger's AnalyticsModule from DebuggerModule.provideDebuggerAnalytics; the same
 * type feeds both DebuggerAnalyticsTrackerFactory and DebuggerCoreFactory.
 */
package com.tornedex.btfe.di.module;

import com.livefront.debugger.analytics.AnalyticsModule;

public final class DebuggerAnalyticsFactory implements dagger.internal.Factory<AnalyticsModule> {
  public final DebuggerModule debuggerModule;

  public DebuggerAnalyticsFactory(DebuggerModule debuggerModule) {
    this.debuggerModule = debuggerModule;
  }

  @Override
  public AnalyticsModule get() {
    return provideDebuggerAnalytics(debuggerModule);
  }

  public static DebuggerAnalyticsFactory create(DebuggerModule debuggerModule) {
    return new DebuggerAnalyticsFactory(debuggerModule);
  }

  public static AnalyticsModule provideDebuggerAnalytics(DebuggerModule instance) {
    // Null from the module throws NullPointerException before it can reach those consumers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDebuggerAnalytics());
  }
}
