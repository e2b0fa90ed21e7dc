/*
 * Builds MessageDetailProcessor instances for Dagger. get() pulls one value from each of six
 * providers, passes them in constructor order to newInstance, then sets the NonFatalLogger through
 * ProcessorMembersInjector before returning. The logger is attached only after the constructor has
 * run, so the constructor cannot rely on it. create() and the public constructor are
 * interchangeable ways to wire the seven providers into a factory.
 */
package com.tornedex.btfe.account.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MessageDetailProcessor_Factory implements Factory<MessageDetailProcessor> {
  /**
   * Providers are held rather than values, so each get() call resolves its dependencies at that
   * moment; whether two calls receive the same object depends on how each provider is bound.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Used only for field injection after construction and never passed to the constructor.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MessageDetailProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MessageDetailProcessor get() {
    // The six providers are read in the order the constructor declares them; because their types
    // all differ, a swapped argument fails to compile rather than silently crossing dependencies.
    MessageDetailProcessor instance = newInstance(analyticsServiceProvider.get(), kochavaLinksWrapperProvider.get(), messagingServiceProvider.get(), repositoryServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static MessageDetailProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MessageDetailProcessor_Factory(analyticsServiceProvider, kochavaLinksWrapperProvider, messagingServiceProvider, repositoryServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs without the logger step, so a caller that uses this directly must set the logger
   * itself, for example with the matching members injector.
   */
  public static MessageDetailProcessor newInstance(AnalyticsService analyticsService,
      KochavaLinksWrapper kochavaLinksWrapper, MessagingService messagingService,
      RepositoryService repositoryService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new MessageDetailProcessor(analyticsService, kochavaLinksWrapper, messagingService, repositoryService, lifecycle, subscriptions);
  }
}
