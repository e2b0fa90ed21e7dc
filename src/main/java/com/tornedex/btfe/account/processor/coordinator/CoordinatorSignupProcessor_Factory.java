/*
 * Builds CoordinatorSignupProcessor instances in two steps. newInstance runs the constructor with
 * the analytics, settings, lifecycle and subscription values, then ProcessorMembersInjector sets
 * the NonFatalLogger as a member. Each get asks every provider for a fresh value, so the
 * providers' scoping decides whether instances share a Lifecycle or CompositeDisposable. create
 * and newInstance are static entry points for callers holding providers or ready values.
 */
package com.tornedex.btfe.account.processor.coordinator;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoordinatorSignupProcessor_Factory implements Factory<CoordinatorSignupProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only stores the five providers; none is called until get, so a failing provider shows up on
   * first use, not here.
   */
  public CoordinatorSignupProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public CoordinatorSignupProcessor get() {
    // Constructor dependencies are resolved first, left to right; the logger is not a constructor
    // argument and can only be set once the object exists.
    CoordinatorSignupProcessor instance = newInstance(analyticsServiceProvider.get(), appSettingsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // This is the same member step the matching members injector performs, so instances built here
    // and instances injected later get the logger set identically.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());

    return instance;
  }

  public static CoordinatorSignupProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new CoordinatorSignupProcessor_Factory(analyticsServiceProvider, appSettingsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static CoordinatorSignupProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider appSettings, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new CoordinatorSignupProcessor(analyticsService, appSettings, lifecycle, subscriptions);
  }
}
