/*
 * Builds AuthorizationCodeLinkProcessor objects from an AnalyticsService, a Lifecycle and a
 * CompositeDisposable, then attaches the NonFatalLogger with ProcessorMembersInjector. get()
 * resolves the three constructor providers in declaration order, constructs through newInstance
 * and injects the logger last, so the logger is absent during construction.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AuthorizationCodeLinkProcessor_Factory implements Factory<AuthorizationCodeLinkProcessor> {
  /**
   * The first constructor parameter; this processor receives analytics but, unlike
   * ConnectedAccountsProcessor, no API service or settings.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public AuthorizationCodeLinkProcessor_Factory(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public AuthorizationCodeLinkProcessor get() {
    // Returns a new processor per call; lifecycle and subscriptions come from their providers each
    // time, so whether they are shared depends on the bindings, not on this factory.
    AuthorizationCodeLinkProcessor instance = newInstance(analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static AuthorizationCodeLinkProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AuthorizationCodeLinkProcessor_Factory(analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Skips logger injection; callers outside get() need the members injector to complete the
   * object.
   */
  public static AuthorizationCodeLinkProcessor newInstance(AnalyticsService analyticsService,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new AuthorizationCodeLinkProcessor(analyticsService, lifecycle, subscriptions);
  }
}
