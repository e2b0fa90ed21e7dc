/*
 * Builds MatchProductProcessor objects for Dagger. get() draws a CategoryItemsTransformer, a
 * BoxTopsApiService, a Lifecycle and a CompositeDisposable from raw providers, casts each one and
 * constructs the processor through newInstance. It then hands the finished object to
 * ProcessorMembersInjector to receive its NonFatalLogger. Construction must come before injection
 * because the logger is set on the instance, not passed in.
 */
package com.tornedex.btfe.missingearnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.missingearnings.transformer.CategoryItemsTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MatchProductProcessor_Factory implements Factory {
  /**
   * Casts in get() require this to yield a CategoryItemsTransformer and the next to yield a
   * BoxTopsApiService.
   */
  private final Provider transformerProvider;

  private final Provider boxTopsApiServiceProvider;

  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public MatchProductProcessor_Factory(
      Provider transformerProvider,
      Provider boxTopsApiServiceProvider, Provider lifecycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    this.transformerProvider = transformerProvider;
    this.boxTopsApiServiceProvider = boxTopsApiServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MatchProductProcessor get() {
    // The four constructor arguments are fetched left to right, one provider call each, on every
    // get().
    MatchProductProcessor instance =
        newInstance((CategoryItemsTransformer) transformerProvider.get(), (BoxTopsApiService) boxTopsApiServiceProvider.get(), (Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    // Without this step the processor keeps no logger, since neither newInstance nor the
    // constructor receives one.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static MatchProductProcessor_Factory create(
      Provider transformerProvider,
      Provider boxTopsApiServiceProvider, Provider lifecycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    return new MatchProductProcessor_Factory(
        transformerProvider, boxTopsApiServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Static entry point that skips member injection; the returned processor still needs its
   * NonFatalLogger.
   */
  public static MatchProductProcessor newInstance(
      CategoryItemsTransformer transformer, BoxTopsApiService boxTopsApiService,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new MatchProductProcessor(
        transformer, boxTopsApiService, lifecycle, subscriptions);
  }
}
