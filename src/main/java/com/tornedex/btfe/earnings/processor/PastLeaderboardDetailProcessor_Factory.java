/*
 * Gets a LeaderboardTransformer, a Lifecycle and a CompositeDisposable from their providers, in
 * that order, and passes them to newInstance, which builds the processor. It then gives the logger
 * to ProcessorMembersInjector. create() and the constructor only keep the providers, and
 * newInstance can build a processor without any logger step.
 */
package com.tornedex.btfe.earnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.earnings.transformer.LeaderboardTransformer;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.processor.ProcessorMembersInjector;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a PastLeaderboardDetailProcessor from the transformer, Lifecycle and subscriptions providers,
 * then sets the NonFatalLogger. It returns a new instance on every get().
 */
public final class PastLeaderboardDetailProcessor_Factory implements Factory<PastLeaderboardDetailProcessor> {
  private final Provider<LeaderboardTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only stores the four references; nothing is resolved here.
   */
  public PastLeaderboardDetailProcessor_Factory(Provider<LeaderboardTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public PastLeaderboardDetailProcessor get() {
    // Arguments are evaluated left to right, so if the transformer or Lifecycle provider throws,
    // the later providers are not asked and nothing is built.
    PastLeaderboardDetailProcessor instance = newInstance(transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Runs after construction, so the constructor cannot use the logger. A failure here drops the
    // processor already built.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static PastLeaderboardDetailProcessor_Factory create(
      Provider<LeaderboardTransformer> transformerProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new PastLeaderboardDetailProcessor_Factory(transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds from ready values. The caller must still apply the logger, for example with
   * PastLeaderboardDetailProcessor_MembersInjector.
   */
  public static PastLeaderboardDetailProcessor newInstance(LeaderboardTransformer transformer,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new PastLeaderboardDetailProcessor(transformer, lifecycle, subscriptions);
  }
}
