/*
 * Builds LegalAndPrivacyProcessor instances. get pulls an environment provider, Android resources,
 * analytics, a repository, the REST service, the lifecycle and a subscription container from the
 * stored providers and constructs the processor through newInstance. It then sets the non-fatal
 * logger through ProcessorMembersInjector. The constructor and create only store the eight
 * providers, so nothing is resolved until get runs. Every get builds a new processor and queries
 * each provider again.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LegalAndPrivacyProcessor_Factory implements Factory<LegalAndPrivacyProcessor> {
  /**
   * Supplies the EnvironmentProvider passed first to the processor's constructor. The processor
   * gets the resolved object, not this Provider wrapper.
   */
  private final Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Arguments must stay in the same order as in create and in the call get makes to newInstance.
   * All eight types differ, so a swap fails to compile.
   */
  public LegalAndPrivacyProcessor_Factory(
      Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider,
      Provider<Resources> resourcesProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.btfeEnvironmentsSwitcherProvider = btfeEnvironmentsSwitcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public LegalAndPrivacyProcessor get() {
    // Arguments resolve left to right in the constructor's parameter order, starting with the
    // environment provider. The logger is fetched separately afterwards.
    LegalAndPrivacyProcessor instance = newInstance(btfeEnvironmentsSwitcherProvider.get(), resourcesProvider.get(), analyticsServiceProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is set only once the constructor has returned, so the processor's constructor
    // cannot depend on it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static LegalAndPrivacyProcessor_Factory create(
      Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider,
      Provider<Resources> resourcesProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new LegalAndPrivacyProcessor_Factory(btfeEnvironmentsSwitcherProvider, resourcesProvider, analyticsServiceProvider, repositoryServiceProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs the processor directly from already resolved objects. No logger is set here, so a
   * caller using this path must inject it, for example with
   * LegalAndPrivacyProcessor_MembersInjector.
   */
  public static LegalAndPrivacyProcessor newInstance(
      EnvironmentProvider btfeEnvironmentsSwitcher, Resources resources,
      AnalyticsService analyticsService, RepositoryService repositoryService,
      BoxTopsApiService restService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new LegalAndPrivacyProcessor(btfeEnvironmentsSwitcher, resources, analyticsService, repositoryService, restService, lifecycle, subscriptions);
  }
}
