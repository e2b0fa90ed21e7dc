/*
 * Creates a new OAuthLinkProcessor on each get call from three constructor dependencies: the
 * analytics service, the lifecycle and the subscription container. It then sets the non-fatal
 * logger through ProcessorMembersInjector. The create method, the constructor and the fields all
 * take the four providers in the same order, and get reads each provider once per call.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OAuthLinkProcessor_Factory implements Factory {
  private final Provider analyticsServiceProvider;

  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public OAuthLinkProcessor_Factory(Provider analyticsServiceProvider,
      Provider lifecycleProvider, Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public OAuthLinkProcessor get() {
    // newInstance takes its arguments by position, and the raw providers are only checked by these
    // casts at run time. A swapped provider therefore shows up here as a ClassCastException.
    OAuthLinkProcessor instance =
        newInstance((AnalyticsService) analyticsServiceProvider.get(), (Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    // Logger injection runs after the constructor returns, so the logger is not yet set while
    // OAuthLinkProcessor's constructor runs.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static OAuthLinkProcessor_Factory create(
      Provider analyticsServiceProvider,
      Provider lifecycleProvider, Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    return new OAuthLinkProcessor_Factory(analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static OAuthLinkProcessor newInstance(AnalyticsService analyticsService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new OAuthLinkProcessor(analyticsService, lifecycle, subscriptions);
  }
}
