/*
 * Builds ArchivedLeaderboardProcessor objects for Dagger from four stored providers. get()
 * resolves a LeaderboardItemTransformer, a Lifecycle and a CompositeDisposable and passes them to
 * the constructor through newInstance. It then fetches a NonFatalLogger and hands it, with the new
 * object, to ProcessorMembersInjector.injectNonFatalLogger. Because the logger arrives only after
 * construction, the constructor cannot depend on it. create only wraps the providers, so nothing
 * is resolved until get() runs.
 */
package com.tornedex.btfe.earnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.earnings.transformer.LeaderboardItemTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ArchivedLeaderboardProcessor_Factory implements Factory<ArchivedLeaderboardProcessor> {
  private final Provider<LeaderboardItemTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ArchivedLeaderboardProcessor_Factory(
      Provider<LeaderboardItemTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ArchivedLeaderboardProcessor get() {
    // Java evaluates arguments left to right, so the transformer, lifecycle and subscription
    // providers are queried in that order; if one throws, no instance is built and the logger
    // provider is never called.
    ArchivedLeaderboardProcessor instance = newInstance(transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ArchivedLeaderboardProcessor_Factory create(
      Provider<LeaderboardItemTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ArchivedLeaderboardProcessor_Factory(transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds the object from constructor arguments alone, with no logger step; a caller using this
   * path has to supply the logger separately, as ArchivedLeaderboardProcessor_MembersInjector
   * does.
   */
  public static ArchivedLeaderboardProcessor newInstance(LeaderboardItemTransformer transformer,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new ArchivedLeaderboardProcessor(transformer, lifecycle, subscriptions);
  }
}
