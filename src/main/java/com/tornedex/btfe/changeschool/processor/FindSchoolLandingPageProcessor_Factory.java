/*
 * Builds FindSchoolLandingPageProcessor objects. The stored providers supply an analytics service,
 * a lifecycle and a subscription container to the constructor via newInstance, and a non-fatal
 * logger is then passed in through ProcessorMembersInjector. Each get() call creates a new
 * processor and calls every provider once. The logger provider is held as a raw Provider, so its
 * type is only checked by a cast when get() runs.
 */
package com.tornedex.btfe.changeschool.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class FindSchoolLandingPageProcessor_Factory implements Factory<FindSchoolLandingPageProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Because this field is raw, it accepts any Provider at compile time; a provider whose value is
   * not a NonFatalLogger fails with a ClassCastException inside get().
   */
  private final Provider nonFatalLoggerProvider;

  @SuppressWarnings("unchecked")
  public FindSchoolLandingPageProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public FindSchoolLandingPageProcessor get() {
    FindSchoolLandingPageProcessor instance = newInstance(analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // A cast of null succeeds, so a provider returning null passes null on to the injector.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static FindSchoolLandingPageProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    return new FindSchoolLandingPageProcessor_Factory(analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static FindSchoolLandingPageProcessor newInstance(
      AnalyticsService analyticsService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new FindSchoolLandingPageProcessor(analyticsService, lifecycle, subscriptions);
  }
}
