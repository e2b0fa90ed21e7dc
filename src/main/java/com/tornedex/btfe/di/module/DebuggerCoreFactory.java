/*
 * Builds the debugger's DebuggerProvider from five parts: its network, details, feature-flag and
 * environment components plus the analytics module. The constructor stores the providers only;
 * get() resolves each one and passes them, with the module, to provideDebuggerCore, which forwards
 * them unchanged to DebuggerModule.provideDebuggerCore and null-checks the result.
 */
package com.tornedex.btfe.di.module;

import com.livefront.debugger.analytics.AnalyticsModule;
import com.livefront.debugger.core.DebuggerProvider;
import com.livefront.debugger.details.DetailsComponent;
import com.livefront.debugger.environment.EnvironmentComponent;
import com.livefront.debugger.featureflags.FeatureFlagsComponent;
import com.livefront.debugger.network.NetworkComponent;

public final class DebuggerCoreFactory implements dagger.internal.Factory<DebuggerProvider> {
  public final DebuggerModule debuggerModule;

  public final javax.inject.Provider<NetworkComponent> networkProvider;

  /**
   * DetailsComponent is the type DebuggerDetailsFactory supplies.
   */
  public final javax.inject.Provider<DetailsComponent> detailsProvider;

  public final javax.inject.Provider<FeatureFlagsComponent> featureFlagsProvider;

  public final javax.inject.Provider<EnvironmentComponent> environmentProvider;

  /**
   * The same AnalyticsModule type that DebuggerAnalyticsTrackerFactory consumes and
   * DebuggerAnalyticsFactory supplies.
   */
  public final javax.inject.Provider<AnalyticsModule> analyticsProvider;

  public DebuggerCoreFactory(DebuggerModule debuggerModule,
      javax.inject.Provider<NetworkComponent> networkProvider,
      javax.inject.Provider<DetailsComponent> detailsProvider,
      javax.inject.Provider<FeatureFlagsComponent> featureFlagsProvider,
      javax.inject.Provider<EnvironmentComponent> environmentProvider,
      javax.inject.Provider<AnalyticsModule> analyticsProvider) {
    this.debuggerModule = debuggerModule;
    this.networkProvider = networkProvider;
    this.detailsProvider = detailsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DebuggerProvider get() {
    // Providers are resolved left to right: network, details, feature flags, environment,
    // analytics. An exception from any one stops the build before the module is called.
    return provideDebuggerCore(debuggerModule, networkProvider.get(), detailsProvider.get(), featureFlagsProvider.get(), environmentProvider.get(), analyticsProvider.get());
  }

  public static DebuggerCoreFactory create(DebuggerModule debuggerModule,
      javax.inject.Provider<NetworkComponent> networkProvider,
      javax.inject.Provider<DetailsComponent> detailsProvider,
      javax.inject.Provider<FeatureFlagsComponent> featureFlagsProvider,
      javax.inject.Provider<EnvironmentComponent> environmentProvider,
      javax.inject.Provider<AnalyticsModule> analyticsProvider) {
    return new DebuggerCoreFactory(debuggerModule, networkProvider, detailsProvider, featureFlagsProvider, environmentProvider, analyticsProvider);
  }

  /**
   * Each parameter has a distinct type, so an order that does not match the module call fails to
   * compile.
   */
  public static DebuggerProvider provideDebuggerCore(DebuggerModule instance,
      NetworkComponent network, DetailsComponent details,
      FeatureFlagsComponent featureFlags, EnvironmentComponent environment,
      AnalyticsModule analytics) {
    // A null DebuggerProvider throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDebuggerCore(network, details, featureFlags, environment, analytics));
  }
}
