/*
 * Produces ChangeNameProcessor instances from five constructor dependencies (repository, API
 * service, analytics, lifecycle and subscriptions) plus a NonFatalLogger applied afterwards. The
 * factory stores providers only, and each get resolves them again and routes construction through
 * newInstance before injecting the logger.
 */
package com.tornedex.btfe.account.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Unlike the email and password factories, this one has no Resources provider, so
 * ChangeNameProcessor is constructed without access to resources.
 */
public final class ChangeNameProcessor_Factory implements Factory<ChangeNameProcessor> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeNameProcessor_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  /**
   * Resolves the five constructor values in parameter order; each get returns a distinct processor
   * even if the providers return shared services.
   */
  @Override
  public ChangeNameProcessor get() {
    ChangeNameProcessor instance = newInstance(repositoryServiceProvider.get(), restServiceProvider.get(), analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is set only after construction, so it is not available inside the
    // ChangeNameProcessor constructor.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ChangeNameProcessor_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeNameProcessor_Factory(repositoryServiceProvider, restServiceProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Direct construction path from resolved values; it passes no logger, which the caller injects
   * separately if needed.
   */
  public static ChangeNameProcessor newInstance(RepositoryService repositoryService,
      BoxTopsApiService restService, AnalyticsService analyticsService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ChangeNameProcessor(repositoryService, restService, analyticsService, lifecycle, subscriptions);
  }
}
