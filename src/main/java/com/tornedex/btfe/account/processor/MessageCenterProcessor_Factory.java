/*
 * Builds MessageCenterProcessor instances. get resolves analytics, messaging, Android resources, a
 * message-list formatter, the lifecycle and a subscription container, and constructs the processor
 * through newInstance. It then sets the non-fatal logger through ProcessorMembersInjector. The
 * constructor and create only store the seven providers, so resolution happens on each get, and
 * each call yields a new processor.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.account.transformer.MessageListFormatter;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.messaging.MessagingService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MessageCenterProcessor_Factory implements Factory<MessageCenterProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Named as a transformer provider, but it supplies a MessageListFormatter, passed fourth to the
   * processor's constructor.
   */
  private final Provider<MessageListFormatter> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * The seven parameter types all differ, so passing providers out of order here or in create
   * fails to compile.
   */
  public MessageCenterProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<Resources> resourcesProvider,
      Provider<MessageListFormatter> transformerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MessageCenterProcessor get() {
    // Six providers resolve left to right in constructor order. The logger provider is read
    // separately after construction.
    MessageCenterProcessor instance = newInstance(analyticsServiceProvider.get(), messagingServiceProvider.get(), resourcesProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is set only after the constructor returns, so the processor's constructor cannot
    // use it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; it resolves none of the providers.
   */
  public static MessageCenterProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<Resources> resourcesProvider,
      Provider<MessageListFormatter> transformerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MessageCenterProcessor_Factory(analyticsServiceProvider, messagingServiceProvider, resourcesProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs the processor directly from resolved objects with no logger injected. A caller
   * using it alone must set the logger separately.
   */
  public static MessageCenterProcessor newInstance(AnalyticsService analyticsService,
      MessagingService messagingService, Resources resources,
      MessageListFormatter transformer, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new MessageCenterProcessor(analyticsService, messagingService, resources, transformer, lifecycle, subscriptions);
  }
}
