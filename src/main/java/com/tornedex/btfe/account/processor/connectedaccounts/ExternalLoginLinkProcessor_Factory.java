/*
 * Builds a new ExternalLoginLinkProcessor on every get call. The lifecycle and subscription
 * container go through the constructor via newInstance, and only afterwards is the non-fatal
 * logger set through ProcessorMembersInjector. Because the logger arrives after construction, the
 * constructor cannot use it.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ExternalLoginLinkProcessor_Factory implements Factory {
  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public ExternalLoginLinkProcessor_Factory(Provider lifecycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ExternalLoginLinkProcessor get() {
    // The raw providers are only type-checked by these casts, so a provider passed to create in
    // the wrong position still compiles and fails here with a ClassCastException.
    ExternalLoginLinkProcessor instance =
        newInstance((Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static ExternalLoginLinkProcessor_Factory create(
      Provider lifecycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    return new ExternalLoginLinkProcessor_Factory(lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds the processor from its constructor arguments only; the non-fatal logger is not set on
   * this path.
   */
  public static ExternalLoginLinkProcessor newInstance(Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ExternalLoginLinkProcessor(lifecycle, subscriptions);
  }
}
