/*
 * Supplies a KochavaWrapper by handing a Context, the EnvironmentProvider and an AnalyticsListener
 * to AppModule.provideKochavaWrapper. The providers are read only when get() runs, and a null
 * result is rejected with NullPointerException.
 */
package com.tornedex.btfe.di.module;

import android.content.Context;

import com.tornedex.btfe.service.analytics.KochavaWrapper;
import com.livefront.debugger.analytics.AnalyticsListener;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KochavaWrapperFactory
    implements Factory<KochavaWrapper> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<EnvironmentProvider> environmentProvider;

  public final Provider<AnalyticsListener> analyticsListenerProvider;

  public KochavaWrapperFactory(AppModule module,
                               Provider<Context> contextProvider,
                               Provider<EnvironmentProvider> environmentProvider,
                               Provider<AnalyticsListener> analyticsListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsListenerProvider = analyticsListenerProvider;
  }

  @Override
  public KochavaWrapper get() {
    // There is no caching here. The context provider is read first, so it is still called even if
    // a later provider throws.
    return provideKochava(module, contextProvider.get(), environmentProvider.get(), analyticsListenerProvider.get());
  }

  public static KochavaWrapperFactory create(AppModule module,
                                             Provider<Context> contextProvider,
                                             Provider<EnvironmentProvider> environmentProvider,
                                             Provider<AnalyticsListener> analyticsListenerProvider) {
    return new KochavaWrapperFactory(module, contextProvider, environmentProvider, analyticsListenerProvider);
  }

  public static KochavaWrapper provideKochava(AppModule instance, Context context,
                                              EnvironmentProvider debugger,
                                              AnalyticsListener analyticsListener) {
    // The parameter named debugger is the EnvironmentProvider; what it is used for is decided by
    // the module.
    return Preconditions.checkNotNullFromProvides(instance.provideKochavaWrapper(context, debugger, analyticsListener));
  }
}
