/*
 * Constructs NextBestActionProcessor objects for Dagger's object graph. The factory keeps twelve
 * Providers. get() asks each one for a value and hands eleven of them to the constructor through
 * newInstance, in the order the constructor declares. It then gives the twelfth, the non-fatal
 * logger, to the finished object through ProcessorMembersInjector, so the logger is set only after
 * construction. create() builds the factory from its providers, and newInstance() builds a
 * processor from ready values without setting the logger.
 */
package com.tornedex.btfe.confirmation.processor;

import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.transformer.EarningsItemMapper;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NextBestActionProcessor_Factory implements Factory<NextBestActionProcessor> {
  private final Provider<EnvironmentUrls> environmentUrlsProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> boxTopsApiServiceProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EarningsItemMapper> earningsTransformerProvider;

  /**
   * Its type is Provider<ApplicationSettingsProvider>, so its get() returns an
   * ApplicationSettingsProvider, which newInstance receives as applicationSettings.
   */
  private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * This value is not passed to the constructor; get() uses it only after the instance exists.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public NextBestActionProcessor_Factory(Provider<EnvironmentUrls> environmentUrlsProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> boxTopsApiServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Resources> resourcesProvider,
      Provider<EarningsItemMapper> earningsTransformerProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    // The constructor only stores the providers and calls none of them, so nothing is resolved
    // until get() runs.
    this.environmentUrlsProvider = environmentUrlsProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.boxTopsApiServiceProvider = boxTopsApiServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.earningsTransformerProvider = earningsTransformerProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public NextBestActionProcessor get() {
    // Every provider is queried once per get(), in constructor order. Calling get() twice
    // therefore queries each provider twice, and whether the results are shared or distinct
    // depends on each provider.
    NextBestActionProcessor instance = newInstance(environmentUrlsProvider.get(), repositoryServiceProvider.get(), boxTopsApiServiceProvider.get(), notificationManagerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), resourcesProvider.get(), earningsTransformerProvider.get(), applicationSettingsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger arrives after construction, so it is not available while the constructor runs.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static NextBestActionProcessor_Factory create(
      Provider<EnvironmentUrls> environmentUrlsProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> boxTopsApiServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Resources> resourcesProvider,
      Provider<EarningsItemMapper> earningsTransformerProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    // Each call returns a new factory. Neither the factory nor get() caches anything, and get()
    // builds a new processor every time through newInstance.
    return new NextBestActionProcessor_Factory(environmentUrlsProvider, repositoryServiceProvider, boxTopsApiServiceProvider, notificationManagerProvider, analyticsServiceProvider, preferencesProvider, resourcesProvider, earningsTransformerProvider, applicationSettingsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static NextBestActionProcessor newInstance(EnvironmentUrls environmentUrls,
      RepositoryService repositoryService, BoxTopsApiService boxTopsApiService,
      NotificationManagerCompat notificationManager, AnalyticsService analyticsService,
      UserPreferences preferences, Resources resources, EarningsItemMapper earningsTransformer,
      ApplicationSettingsProvider applicationSettings, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    // This builds the processor from ready values and sets no logger, so callers using it directly
    // must inject the logger separately, for example through
    // NextBestActionProcessor_MembersInjector.
    return new NextBestActionProcessor(environmentUrls, repositoryService, boxTopsApiService, notificationManager, analyticsService, preferences, resources, earningsTransformer, applicationSettings, lifecycle, subscriptions);
  }
}
