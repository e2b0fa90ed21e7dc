/*
 * Builds MainAccountProcessor instances for the dependency graph. get resolves ten providers: app
 * settings, analytics, environment URLs, messaging, repository, REST service, resources,
 * clear-user-data manager, lifecycle and subscription container. It constructs the processor
 * through newInstance and then sets the non-fatal logger through ProcessorMembersInjector. The
 * constructor and create only store providers, so nothing is resolved until get. Each get builds a
 * new processor and queries every provider again, and newInstance alone leaves the logger unset.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.service.user.ClearUserDataManager;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainAccountProcessor_Factory implements Factory<MainAccountProcessor> {
  /**
   * Despite its name, this field holds a Provider of ApplicationSettingsProvider. get unwraps it
   * once per build to obtain the settings object passed first to the constructor.
   */
  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies the EnvironmentUrls object the processor receives third. It is resolved at build
   * time, not when this factory is created.
   */
  private final Provider<EnvironmentUrls> environmentUrlsProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the ClearUserDataManager passed eighth, between resources and lifecycle.
   */
  private final Provider<ClearUserDataManager> clearUserDataManagerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * The constructor, create and newInstance share one parameter order: settings, analytics, URLs,
   * messaging, repository, REST, resources, clear-data manager, lifecycle, subscriptions, logger.
   */
  public MainAccountProcessor_Factory(Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<EnvironmentUrls> environmentUrlsProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Resources> resourcesProvider,
      Provider<ClearUserDataManager> clearUserDataManagerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.environmentUrlsProvider = environmentUrlsProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.clearUserDataManagerProvider = clearUserDataManagerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MainAccountProcessor get() {
    // Ten of the eleven providers feed the constructor in the declared order. Every type differs,
    // so reordering them breaks compilation rather than wiring the wrong object.
    MainAccountProcessor instance = newInstance(appSettingsProvider.get(), analyticsServiceProvider.get(), environmentUrlsProvider.get(), messagingServiceProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), resourcesProvider.get(), clearUserDataManagerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger arrives only after construction, so code in MainAccountProcessor's constructor
    // cannot use it. Callers receive the instance only once both steps are done.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, which lets callers obtain a factory without calling new.
   * It stores the providers and resolves none of them.
   */
  public static MainAccountProcessor_Factory create(
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<EnvironmentUrls> environmentUrlsProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Resources> resourcesProvider,
      Provider<ClearUserDataManager> clearUserDataManagerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MainAccountProcessor_Factory(appSettingsProvider, analyticsServiceProvider, environmentUrlsProvider, messagingServiceProvider, repositoryServiceProvider, restServiceProvider, resourcesProvider, clearUserDataManagerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Takes resolved objects and returns the constructed processor with no logger set. Callers that
   * bypass get must inject the logger separately, for example with
   * MainAccountProcessor_MembersInjector.
   */
  public static MainAccountProcessor newInstance(ApplicationSettingsProvider appSettings,
      AnalyticsService analyticsService, EnvironmentUrls environmentUrls,
      MessagingService messagingService, RepositoryService repositoryService,
      BoxTopsApiService restService, Resources resources,
      ClearUserDataManager clearUserDataManager, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new MainAccountProcessor(appSettings, analyticsService, environmentUrls, messagingService, repositoryService, restService, resources, clearUserDataManager, lifecycle, subscriptions);
  }
}
