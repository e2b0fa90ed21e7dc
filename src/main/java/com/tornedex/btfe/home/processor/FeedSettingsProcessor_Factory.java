/*
 * Creates FeedSettingsProcessor instances from six providers. Analytics, location and REST
 * services plus lifecycle and subscriptions go to the constructor, and the NonFatalLogger is set
 * afterwards through ProcessorMembersInjector. get() calls each provider once per processor and
 * passes the results on with no null checks.
 */
package com.tornedex.btfe.home.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.location.LocationService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeedSettingsProcessor_Factory implements Factory<FeedSettingsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Used only by get(), after the constructor has run.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public FeedSettingsProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LocationService> locationServiceProvider, Provider<BoxTopsApiService> restServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public FeedSettingsProcessor get() {
    // Five values in constructor order; the logger is fetched and set only once the instance
    // exists.
    FeedSettingsProcessor instance = newInstance(analyticsServiceProvider.get(), locationServiceProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, same six providers in the same order.
   */
  public static FeedSettingsProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new FeedSettingsProcessor_Factory(analyticsServiceProvider, locationServiceProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Sets no logger; a caller using this path must inject it separately, for example with
   * FeedSettingsProcessor_MembersInjector.
   */
  public static FeedSettingsProcessor newInstance(AnalyticsService analyticsService,
      LocationService locationService, BoxTopsApiService restService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new FeedSettingsProcessor(analyticsService, locationService, restService, lifecycle, subscriptions);
  }
}
