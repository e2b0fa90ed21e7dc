/*
 * Creates ChangeZipProcessor instances from repository, API, analytics, lifecycle and subscription
 * providers and then injects a NonFatalLogger through ProcessorMembersInjector. The factory holds
 * providers only; each get resolves them freshly, constructs through newInstance and returns one
 * new processor.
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
 * The dependency set matches ChangeNameProcessor_Factory exactly, with no Resources or preferences
 * provider.
 */
public final class ChangeZipProcessor_Factory implements Factory<ChangeZipProcessor> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeZipProcessor_Factory(Provider<RepositoryService> repositoryServiceProvider,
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
   * Each call re-resolves all five constructor providers, so reuse of services across processors
   * depends on how those providers are bound, not on this factory.
   */
  @Override
  public ChangeZipProcessor get() {
    ChangeZipProcessor instance = newInstance(repositoryServiceProvider.get(), restServiceProvider.get(), analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is applied only after construction, so the ChangeZipProcessor constructor never
    // sees it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ChangeZipProcessor_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeZipProcessor_Factory(repositoryServiceProvider, restServiceProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Direct construction from resolved values without a logger; the logger has to be supplied
   * afterwards by the caller.
   */
  public static ChangeZipProcessor newInstance(RepositoryService repositoryService,
      BoxTopsApiService restService, AnalyticsService analyticsService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ChangeZipProcessor(repositoryService, restService, analyticsService, lifecycle, subscriptions);
  }
}
