/*
 * Creates MomentsProcessor objects for Dagger from nine providers. get() resolves analytics,
 * application settings, user preferences, the BoxTops API service, an RxPermissions helper, an
 * EarningsMomentTransformer, a Lifecycle and a CompositeDisposable and passes them positionally to
 * the constructor via newInstance. It then fetches a NonFatalLogger and gives it to the new object
 * through ProcessorMembersInjector.injectNonFatalLogger. Unlike the leaderboard factory, no
 * repository service or Resources are passed.
 */
package com.tornedex.btfe.earnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.earnings.transformer.EarningsMomentTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MomentsProcessor_Factory implements Factory<MomentsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * A javax Provider yielding an ApplicationSettingsProvider object, received by newInstance as
   * appSettings.
   */
  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  /**
   * Named for a REST service, this provider yields the BoxTopsApiService used as the fourth
   * constructor argument.
   */
  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Yields an EarningsMomentTransformer, the sixth constructor argument.
   */
  private final Provider<EarningsMomentTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MomentsProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<EarningsMomentTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.restServiceProvider = restServiceProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MomentsProcessor get() {
    // Providers are queried left to right in constructor order; if one throws, no MomentsProcessor
    // is built and the remaining providers, including the logger's, are not called.
    MomentsProcessor instance = newInstance(analyticsServiceProvider.get(), appSettingsProvider.get(), preferencesProvider.get(), restServiceProvider.get(), rxPermissionsProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is injected after construction, so the MomentsProcessor constructor cannot rely
    // on it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static MomentsProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<EarningsMomentTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MomentsProcessor_Factory(analyticsServiceProvider, appSettingsProvider, preferencesProvider, restServiceProvider, rxPermissionsProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds a MomentsProcessor from ready dependencies without the logger; get() uses this path and
   * then adds the logger itself.
   */
  public static MomentsProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider appSettings, UserPreferences preferences,
      BoxTopsApiService restService, RxPermissions rxPermissions,
      EarningsMomentTransformer transformer, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new MomentsProcessor(analyticsService, appSettings, preferences, restService, rxPermissions, transformer, lifecycle, subscriptions);
  }
}
