/*
 * Builds LegacyInviteFriendsProcessor instances. get reads analytics, user preferences, a
 * repository, Android resources, the REST service, a referral-list transformer, the lifecycle and
 * a subscription container from the stored providers. It constructs the processor with them
 * through newInstance, and only then sets the non-fatal logger through ProcessorMembersInjector.
 * create and the constructor only store the nine providers, and nothing is fetched until get. Each
 * get call constructs a fresh processor and queries every provider again.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.account.transformer.ReferralListTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LegacyInviteFriendsProcessor_Factory implements Factory<LegacyInviteFriendsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  /**
   * Supplies the ReferralListTransformer that the processor receives as its sixth constructor
   * argument.
   */
  private final Provider<ReferralListTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Parameter order here must match create and the field assignments. Each parameter has a
   * distinct type, so a misplaced argument is a compile error rather than a silent swap.
   */
  public LegacyInviteFriendsProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<ReferralListTransformer> transformerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.restServiceProvider = restServiceProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public LegacyInviteFriendsProcessor get() {
    // Eight of the nine providers feed the constructor, in the order newInstance declares. The
    // logger provider is held back for the next step.
    LegacyInviteFriendsProcessor instance = newInstance(analyticsServiceProvider.get(), preferencesProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), restServiceProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // This runs after construction, so code in the processor's constructor cannot use the logger.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static LegacyInviteFriendsProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<ReferralListTransformer> transformerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new LegacyInviteFriendsProcessor_Factory(analyticsServiceProvider, preferencesProvider, repositoryServiceProvider, resourcesProvider, restServiceProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs the processor without touching any provider and without setting the logger. A
   * caller using it directly must set the logger itself, for example through the matching
   * MembersInjector.
   */
  public static LegacyInviteFriendsProcessor newInstance(AnalyticsService analyticsService,
      UserPreferences preferences, RepositoryService repositoryService, Resources resources,
      BoxTopsApiService restService, ReferralListTransformer transformer, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new LegacyInviteFriendsProcessor(analyticsService, preferences, repositoryService, resources, restService, transformer, lifecycle, subscriptions);
  }
}
