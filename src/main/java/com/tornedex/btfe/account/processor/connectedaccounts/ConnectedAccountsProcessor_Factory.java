/*
 * Creates ConnectedAccountsProcessor objects with analytics, the Box Tops API service, application
 * settings, a Lifecycle and a CompositeDisposable, then injects the NonFatalLogger via
 * ProcessorMembersInjector once the object exists. get() reads each constructor provider once per
 * call, constructs through newInstance and returns a fresh processor.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ConnectedAccountsProcessor_Factory implements Factory<ConnectedAccountsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Feeds the constructor's boxTopsApiService parameter; the field and parameter names differ, but
   * the type matches.
   */
  private final Provider<BoxTopsApiService> apiServiceProvider;

  /**
   * Its value is an ApplicationSettingsProvider object, unwrapped from this Dagger Provider only
   * when get() runs.
   */
  private final Provider<ApplicationSettingsProvider> settingsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Not used by newInstance; get() applies it after construction.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ConnectedAccountsProcessor_Factory(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> apiServiceProvider,
      Provider<ApplicationSettingsProvider> settingsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.settingsProvider = settingsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ConnectedAccountsProcessor get() {
    // Reads the five providers in constructor order; their types are all distinct, so a reordering
    // fails to compile. The new instance exists before the logger is set, so the constructor
    // cannot use the logger.
    ConnectedAccountsProcessor instance = newInstance(analyticsServiceProvider.get(), apiServiceProvider.get(), settingsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ConnectedAccountsProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> apiServiceProvider,
      Provider<ApplicationSettingsProvider> settingsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    // Static equivalent of the constructor, with the same parameter order.
    return new ConnectedAccountsProcessor_Factory(analyticsServiceProvider, apiServiceProvider, settingsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs without injecting the logger, so direct callers must inject it themselves.
   */
  public static ConnectedAccountsProcessor newInstance(AnalyticsService analyticsService,
      BoxTopsApiService boxTopsApiService, ApplicationSettingsProvider settingsProvider,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new ConnectedAccountsProcessor(analyticsService, boxTopsApiService, settingsProvider, lifecycle, subscriptions);
  }
}
