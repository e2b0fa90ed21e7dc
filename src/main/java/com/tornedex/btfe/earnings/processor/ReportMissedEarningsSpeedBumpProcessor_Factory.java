/*
 * Builds ReportMissedEarningsSpeedBumpProcessor objects for Dagger. get() takes one value each
 * from the analytics, API, Lifecycle and subscriptions providers, in that order. It passes them to
 * newInstance to run the constructor, and only then gives the NonFatalLogger to
 * ProcessorMembersInjector. The static create() matches the constructor, and newInstance serves
 * callers who already hold the four values.
 */
package com.tornedex.btfe.earnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.processor.ProcessorMembersInjector;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a ReportMissedEarningsSpeedBumpProcessor from the analytics, API, Lifecycle and subscriptions
 * providers, then sets the NonFatalLogger. Each get() gives a new processor.
 */
public final class ReportMissedEarningsSpeedBumpProcessor_Factory implements Factory<ReportMissedEarningsSpeedBumpProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BoxTopsApiService> apiServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Kept apart from the constructor providers because the logger is applied after the processor
   * exists.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Stores the providers without calling any of them, so resolution and any failure it causes wait
   * until get().
   */
  public ReportMissedEarningsSpeedBumpProcessor_Factory(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<BoxTopsApiService> apiServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ReportMissedEarningsSpeedBumpProcessor get() {
    // The four providers are asked left to right. An exception from one stops the rest and returns
    // no processor. Every successful call builds a new processor.
    ReportMissedEarningsSpeedBumpProcessor instance = newInstance(analyticsServiceProvider.get(), apiServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // After construction, so the constructor has no logger yet. If this provider throws, the
    // processor just built is discarded.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ReportMissedEarningsSpeedBumpProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<BoxTopsApiService> apiServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ReportMissedEarningsSpeedBumpProcessor_Factory(analyticsServiceProvider, apiServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds from ready values and leaves the logger step to the caller, such as
   * ReportMissedEarningsSpeedBumpProcessor_MembersInjector.
   */
  public static ReportMissedEarningsSpeedBumpProcessor newInstance(
      AnalyticsService analyticsService, BoxTopsApiService apiService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ReportMissedEarningsSpeedBumpProcessor(analyticsService, apiService, lifecycle, subscriptions);
  }
}
