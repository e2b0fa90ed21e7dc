/*
 * Creates EarningsProcessor objects for Dagger. get() resolves only a Lifecycle and a
 * CompositeDisposable for the constructor, then attaches a NonFatalLogger through
 * ProcessorMembersInjector.injectNonFatalLogger. create wraps the three providers without
 * resolving them.
 */
package com.tornedex.btfe.earnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EarningsProcessor_Factory implements Factory<EarningsProcessor> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public EarningsProcessor_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public EarningsProcessor get() {
    // The Lifecycle is resolved before the subscriptions; if either provider throws, no
    // EarningsProcessor is made and no logger is requested.
    EarningsProcessor instance = newInstance(lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger comes after construction, so the EarningsProcessor constructor runs without it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static EarningsProcessor_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new EarningsProcessor_Factory(lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Direct construction with the two constructor dependencies and no logger; get() uses this and
   * then adds the logger itself.
   */
  public static EarningsProcessor newInstance(Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new EarningsProcessor(lifecycle, subscriptions);
  }
}
