/*
 * Creates FragmentContainerProcessor instances: settings, lifecycle and subscriptions go to the
 * constructor, then the NonFatalLogger is set through ProcessorMembersInjector. Each get() calls
 * all four providers once, with no null checks here.
 */
package com.tornedex.btfe.home.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FragmentContainerProcessor_Factory implements Factory<FragmentContainerProcessor> {
  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Not passed to the constructor; only get() reads it.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public FragmentContainerProcessor_Factory(Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public FragmentContainerProcessor get() {
    // Three constructor values first; the logger is set only after the instance exists.
    FragmentContainerProcessor instance = newInstance(appSettingsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static FragmentContainerProcessor_Factory create(
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new FragmentContainerProcessor_Factory(appSettingsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds a processor without the NonFatalLogger; callers on this path set it themselves.
   */
  public static FragmentContainerProcessor newInstance(
      ApplicationSettingsProvider appSettingsProvider, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new FragmentContainerProcessor(appSettingsProvider, lifecycle, subscriptions);
  }
}
