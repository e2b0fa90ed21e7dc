/*
 * Builds CoordinatorToolsProcessor instances. get resolves six constructor values: an
 * EnvironmentProvider, Android Resources, analytics, repository, Lifecycle and
 * CompositeDisposable. It passes them to newInstance, then sets the NonFatalLogger as a member
 * through ProcessorMembersInjector. Every provider is called once per get, so whether two
 * processors share a value depends on the providers given to create.
 */
package com.tornedex.btfe.account.processor.coordinator;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoordinatorToolsProcessor_Factory implements Factory<CoordinatorToolsProcessor> {
  /**
   * Feeds the first constructor argument of the processor.
   */
  private final Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so a provider that fails surfaces on
   * first use rather than here.
   */
  public CoordinatorToolsProcessor_Factory(
      Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider,
      Provider<Resources> resourcesProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.btfeEnvironmentsSwitcherProvider = btfeEnvironmentsSwitcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public CoordinatorToolsProcessor get() {
    // Arguments are resolved left to right, so the environment provider is asked first and
    // subscriptions last; a provider that throws stops construction before later ones run.
    CoordinatorToolsProcessor instance = newInstance(btfeEnvironmentsSwitcherProvider.get(), resourcesProvider.get(), analyticsServiceProvider.get(), repositoryServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Comes after construction because the logger targets a member, not a constructor parameter.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());

    return instance;
  }

  public static CoordinatorToolsProcessor_Factory create(
      Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider,
      Provider<Resources> resourcesProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new CoordinatorToolsProcessor_Factory(btfeEnvironmentsSwitcherProvider, resourcesProvider, analyticsServiceProvider, repositoryServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Takes already resolved values and skips the logger step, so an instance from here has no
   * NonFatalLogger until members are injected.
   */
  public static CoordinatorToolsProcessor newInstance(
      EnvironmentProvider btfeEnvironmentsSwitcher, Resources resources,
      AnalyticsService analyticsService, RepositoryService repositoryService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new CoordinatorToolsProcessor(btfeEnvironmentsSwitcher, resources, analyticsService, repositoryService, lifecycle, subscriptions);
  }
}
