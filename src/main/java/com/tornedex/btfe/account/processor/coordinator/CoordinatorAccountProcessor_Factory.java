/*
 * Assembles a new CoordinatorAccountProcessor on each get call from eight constructor
 * dependencies: the environment provider, resources, repository service, supported-schools
 * transformer, REST API service, analytics service, lifecycle and subscription container. It then
 * sets the non-fatal logger through ProcessorMembersInjector. The providers sit unresolved in
 * fields and are read only inside get, once each per call. The constructor, create and the field
 * assignments all use the same provider order, and newInstance's parameters follow it.
 */
package com.tornedex.btfe.account.processor.coordinator;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.account.transformer.SupportedSchoolsTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoordinatorAccountProcessor_Factory implements Factory {
  /**
   * The value from this provider is cast to EnvironmentProvider and passed as newInstance's
   * environmentProvider argument.
   */
  private final Provider btfeEnvironmentsSwitcherProvider;

  private final Provider resourcesProvider;

  private final Provider repositoryServiceProvider;

  private final Provider transformerProvider;

  /**
   * Supplies the BoxTopsApiService, which newInstance receives as restService.
   */
  private final Provider restServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public CoordinatorAccountProcessor_Factory(
      Provider btfeEnvironmentsSwitcherProvider,
      Provider resourcesProvider, Provider repositoryServiceProvider,
      Provider transformerProvider,
      Provider restServiceProvider,
      Provider analyticsServiceProvider,
      Provider lifecycleProvider,
      Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    this.btfeEnvironmentsSwitcherProvider = btfeEnvironmentsSwitcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.transformerProvider = transformerProvider;
    this.restServiceProvider = restServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public CoordinatorAccountProcessor get() {
    // Each cast checks one raw provider against its constructor parameter type. Because the
    // providers are untyped, two providers swapped in create still compile and then fail here with
    // a ClassCastException.
    CoordinatorAccountProcessor instance =
        newInstance((EnvironmentProvider) btfeEnvironmentsSwitcherProvider.get(), (Resources) resourcesProvider.get(), (RepositoryService) repositoryServiceProvider.get(), (SupportedSchoolsTransformer) transformerProvider.get(), (BoxTopsApiService) restServiceProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    // The logger is injected only after the constructor finishes, so nothing the constructor does
    // can use it yet.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Returns a factory that holds the nine providers; no provider is read until get is called.
   */
  public static CoordinatorAccountProcessor_Factory create(
      Provider btfeEnvironmentsSwitcherProvider,
      Provider resourcesProvider, Provider repositoryServiceProvider,
      Provider transformerProvider,
      Provider restServiceProvider,
      Provider analyticsServiceProvider,
      Provider lifecycleProvider,
      Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    return new CoordinatorAccountProcessor_Factory(btfeEnvironmentsSwitcherProvider, resourcesProvider, repositoryServiceProvider, transformerProvider, restServiceProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds the processor from constructor dependencies only. Callers of this method get no
   * non-fatal logger unless they also inject it, for example through
   * CoordinatorAccountProcessor_MembersInjector.
   */
  public static CoordinatorAccountProcessor newInstance(
      EnvironmentProvider environmentProvider, Resources resources,
      RepositoryService repositoryService, SupportedSchoolsTransformer supportedSchoolsTransformer,
      BoxTopsApiService restService, AnalyticsService analyticsService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new CoordinatorAccountProcessor(environmentProvider, resources, repositoryService, supportedSchoolsTransformer, restService, analyticsService, lifecycle, subscriptions);
  }
}
