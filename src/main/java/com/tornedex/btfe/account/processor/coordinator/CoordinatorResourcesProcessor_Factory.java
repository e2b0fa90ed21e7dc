/*
 * Produces a new CoordinatorResourcesProcessor on each get call from six constructor dependencies:
 * the analytics service, environment provider, resources, repository service, lifecycle and
 * subscription container. It then sets the non-fatal logger with ProcessorMembersInjector. Here
 * the analytics provider comes first in the constructor, create and newInstance, while the other
 * coordinator factories take it later, so their argument order cannot be copied over.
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

public final class CoordinatorResourcesProcessor_Factory implements Factory {
  private final Provider analyticsServiceProvider;

  /**
   * The value is cast to EnvironmentProvider and passed as newInstance's environmentProvider.
   */
  private final Provider btfeEnvironmentsSwitcherProvider;

  private final Provider resourcesProvider;

  private final Provider repositoryServiceProvider;

  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public CoordinatorResourcesProcessor_Factory(Provider analyticsServiceProvider,
      Provider btfeEnvironmentsSwitcherProvider,
      Provider resourcesProvider, Provider repositoryServiceProvider,
      Provider lifecycleProvider, Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.btfeEnvironmentsSwitcherProvider = btfeEnvironmentsSwitcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public CoordinatorResourcesProcessor get() {
    // The raw providers are type-checked only by these casts. With analytics first, a provider
    // list written in another factory's order would still compile and then fail here with a
    // ClassCastException.
    CoordinatorResourcesProcessor instance =
        newInstance((AnalyticsService) analyticsServiceProvider.get(), (EnvironmentProvider) btfeEnvironmentsSwitcherProvider.get(), (Resources) resourcesProvider.get(), (RepositoryService) repositoryServiceProvider.get(), (Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    // Injected after construction, so the constructor cannot use the logger.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is read until get is called.
   */
  public static CoordinatorResourcesProcessor_Factory create(
      Provider analyticsServiceProvider,
      Provider btfeEnvironmentsSwitcherProvider,
      Provider resourcesProvider, Provider repositoryServiceProvider,
      Provider lifecycleProvider, Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    return new CoordinatorResourcesProcessor_Factory(analyticsServiceProvider, btfeEnvironmentsSwitcherProvider, resourcesProvider, repositoryServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Skips logger injection, so a processor made here has no non-fatal logger unless
   * ProcessorMembersInjector.injectNonFatalLogger is called on it afterwards.
   */
  public static CoordinatorResourcesProcessor newInstance(AnalyticsService analyticsService,
      EnvironmentProvider environmentProvider, Resources resources,
      RepositoryService repositoryService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new CoordinatorResourcesProcessor(analyticsService, environmentProvider, resources, repositoryService, lifecycle, subscriptions);
  }
}
