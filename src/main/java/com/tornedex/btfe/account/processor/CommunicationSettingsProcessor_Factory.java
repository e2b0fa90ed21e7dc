/*
 * Builds a CommunicationSettingsProcessor from analytics, preferences, NotificationManagerCompat,
 * API, RxPermissions, lifecycle and subscription providers, then attaches a NonFatalLogger through
 * ProcessorMembersInjector. create returns a factory holding all eight providers. Each get
 * resolves the seven constructor dependencies afresh, routes construction through newInstance, and
 * finishes with the logger. The presence of notification and runtime-permission dependencies sets
 * this processor apart from the other account processors built in this package.
 */
package com.tornedex.btfe.account.processor;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CommunicationSettingsProcessor_Factory implements Factory<CommunicationSettingsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<UserPreferences> btfePreferencesProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  /**
   * RxPermissions is written with its fully qualified name because it is not imported here; it
   * comes from the rxpermissions3 library.
   */
  private final Provider<com.tbruyelle.rxpermissions3.RxPermissions> rxPermissionsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Stores the eight providers as given, without resolving them; the parameter order matches
   * create.
   */
  public CommunicationSettingsProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> btfePreferencesProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<com.tbruyelle.rxpermissions3.RxPermissions> rxPermissionsProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.btfePreferencesProvider = btfePreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.restServiceProvider = restServiceProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  /**
   * Resolves the seven constructor values in the order analytics, preferences, notification
   * manager, API, permissions, lifecycle, subscriptions, which must match the
   * CommunicationSettingsProcessor constructor; since all seven types differ, a reordering there
   * fails to compile rather than silently swapping values.
   */
  @Override
  public CommunicationSettingsProcessor get() {
    CommunicationSettingsProcessor instance = newInstance(analyticsServiceProvider.get(), btfePreferencesProvider.get(), notificationManagerProvider.get(), restServiceProvider.get(), rxPermissionsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Logger injection follows construction, so the CommunicationSettingsProcessor constructor
    // cannot use this logger.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static CommunicationSettingsProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> btfePreferencesProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<com.tbruyelle.rxpermissions3.RxPermissions> rxPermissionsProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new CommunicationSettingsProcessor_Factory(analyticsServiceProvider, btfePreferencesProvider, notificationManagerProvider, restServiceProvider, rxPermissionsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds from already-resolved values and passes no NonFatalLogger, leaving logger injection to
   * whoever calls this method directly.
   */
  public static CommunicationSettingsProcessor newInstance(AnalyticsService analyticsService,
      UserPreferences btfePreferences, NotificationManagerCompat notificationManager,
      BoxTopsApiService restService, com.tbruyelle.rxpermissions3.RxPermissions rxPermissions, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new CommunicationSettingsProcessor(analyticsService, btfePreferences, notificationManager, restService, rxPermissions, lifecycle, subscriptions);
  }
}
