/*
 * Builds TermsProcessor objects. The factory stores six providers and resolves them only when get
 * runs. get takes a REST service, a repository, analytics, a Lifecycle and a CompositeDisposable
 * from five providers, passes them to newInstance for construction, and then sets a NonFatalLogger
 * from the sixth provider through ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.onboarding.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.processor.ProcessorMembersInjector;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TermsProcessor_Factory implements Factory<TermsProcessor> {
  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Kept apart from the constructor arguments because the logger is set on the processor only
   * after it has been constructed.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public TermsProcessor_Factory(Provider<BoxTopsApiService> restServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public TermsProcessor get() {
    // Each call asks each of the five providers once and constructs a new TermsProcessor. Any
    // sharing of the injected objects comes from the providers themselves.
    TermsProcessor instance = newInstance(restServiceProvider.get(), repositoryServiceProvider.get(), analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is set after the constructor returns, by the same helper that
    // TermsProcessor_MembersInjector calls.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static TermsProcessor_Factory create(Provider<BoxTopsApiService> restServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new TermsProcessor_Factory(restServiceProvider, repositoryServiceProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs from values that are already resolved and sets no NonFatalLogger. A direct caller
   * must inject the logger separately, for example with TermsProcessor_MembersInjector.
   */
  public static TermsProcessor newInstance(BoxTopsApiService restService,
      RepositoryService repositoryService, AnalyticsService analyticsService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new TermsProcessor(restService, repositoryService, analyticsService, lifecycle, subscriptions);
  }
}
