/*
 * Creates MainUIProcessor instances from eight providers. Analytics, settings, preferences,
 * repository, shortcut manager, lifecycle and subscriptions go to the constructor in that order,
 * and the NonFatalLogger is set afterwards through ProcessorMembersInjector. Each get() calls
 * every provider once and passes the results on with no null checks.
 */
package com.tornedex.btfe.home.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.service.shortcuts.ShortcutManager;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainUIProcessor_Factory implements Factory<MainUIProcessor> {
  /**
   * Every provider is called again on each get(), so sharing between processors depends only on
   * what each provider returns.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<ShortcutManager> shortcutManagerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * The one provider not used by the constructor; only get() reads it.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public MainUIProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<ShortcutManager> shortcutManagerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MainUIProcessor get() {
    // Seven values in constructor order; swapping two would pass a service to the wrong parameter.
    MainUIProcessor instance = newInstance(analyticsServiceProvider.get(), appSettingsProvider.get(), preferencesProvider.get(), repositoryServiceProvider.get(), shortcutManagerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger comes after construction, so the constructor runs without it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static MainUIProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<ShortcutManager> shortcutManagerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MainUIProcessor_Factory(analyticsServiceProvider, appSettingsProvider, preferencesProvider, repositoryServiceProvider, shortcutManagerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds a processor without the NonFatalLogger; a caller on this path has to set the logger
   * itself.
   */
  public static MainUIProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider appSettingsProvider, UserPreferences preferences,
      RepositoryService repositoryService, ShortcutManager shortcutManager, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new MainUIProcessor(analyticsService, appSettingsProvider, preferences, repositoryService, shortcutManager, lifecycle, subscriptions);
  }
}
