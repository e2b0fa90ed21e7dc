/*
 * Builds a ChangeEmailProcessor from repository, resources, HTTP API, analytics, lifecycle and
 * subscription providers, then attaches a NonFatalLogger through ProcessorMembersInjector. create
 * yields the factory, get resolves all seven providers anew for each processor, and newInstance is
 * the single call site of the constructor, so a constructor change only needs matching edits there
 * and in get.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChangeEmailProcessor_Factory implements Factory<ChangeEmailProcessor> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The HTTP client is stored under the name restServiceProvider even though its type is
   * BoxTopsApiService; get passes it as the third constructor argument.
   */
  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeEmailProcessor_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider, Provider<BoxTopsApiService> restServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.restServiceProvider = restServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  /**
   * Six constructor values are resolved first, in the constructor's parameter order, and the
   * logger last; a failure in any provider aborts before a processor is built.
   */
  @Override
  public ChangeEmailProcessor get() {
    ChangeEmailProcessor instance = newInstance(repositoryServiceProvider.get(), resourcesProvider.get(), restServiceProvider.get(), analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger reaches the processor only through this post-construction step, so
    // ChangeEmailProcessor's constructor runs without it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ChangeEmailProcessor_Factory create(
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeEmailProcessor_Factory(repositoryServiceProvider, resourcesProvider, restServiceProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Accepts plain values rather than providers and skips the logger, leaving logger injection to
   * the caller, for example ChangeEmailProcessor_MembersInjector.
   */
  public static ChangeEmailProcessor newInstance(RepositoryService repositoryService,
      Resources resources, BoxTopsApiService restService, AnalyticsService analyticsService,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new ChangeEmailProcessor(repositoryService, resources, restService, analyticsService, lifecycle, subscriptions);
  }
}
