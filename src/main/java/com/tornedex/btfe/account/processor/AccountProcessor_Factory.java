/*
 * Builds an AccountProcessor from six providers: five feed the constructor through newInstance,
 * and the sixth yields the NonFatalLogger applied afterwards by ProcessorMembersInjector. create
 * returns a factory that keeps the providers. Every get resolves each provider again and builds
 * exactly one new processor.
 */
package com.tornedex.btfe.account.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AccountProcessor_Factory implements Factory<AccountProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Despite its name, this field is a Provider of ApplicationSettingsProvider, so calling get on
   * it yields the settings object itself rather than another provider.
   */
  private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  private final Provider<UserPreferences> btfePreferencesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public AccountProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<UserPreferences> btfePreferencesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.btfePreferencesProvider = btfePreferencesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  /**
   * Arguments follow the AccountProcessor constructor order: analytics, settings, preferences,
   * lifecycle, subscriptions. Because all five types differ, reordering the constructor causes a
   * compile error in newInstance rather than a silent swap.
   */
  @Override
  public AccountProcessor get() {
    AccountProcessor instance = newInstance(analyticsServiceProvider.get(), applicationSettingsProvider.get(), btfePreferencesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Logger injection runs only after the constructor returns, so the constructor body cannot use
    // the logger supplied here.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static AccountProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<UserPreferences> btfePreferencesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AccountProcessor_Factory(analyticsServiceProvider, applicationSettingsProvider, btfePreferencesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds the processor from values that are already resolved, without a logger; any caller using
   * it directly is responsible for injecting one afterwards.
   */
  public static AccountProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider applicationSettingsProvider, UserPreferences btfePreferences,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new AccountProcessor(analyticsService, applicationSettingsProvider, btfePreferences, lifecycle, subscriptions);
  }
}
