/*
 * Builds SocialGateProcessor objects from twelve providers. Eleven supply constructor arguments,
 * and the twelfth supplies a NonFatalLogger that is set on the finished object. The constructor
 * and create only store the providers, so nothing is resolved until get runs. get takes one value
 * from each of the eleven providers and hands them to newInstance, which calls the
 * SocialGateProcessor constructor. It then passes the new object and the logger to
 * ProcessorMembersInjector.injectNonFatalLogger before returning it.
 */
package com.tornedex.btfe.onboarding.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.service.social.FacebookLoginWrapper;
import com.tornedex.btfe.service.social.GoogleLoginWrapper;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.processor.ProcessorMembersInjector;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SocialGateProcessor_Factory implements Factory<SocialGateProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  private final Provider<FacebookLoginWrapper> facebookLoginProvider;

  private final Provider<GoogleLoginWrapper> googleLoginProvider;

  private final Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Unlike the other providers, this one is not a constructor argument: its value is set only
   * after the SocialGateProcessor constructor has returned.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only keeps references and calls get on no provider, so creating the factory resolves no
   * dependency.
   */
  public SocialGateProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<FacebookLoginWrapper> facebookLoginProvider,
      Provider<GoogleLoginWrapper> googleLoginProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider, Provider<BoxTopsApiService> restServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.facebookLoginProvider = facebookLoginProvider;
    this.googleLoginProvider = googleLoginProvider;
    this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.restServiceProvider = restServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public SocialGateProcessor get() {
    // Every call constructs a new SocialGateProcessor and asks each of the eleven providers for
    // one value. Whether processors share a service depends on what each provider returns, not on
    // this factory.
    SocialGateProcessor instance = newInstance(analyticsServiceProvider.get(), applicationSettingsProvider.get(), facebookLoginProvider.get(), googleLoginProvider.get(), kochavaLinksWrapperProvider.get(), preferencesProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Uses the same helper as SocialGateProcessor_MembersInjector, so a processor built here gets
    // its logger the same way as one filled in by that injector.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static SocialGateProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<FacebookLoginWrapper> facebookLoginProvider,
      Provider<GoogleLoginWrapper> googleLoginProvider,
      Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider, Provider<BoxTopsApiService> restServiceProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new SocialGateProcessor_Factory(analyticsServiceProvider, applicationSettingsProvider, facebookLoginProvider, googleLoginProvider, kochavaLinksWrapperProvider, preferencesProvider, repositoryServiceProvider, resourcesProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds a processor from values that are already resolved. Unlike get, it sets no
   * NonFatalLogger, so a direct caller must inject the logger separately, for example through
   * SocialGateProcessor_MembersInjector.
   */
  public static SocialGateProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider applicationSettings, FacebookLoginWrapper facebookLogin,
      GoogleLoginWrapper googleLogin, KochavaLinksWrapper kochavaLinksWrapper,
      UserPreferences preferences, RepositoryService repositoryService, Resources resources,
      BoxTopsApiService restService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new SocialGateProcessor(analyticsService, applicationSettings, facebookLogin, googleLogin, kochavaLinksWrapper, preferences, repositoryService, resources, restService, lifecycle, subscriptions);
  }
}
