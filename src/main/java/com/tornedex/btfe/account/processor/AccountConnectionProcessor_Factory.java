/*
 * Builds an AccountConnectionProcessor from nine providers: eight supply its constructor
 * arguments, and the ninth supplies a NonFatalLogger that is handed to the finished object through
 * ProcessorMembersInjector. Wiring code obtains the factory through create, keeps it, and calls
 * get each time it needs a processor. get routes construction through the static newInstance, the
 * one place the constructor is invoked. The providers are stored once and queried afresh on every
 * get, so this class itself caches no resolved dependency.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AccountConnectionProcessor_Factory implements Factory<AccountConnectionProcessor> {
  /**
   * Each dependency is held as an unresolved provider and asked for its value only inside get, so
   * creating the factory does not create any of the services.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BoxTopsApiService> apiServiceProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ApplicationSettingsProvider> settingsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only stores the nine providers, in the same order create takes them; nothing is resolved or
   * checked here.
   */
  public AccountConnectionProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> apiServiceProvider, Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<ApplicationSettingsProvider> settingsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  /**
   * Calls get on every provider each time, so whether two processors share the same services or
   * receive fresh ones depends entirely on how each provider is bound. The eight values are passed
   * in the order the AccountConnectionProcessor constructor declares them.
   */
  @Override
  public AccountConnectionProcessor get() {
    AccountConnectionProcessor instance = newInstance(analyticsServiceProvider.get(), apiServiceProvider.get(), preferencesProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), settingsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is not a constructor argument, so it can only be handed over once the object
    // exists; code in the AccountConnectionProcessor constructor therefore never sees the logger
    // passed here.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order and
   * returning a new factory on every call.
   */
  public static AccountConnectionProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<BoxTopsApiService> apiServiceProvider,
      Provider<UserPreferences> preferencesProvider, Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider, Provider<ApplicationSettingsProvider> settingsProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AccountConnectionProcessor_Factory(analyticsServiceProvider, apiServiceProvider, preferencesProvider, repositoryServiceProvider, resourcesProvider, settingsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Takes already-resolved values instead of providers and passes no NonFatalLogger, so a caller
   * that builds through this method directly supplies the logger afterwards, for example with
   * AccountConnectionProcessor_MembersInjector.
   */
  public static AccountConnectionProcessor newInstance(AnalyticsService analyticsService,
      BoxTopsApiService apiService, UserPreferences preferences,
      RepositoryService repositoryService, Resources resources,
      ApplicationSettingsProvider settingsProvider, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new AccountConnectionProcessor(analyticsService, apiService, preferences, repositoryService, resources, settingsProvider, lifecycle, subscriptions);
  }
}
