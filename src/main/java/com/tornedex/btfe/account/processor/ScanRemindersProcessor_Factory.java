/*
 * Produces ScanRemindersProcessor objects wired to the Box Tops REST API service, analytics,
 * Android Resources, a Lifecycle and a CompositeDisposable. get() asks each provider for one value
 * and builds the processor through newInstance. It then injects the NonFatalLogger with
 * ProcessorMembersInjector, so the logger is unavailable while the constructor runs.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ScanRemindersProcessor_Factory implements Factory<ScanRemindersProcessor> {
  /**
   * Named restServiceProvider, yet it fills the boxTopsApiService constructor parameter; the names
   * differ, but the type ties the two together.
   */
  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Provides Android Resources as the third constructor argument.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Not part of newInstance; only get() reads it.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ScanRemindersProcessor_Factory(Provider<BoxTopsApiService> restServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Resources> resourcesProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ScanRemindersProcessor get() {
    // Five providers feed the constructor, and the sixth, the logger, is applied afterwards; the
    // two steps cannot be swapped because injection needs the finished instance.
    ScanRemindersProcessor instance = newInstance(restServiceProvider.get(), analyticsServiceProvider.get(), resourcesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ScanRemindersProcessor_Factory create(
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Resources> resourcesProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ScanRemindersProcessor_Factory(restServiceProvider, analyticsServiceProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructor-only path: unlike get(), nothing here sets the NonFatalLogger.
   */
  public static ScanRemindersProcessor newInstance(BoxTopsApiService boxTopsApiService,
      AnalyticsService analyticsService, Resources resources, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ScanRemindersProcessor(boxTopsApiService, analyticsService, resources, lifecycle, subscriptions);
  }
}
