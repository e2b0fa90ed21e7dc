/*
 * Builds ChangeSchoolProcessor objects for Dagger. The constructor stores three providers. Each
 * get() call pulls a lifecycle and a subscription container into a new processor through
 * newInstance, then hands that processor a non-fatal logger through ProcessorMembersInjector. The
 * static create and newInstance methods let callers build the factory, or a processor from ready
 * values, without going through get().
 */
package com.tornedex.btfe.changeschool.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChangeSchoolProcessor_Factory implements Factory<ChangeSchoolProcessor> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeSchoolProcessor_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ChangeSchoolProcessor get() {
    // Java evaluates the two provider calls left to right, so the lifecycle is fetched before the
    // CompositeDisposable.
    ChangeSchoolProcessor instance = newInstance(lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is supplied only after the constructor has returned, so code inside the
    // ChangeSchoolProcessor constructor cannot get it from here.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ChangeSchoolProcessor_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeSchoolProcessor_Factory(lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static ChangeSchoolProcessor newInstance(Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ChangeSchoolProcessor(lifecycle, subscriptions);
  }
}
