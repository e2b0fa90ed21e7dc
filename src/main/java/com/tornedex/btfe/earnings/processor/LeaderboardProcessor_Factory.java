/*
 * Creates LeaderboardProcessor objects for Dagger from eleven providers. get() resolves analytics,
 * application settings, user preferences, the repository service, Android Resources, the BoxTops
 * API service, an RxPermissions helper, a LeaderboardEntryTransformer, a Lifecycle and a
 * CompositeDisposable, and passes them positionally to the constructor via newInstance. It then
 * fetches a NonFatalLogger and gives it to the new object through
 * ProcessorMembersInjector.injectNonFatalLogger. create only stores the providers; each get()
 * queries them all again.
 */
package com.tornedex.btfe.earnings.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.earnings.transformer.LeaderboardEntryTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LeaderboardProcessor_Factory implements Factory<LeaderboardProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * A javax Provider yielding an ApplicationSettingsProvider object; newInstance receives that
   * object under the name appSettings.
   */
  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Named for a REST service, this provider yields the BoxTopsApiService passed as the sixth
   * constructor argument.
   */
  private final Provider<BoxTopsApiService> restServiceProvider;

  /**
   * Yields the RxPermissions object given to the constructor; like every other dependency, it is
   * fetched anew on each get() call.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Yields a LeaderboardEntryTransformer, distinct from the LeaderboardItemTransformer used by the
   * archived leaderboard factory.
   */
  private final Provider<LeaderboardEntryTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public LeaderboardProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<LeaderboardEntryTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.restServiceProvider = restServiceProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public LeaderboardProcessor get() {
    // The ten providers are queried left to right in constructor order; a failure in any one stops
    // construction before later providers or the logger provider run.
    LeaderboardProcessor instance = newInstance(analyticsServiceProvider.get(), appSettingsProvider.get(), preferencesProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), restServiceProvider.get(), rxPermissionsProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is attached after the constructor returns, so the LeaderboardProcessor
    // constructor runs without it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static LeaderboardProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<LeaderboardEntryTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new LeaderboardProcessor_Factory(analyticsServiceProvider, appSettingsProvider, preferencesProvider, repositoryServiceProvider, resourcesProvider, restServiceProvider, rxPermissionsProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs directly from ready dependencies and skips the logger step; values are passed
   * through in this exact order to the LeaderboardProcessor constructor.
   */
  public static LeaderboardProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider appSettings, UserPreferences preferences,
      RepositoryService repositoryService, Resources resources, BoxTopsApiService restService,
      RxPermissions rxPermissions, LeaderboardEntryTransformer transformer, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new LeaderboardProcessor(analyticsService, appSettings, preferences, repositoryService, resources, restService, rxPermissions, transformer, lifecycle, subscriptions);
  }
}
