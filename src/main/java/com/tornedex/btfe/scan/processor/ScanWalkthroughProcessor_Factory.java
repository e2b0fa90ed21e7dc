/*
 * Builds ScanWalkthroughProcessor objects through Dagger's Factory interface. get() resolves four
 * providers for the constructor, builds the processor through newInstance, and then sets its
 * NonFatalLogger through ProcessorMembersInjector. The logger therefore arrives only after
 * construction. The steps match ScanProcessor_Factory, with a smaller set of dependencies that
 * includes RxPermissions.
 */
package com.tornedex.btfe.scan.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScanWalkthroughProcessor_Factory implements Factory<ScanWalkthroughProcessor> {
  private final Provider<UserPreferences> preferencesProvider;

  // Supplies the RxPermissions passed as the second constructor argument.
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  // Only stores the providers; none of them is queried until get() runs.
  public ScanWalkthroughProcessor_Factory(Provider<UserPreferences> preferencesProvider,
      Provider<RxPermissions> rxPermissionsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ScanWalkthroughProcessor get() {
    // Providers are queried left to right, and an exception from any of them ends the call before
    // an instance exists.
    ScanWalkthroughProcessor instance = newInstance(preferencesProvider.get(), rxPermissionsProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Logger injection comes last, so the constructor runs before the logger is set.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ScanWalkthroughProcessor_Factory create(
      Provider<UserPreferences> preferencesProvider, Provider<RxPermissions> rxPermissionsProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ScanWalkthroughProcessor_Factory(preferencesProvider, rxPermissionsProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  // Builds without member injection, so the NonFatalLogger is not injected on this path.
  public static ScanWalkthroughProcessor newInstance(UserPreferences preferences,
      RxPermissions rxPermissions, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new ScanWalkthroughProcessor(preferences, rxPermissions, lifecycle, subscriptions);
  }
}
