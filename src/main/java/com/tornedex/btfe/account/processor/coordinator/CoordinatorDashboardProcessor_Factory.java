/*
 * Builds a new CoordinatorDashboardProcessor on every get call from seven constructor
 * dependencies: the environment provider, resources, repository service, school-section
 * transformer, analytics service, lifecycle and subscription container. It then sets the non-fatal
 * logger via ProcessorMembersInjector. The eight providers are held unresolved and each is read
 * once per get. Unlike the account factory in this package, no REST API service is passed in.
 */
package com.tornedex.btfe.account.processor.coordinator;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.account.transformer.SchoolSectionTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoordinatorDashboardProcessor_Factory implements Factory {
  /**
   * Its value is cast to EnvironmentProvider and becomes newInstance's environmentProvider
   * argument.
   */
  private final Provider btfeEnvironmentsSwitcherProvider;

  private final Provider resourcesProvider;

  private final Provider repositoryServiceProvider;

  /**
   * Supplies the SchoolSectionTransformer, which newInstance passes on as sectionTransformer.
   */
  private final Provider transformerProvider;

  private final Provider analyticsServiceProvider;

  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public CoordinatorDashboardProcessor_Factory(
      Provider btfeEnvironmentsSwitcherProvider,
      Provider resourcesProvider, Provider repositoryServiceProvider,
      Provider transformerProvider,
      Provider analyticsServiceProvider,
      Provider lifecycleProvider,
      Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    this.btfeEnvironmentsSwitcherProvider = btfeEnvironmentsSwitcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.transformerProvider = transformerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public CoordinatorDashboardProcessor get() {
    // Because the providers are raw, a provider placed in the wrong slot of create still compiles.
    // The mismatch shows up only as a ClassCastException on one of these casts.
    CoordinatorDashboardProcessor instance =
        newInstance((EnvironmentProvider) btfeEnvironmentsSwitcherProvider.get(), (Resources) resourcesProvider.get(), (RepositoryService) repositoryServiceProvider.get(), (SchoolSectionTransformer) transformerProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    // Happens after the constructor returns, so the logger is unset while the processor is being
    // constructed.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Returns a factory that only stores the providers; nothing is resolved until get is called.
   */
  public static CoordinatorDashboardProcessor_Factory create(
      Provider btfeEnvironmentsSwitcherProvider,
      Provider resourcesProvider, Provider repositoryServiceProvider,
      Provider transformerProvider,
      Provider analyticsServiceProvider,
      Provider lifecycleProvider,
      Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    return new CoordinatorDashboardProcessor_Factory(btfeEnvironmentsSwitcherProvider, resourcesProvider, repositoryServiceProvider, transformerProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Direct callers get a processor without the non-fatal logger;
   * CoordinatorDashboardProcessor_MembersInjector can add it afterwards.
   */
  public static CoordinatorDashboardProcessor newInstance(
      EnvironmentProvider environmentProvider, Resources resources,
      RepositoryService repositoryService, SchoolSectionTransformer sectionTransformer,
      AnalyticsService analyticsService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new CoordinatorDashboardProcessor(environmentProvider, resources, repositoryService, sectionTransformer, analyticsService, lifecycle, subscriptions);
  }
}
