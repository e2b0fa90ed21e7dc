/*
 * Creates ConnectedAccountDetailProcessor objects that receive analytics, the Box Tops API
 * service, application settings, a Lifecycle and a CompositeDisposable through the constructor.
 * get() draws one value from each of those five providers, builds the processor with newInstance,
 * then sets the NonFatalLogger through ProcessorMembersInjector. Its constructor inputs match
 * ConnectedAccountsProcessor_Factory exactly: the same five types in the same order.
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

public final class ConnectedAccountDetailProcessor_Factory implements Factory<ConnectedAccountDetailProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Typed BoxTopsApiService and bound to the boxTopsApiService constructor parameter despite the
   * shorter field name.
   */
  private final Provider<BoxTopsApiService> apiServiceProvider;

  /**
   * A Provider whose value is itself an ApplicationSettingsProvider; get() unwraps only the outer
   * Dagger Provider before passing the settings object on.
   */
  private final Provider<ApplicationSettingsProvider> settingsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Kept apart from the constructor inputs; only get() uses it, after construction.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ConnectedAccountDetailProcessor_Factory(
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
  public ConnectedAccountDetailProcessor get() {
    // Argument order follows the constructor, and all five types differ, so a mismatch is a
    // compile error; the logger is applied only after the instance exists.
    ConnectedAccountDetailProcessor instance = newInstance(analyticsServiceProvider.get(), apiServiceProvider.get(), settingsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ConnectedAccountDetailProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> apiServiceProvider,
      Provider<ApplicationSettingsProvider> settingsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ConnectedAccountDetailProcessor_Factory(analyticsServiceProvider, apiServiceProvider, settingsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Pure construction with no logger injection.
   */
  public static ConnectedAccountDetailProcessor newInstance(AnalyticsService analyticsService,
      BoxTopsApiService boxTopsApiService, ApplicationSettingsProvider settingsProvider,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new ConnectedAccountDetailProcessor(analyticsService, boxTopsApiService, settingsProvider, lifecycle, subscriptions);
  }
}
