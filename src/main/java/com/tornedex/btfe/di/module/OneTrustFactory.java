/*
 * Supplies the OneTrustApiWrapper by passing a Context and the EnvironmentProvider to
 * AppModule.provideOneTrustApiWrapper, throwing NullPointerException on a null result. Both
 * providers are read only when get() runs, context first. AnalyticsServiceFactory and
 * MessagingServiceFactory both take this wrapper type through their providers.
 */
package com.tornedex.btfe.di.module;

import android.content.Context;

import com.tornedex.btfe.service.settings.OneTrustApiWrapper;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OneTrustFactory
    implements Factory<OneTrustApiWrapper> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<EnvironmentProvider> environmentProvider;

  public OneTrustFactory(AppModule module, Provider<Context> contextProvider,
                         Provider<EnvironmentProvider> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public OneTrustApiWrapper get() {
    // No caching: each call reads both providers and asks the module again.
    return provideOneTrust(module, contextProvider.get(), environmentProvider.get());
  }

  public static OneTrustFactory create(AppModule module,
                                       Provider<Context> contextProvider,
                                       Provider<EnvironmentProvider> environmentProvider) {
    return new OneTrustFactory(module, contextProvider, environmentProvider);
  }

  public static OneTrustApiWrapper provideOneTrust(AppModule instance, Context context,
                                                   EnvironmentProvider provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneTrustApiWrapper(context, provider));
  }
}
