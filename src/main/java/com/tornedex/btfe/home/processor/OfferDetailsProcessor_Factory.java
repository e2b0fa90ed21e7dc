/*
 * Builds OfferDetailsProcessor instances from seven providers. get resolves six of them: a
 * FeedAnalyticsTracker, a KochavaLinksWrapper, a RepositoryService, Android Resources, a Lifecycle
 * and a CompositeDisposable. It constructs the processor with these through newInstance. The
 * seventh, a NonFatalLogger, is resolved afterwards and passed to
 * ProcessorMembersInjector.injectNonFatalLogger, so it is not available inside the constructor.
 * create wraps the constructor, and newInstance takes plain objects and skips the logger step.
 */
package com.tornedex.btfe.home.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.home.service.FeedAnalyticsTracker;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OfferDetailsProcessor_Factory implements Factory<OfferDetailsProcessor> {
  private final Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider;

  private final Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  /**
   * Android's Resources type, resolved like the other dependencies on every call to get.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Held separately because the logger is applied by member injection, not passed to the
   * constructor.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public OfferDetailsProcessor_Factory(
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.feedAnalyticsServiceProvider = feedAnalyticsServiceProvider;
    this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public OfferDetailsProcessor get() {
    // The six arguments are positional and follow OfferDetailsProcessor's constructor order. Each
    // call to get re-resolves all six, so instance sharing depends on how each provider is scoped.
    OfferDetailsProcessor instance = newInstance(feedAnalyticsServiceProvider.get(), kochavaLinksWrapperProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Has to follow newInstance, since the processor must exist before the logger can be handed to
    // it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static OfferDetailsProcessor_Factory create(
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new OfferDetailsProcessor_Factory(feedAnalyticsServiceProvider, kochavaLinksWrapperProvider, repositoryServiceProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Despite their names, the parameters are resolved objects, not Provider instances. A processor
   * built only here has not received a logger.
   */
  public static OfferDetailsProcessor newInstance(FeedAnalyticsTracker feedAnalyticsServiceProvider,
      KochavaLinksWrapper kochavaLinksWrapperProvider,
      RepositoryService repositoryServiceProvider, Resources resourcesProvider,
      Lifecycle lifecycleProvider, CompositeDisposable subscriptionsProvider) {
    return new OfferDetailsProcessor(feedAnalyticsServiceProvider, kochavaLinksWrapperProvider, repositoryServiceProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider);
  }
}
