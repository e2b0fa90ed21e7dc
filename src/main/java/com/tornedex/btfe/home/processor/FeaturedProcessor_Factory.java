/*
 * Creates FeaturedProcessor instances from sixteen providers: fifteen feed the constructor and the
 * last supplies the NonFatalLogger, which is set after construction. get() calls each provider
 * once per processor and passes the results through unchanged, with no null checks here.
 * newInstance is the constructor-only path that DaggerHomeComponent2 uses, adding the logger
 * itself through ProcessorMembersInjector. create and the public constructor are two equal ways to
 * build the factory.
 */
package com.tornedex.btfe.home.processor;

import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.home.service.FeedAnalyticsTracker;
import com.tornedex.btfe.home.transformer.HomeFeedTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.transformer.FeedSubjectTransformer;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeaturedProcessor_Factory implements Factory<FeaturedProcessor> {
  /**
   * Each provider is called again on every get(), so whether two processors share a dependency
   * depends only on what the matching provider returns.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<UserPreferences> btfePreferencesProvider;

  /**
   * In DaggerHomeComponent2 this value comes from the HomeComponent rather than from the app
   * component.
   */
  private final Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider;

  /**
   * The fifth constructor argument; a different type from the HomeFeedTransformer held in
   * transformerProvider.
   */
  private final Provider<FeedSubjectTransformer> feedItemTransformerProvider;

  private final Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<HomeFeedTransformer> transformerProvider;

  /**
   * Lifecycle and subscriptions come last in the constructor, after the HomeFeedTransformer.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Not a constructor argument; only get() uses it, after newInstance returns.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public FeaturedProcessor_Factory(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> btfePreferencesProvider,
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<FeedSubjectTransformer> feedItemTransformerProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<HomeFeedTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.btfePreferencesProvider = btfePreferencesProvider;
    this.feedAnalyticsServiceProvider = feedAnalyticsServiceProvider;
    this.feedItemTransformerProvider = feedItemTransformerProvider;
    this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public FeaturedProcessor get() {
    // Arguments must follow the constructor's order exactly; each of the fifteen providers is
    // called once here.
    FeaturedProcessor instance = newInstance(analyticsServiceProvider.get(), appSettingsProvider.get(), btfePreferencesProvider.get(), feedAnalyticsServiceProvider.get(), feedItemTransformerProvider.get(), kochavaLinksWrapperProvider.get(), messagingServiceProvider.get(), notificationManagerProvider.get(), resourcesProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), rxPermissionsProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is set after construction, so the processor's constructor runs without it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same sixteen providers in the same order.
   */
  public static FeaturedProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> btfePreferencesProvider,
      Provider<FeedAnalyticsTracker> feedAnalyticsServiceProvider,
      Provider<FeedSubjectTransformer> feedItemTransformerProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<HomeFeedTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new FeaturedProcessor_Factory(analyticsServiceProvider, appSettingsProvider, btfePreferencesProvider, feedAnalyticsServiceProvider, feedItemTransformerProvider, kochavaLinksWrapperProvider, messagingServiceProvider, notificationManagerProvider, resourcesProvider, repositoryServiceProvider, restServiceProvider, rxPermissionsProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds a processor without the NonFatalLogger; callers that need one set it afterwards, as
   * get() and DaggerHomeComponent2.injectProcessor do.
   */
  public static FeaturedProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider appSettingsProvider, UserPreferences btfePreferences,
      FeedAnalyticsTracker feedAnalyticsService, FeedSubjectTransformer feedItemTransformer,
      KochavaLinksWrapper kochavaLinksWrapper, MessagingService messagingService,
      NotificationManagerCompat notificationManager, Resources resources,
      RepositoryService repositoryService, BoxTopsApiService restService, RxPermissions rxPermissions,
      HomeFeedTransformer transformer, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new FeaturedProcessor(analyticsService, appSettingsProvider, btfePreferences, feedAnalyticsService, feedItemTransformer, kochavaLinksWrapper, messagingService, notificationManager, resources, repositoryService, restService, rxPermissions, transformer, lifecycle, subscriptions);
  }
}
