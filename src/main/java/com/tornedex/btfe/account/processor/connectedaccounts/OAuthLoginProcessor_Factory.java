/*
 * Produces a new OAuthLoginProcessor each time get is called. It passes the lifecycle and
 * subscription container to the constructor through newInstance, then sets the non-fatal logger
 * via ProcessorMembersInjector. newInstance can also be called on its own, but it does not inject
 * the logger.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OAuthLoginProcessor_Factory implements Factory {
  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public OAuthLoginProcessor_Factory(Provider lifecycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public OAuthLoginProcessor get() {
    // The casts on raw providers are the only type check, so a provider passed to create in the
    // wrong slot fails here with a ClassCastException.
    OAuthLoginProcessor instance =
        newInstance((Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static OAuthLoginProcessor_Factory create(
      Provider lifecycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    return new OAuthLoginProcessor_Factory(lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static OAuthLoginProcessor newInstance(Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new OAuthLoginProcessor(lifecycle, subscriptions);
  }
}
