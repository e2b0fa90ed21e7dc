/*
 * Builds WelcomeBackProcessor objects from eight stored providers. Seven of them supply
 * constructor arguments: analytics, the KochavaLinksWrapper, user preferences, the repository, the
 * REST service, a Lifecycle and a CompositeDisposable. The eighth supplies a NonFatalLogger.
 * Nothing is resolved until get runs. get builds the processor through newInstance and then sets
 * the logger through ProcessorMembersInjector.injectNonFatalLogger, the same call that
 * WelcomeBackProcessor_MembersInjector makes.
 */
package com.tornedex.btfe.onboarding.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.processor.ProcessorMembersInjector;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WelcomeBackProcessor_Factory implements Factory<WelcomeBackProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Not passed to the constructor: its value is applied to the processor only after construction.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Stores the providers without calling get on any of them, so building the factory resolves no
   * dependency.
   */
  public WelcomeBackProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public WelcomeBackProcessor get() {
    // Every call asks each of the seven providers once and constructs a new WelcomeBackProcessor.
    // Whether services are shared between processors depends on the providers.
    WelcomeBackProcessor instance = newInstance(analyticsServiceProvider.get(), kochavaLinksWrapperProvider.get(), preferencesProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is set after the constructor has returned, so this factory supplies it only once
    // construction has finished.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static WelcomeBackProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new WelcomeBackProcessor_Factory(analyticsServiceProvider, kochavaLinksWrapperProvider, preferencesProvider, repositoryServiceProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds from values that are already resolved and sets no NonFatalLogger. A caller using it
   * directly must inject the logger afterwards, for example through
   * WelcomeBackProcessor_MembersInjector.
   */
  public static WelcomeBackProcessor newInstance(AnalyticsService analyticsService,
      KochavaLinksWrapper kochavaLinksWrapper, UserPreferences preferences,
      RepositoryService repositoryService, BoxTopsApiService restService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new WelcomeBackProcessor(analyticsService, kochavaLinksWrapper, preferences, repositoryService, restService, lifecycle, subscriptions);
  }
}
