/*
 * Creates PrivacySettingsProcessor objects. get() resolves the analytics, Firebase analytics
 * wrapper, messaging, OneTrust API wrapper, lifecycle and subscription providers and constructs
 * the processor with them through newInstance. Only after that does it inject the NonFatalLogger
 * via ProcessorMembersInjector, so code inside the constructor cannot use the logger. The static
 * create() simply forwards to the constructor.
 */
package com.tornedex.btfe.account.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.FirebaseAnalyticsWrapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PrivacySettingsProcessor_Factory implements Factory<PrivacySettingsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies a FirebaseAnalyticsWrapper rather than a raw analytics instance, and maps to the
   * constructor's second parameter.
   */
  private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  /**
   * This is the fourth constructor argument; keep its position in newInstance in step with
   * PrivacySettingsProcessor's constructor if that constructor changes.
   */
  private final Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Consumed separately from the other six providers, after the object exists.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public PrivacySettingsProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.oneTrustApiWrapperProvider = oneTrustApiWrapperProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public PrivacySettingsProcessor get() {
    // Each call creates a new PrivacySettingsProcessor; the six argument types are distinct, so
    // the compiler rejects any reordering that disagrees with the constructor.
    PrivacySettingsProcessor instance = newInstance(analyticsServiceProvider.get(), firebaseAnalyticsProvider.get(), messagingServiceProvider.get(), oneTrustApiWrapperProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static PrivacySettingsProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    // The parameter order matches the constructor, so create(a, ..., g) and new
    // PrivacySettingsProcessor_Factory(a, ..., g) produce equivalent factories.
    return new PrivacySettingsProcessor_Factory(analyticsServiceProvider, firebaseAnalyticsProvider, messagingServiceProvider, oneTrustApiWrapperProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Plain construction with no member injection, so whoever calls this outside get() must supply
   * the NonFatalLogger afterwards.
   */
  public static PrivacySettingsProcessor newInstance(AnalyticsService analyticsService,
      FirebaseAnalyticsWrapper firebaseAnalytics, MessagingService messagingService,
      OneTrustApiWrapper oneTrustApiWrapper, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new PrivacySettingsProcessor(analyticsService, firebaseAnalytics, messagingService, oneTrustApiWrapper, lifecycle, subscriptions);
  }
}
