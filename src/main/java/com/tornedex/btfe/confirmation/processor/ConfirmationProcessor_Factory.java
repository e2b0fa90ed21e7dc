/*
 * Constructs ConfirmationProcessor objects for Dagger's object graph. The factory keeps one
 * Provider for each dependency. get() asks every provider for a value and passes seven of them to
 * the constructor through newInstance. It then sets the eighth, the non-fatal logger, on the
 * finished object through ProcessorMembersInjector. The object is always built first and gets its
 * logger only afterwards; create() is the static way to build the factory, and newInstance()
 * builds a processor from values already in hand without the logger step.
 */
package com.tornedex.btfe.confirmation.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.transformer.EarningsItemMapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ConfirmationProcessor_Factory implements Factory<ConfirmationProcessor> {
  private final Provider<EarningsItemMapper> earningsTransformerProvider;

  private final Provider<RepositoryService> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<EnvironmentUrls> environmentUrlsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * This value is not a constructor argument of ConfirmationProcessor; get() sets it on the
   * instance only after construction.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ConfirmationProcessor_Factory(Provider<EarningsItemMapper> earningsTransformerProvider,
      Provider<RepositoryService> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<EnvironmentUrls> environmentUrlsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.earningsTransformerProvider = earningsTransformerProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.environmentUrlsProvider = environmentUrlsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ConfirmationProcessor get() {
    // Each provider is queried once per get() call, in constructor order, so whether two
    // processors share a dependency depends only on what each provider returns.
    ConfirmationProcessor instance = newInstance(earningsTransformerProvider.get(), repositoryProvider.get(), resourcesProvider.get(), analyticsServiceProvider.get(), environmentUrlsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Until this line runs, the new instance has no logger from this factory, so the constructor
    // cannot rely on it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ConfirmationProcessor_Factory create(
      Provider<EarningsItemMapper> earningsTransformerProvider,
      Provider<RepositoryService> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<EnvironmentUrls> environmentUrlsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ConfirmationProcessor_Factory(earningsTransformerProvider, repositoryProvider, resourcesProvider, analyticsServiceProvider, environmentUrlsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static ConfirmationProcessor newInstance(EarningsItemMapper earningsTransformer,
      RepositoryService repository, Resources resources, AnalyticsService analyticsService,
      EnvironmentUrls environmentUrls, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    // This skips the logger injection that get() performs, so a caller using newInstance directly
    // must inject the logger itself.
    return new ConfirmationProcessor(earningsTransformer, repository, resources, analyticsService, environmentUrls, lifecycle, subscriptions);
  }
}
