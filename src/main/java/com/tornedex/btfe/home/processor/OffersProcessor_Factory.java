/*
 * Builds OffersProcessor instances from nine providers. get resolves eight of them: analytics and
 * feed tracking, Kochava link wrapping, a FeedTransformer, a RepositoryService, a
 * BoxTopsApiService, a Lifecycle and a CompositeDisposable. It constructs the processor from these
 * through newInstance. Only then does it resolve a NonFatalLogger and give it to
 * ProcessorMembersInjector.injectNonFatalLogger. create is the static wiring entry, and
 * newInstance accepts already resolved objects and leaves out the logger step.
 */
package com.tornedex.btfe.home.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.home.service.FeedAnalyticsTracker;
import com.tornedex.btfe.home.transformer.FeedTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OffersProcessor_Factory implements Factory<OffersProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider;

  private final Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

  /**
   * A FeedTransformer, unlike the FeedListTransformer taken by WhatsNewProcessor_Factory, and
   * passed fourth to the constructor.
   */
  private final Provider<FeedTransformer> transformerProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Separate from the constructor dependencies because get applies it through member injection
   * after construction.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public OffersProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<FeedTransformer> transformerProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.feedAnalyticsServiceProvider = feedAnalyticsServiceProvider;
    this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
    this.transformerProvider = transformerProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public OffersProcessor get() {
    // The eight arguments are positional and follow OffersProcessor's constructor order.
    // Reordering them would only compile if the swapped types happened to match. Each call to get
    // resolves every provider again, so sharing across processors depends on scoping.
    OffersProcessor instance = newInstance(analyticsServiceProvider.get(), feedAnalyticsServiceProvider.get(), kochavaLinksWrapperProvider.get(), transformerProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Has to come after construction, so code in the OffersProcessor constructor cannot rely on
    // the logger.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static OffersProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<FeedTransformer> transformerProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new OffersProcessor_Factory(analyticsServiceProvider, feedAnalyticsServiceProvider, kochavaLinksWrapperProvider, transformerProvider, repositoryServiceProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * The parameter names end in Provider, but the values are resolved objects. A processor obtained
   * only from this method has not received a logger.
   */
  public static OffersProcessor newInstance(AnalyticsService analyticsServiceProvider,
      FeedAnalyticsTracker feedAnalyticsServiceProvider,
      KochavaLinksWrapper kochavaLinksWrapperProvider, FeedTransformer transformerProvider,
      RepositoryService repositoryServiceProvider, BoxTopsApiService restServiceProvider,
      Lifecycle lifecycleProvider, CompositeDisposable subscriptionsProvider) {
    return new OffersProcessor(analyticsServiceProvider, feedAnalyticsServiceProvider, kochavaLinksWrapperProvider, transformerProvider, repositoryServiceProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider);
  }
}
