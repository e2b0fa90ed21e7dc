/*
 * Builds WhatsNewProcessor instances from nine providers. get resolves eight constructor
 * dependencies: analytics and feed tracking, Kochava link wrapping, a RepositoryService, a
 * BoxTopsApiService, a FeedListTransformer, a Lifecycle and a CompositeDisposable. It constructs
 * the processor through newInstance. It then resolves a NonFatalLogger and passes it to
 * ProcessorMembersInjector.injectNonFatalLogger, so the logger arrives only after the constructor
 * has run. create wires the providers, and newInstance takes plain objects without the logger
 * step.
 */
package com.tornedex.btfe.home.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.home.service.FeedAnalyticsTracker;
import com.tornedex.btfe.home.transformer.FeedListTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WhatsNewProcessor_Factory implements Factory<WhatsNewProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider;

  private final Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  /**
   * A FeedListTransformer, placed after the REST service in this constructor, whereas
   * OffersProcessor takes its transformer before the repository.
   */
  private final Provider<FeedListTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Kept out of the constructor arguments because get applies the logger through member injection
   * once the processor exists.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public WhatsNewProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<FeedListTransformer> transformerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.feedAnalyticsServiceProvider = feedAnalyticsServiceProvider;
    this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public WhatsNewProcessor get() {
    // The order here must match WhatsNewProcessor's constructor, which differs from
    // OffersProcessor's even though most types overlap. Every call to get resolves all eight
    // providers again, so instance sharing depends on scoping.
    WhatsNewProcessor instance = newInstance(analyticsServiceProvider.get(), feedAnalyticsServiceProvider.get(), kochavaLinksWrapperProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Has to follow newInstance, since the logger can only be given to an instance that already
    // exists.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static WhatsNewProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<FeedListTransformer> transformerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new WhatsNewProcessor_Factory(analyticsServiceProvider, feedAnalyticsServiceProvider, kochavaLinksWrapperProvider, repositoryServiceProvider, restServiceProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Despite their names, these parameters are resolved objects rather than Provider instances.
   * Building through this method alone leaves the processor without a logger.
   */
  public static WhatsNewProcessor newInstance(AnalyticsService analyticsServiceProvider,
      FeedAnalyticsTracker feedAnalyticsServiceProvider,
      KochavaLinksWrapper kochavaLinksWrapperProvider, RepositoryService repositoryServiceProvider,
      BoxTopsApiService restServiceProvider, FeedListTransformer transformerProvider,
      Lifecycle lifecycleProvider, CompositeDisposable subscriptionsProvider) {
    return new WhatsNewProcessor(analyticsServiceProvider, feedAnalyticsServiceProvider, kochavaLinksWrapperProvider, repositoryServiceProvider, restServiceProvider, transformerProvider, lifecycleProvider, subscriptionsProvider);
  }
}
