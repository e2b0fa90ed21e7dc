/*
 * Builds BarcodeScanProcessor objects for Dagger. get() takes an AnalyticsService, a
 * ProductLookup, a Lifecycle and a CompositeDisposable from the stored providers and passes them
 * to the constructor through newInstance. Only after that does it set the NonFatalLogger through
 * the shared ProcessorMembersInjector helper. The providers are raw, so each value is cast where
 * it is read, and a binding of the wrong type fails with ClassCastException inside get() rather
 * than when the graph is wired.
 */
package com.tornedex.btfe.missingearnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.missingearnings.service.ProductLookup;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BarcodeScanProcessor_Factory implements Factory {
  /**
   * There are five providers, one for each dependency; nonFatalLoggerProvider feeds member
   * injection only, never the constructor.
   */
  private final Provider analyticsServiceProvider;

  private final Provider productLookupProvider;

  private final Provider lifeCycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public BarcodeScanProcessor_Factory(Provider analyticsServiceProvider,
      Provider productLookupProvider, Provider lifeCycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.productLookupProvider = productLookupProvider;
    this.lifeCycleProvider = lifeCycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public BarcodeScanProcessor get() {
    // Each call asks every provider once, in argument order. Whether two processors share a
    // lifecycle or a disposable container therefore depends on the provider bindings, not on this
    // factory.
    BarcodeScanProcessor instance =
        newInstance((AnalyticsService) analyticsServiceProvider.get(), (ProductLookup) productLookupProvider.get(), (Lifecycle) lifeCycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    // The logger is set after the constructor returns, so code running inside the constructor sees
    // the field before it is assigned.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static BarcodeScanProcessor_Factory create(
      Provider analyticsServiceProvider,
      Provider productLookupProvider, Provider lifeCycleProvider,
      Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {
    return new BarcodeScanProcessor_Factory(
        analyticsServiceProvider, productLookupProvider, lifeCycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds the processor without a logger; a caller that uses this directly must inject the
   * NonFatalLogger itself, for example with BarcodeScanProcessor_MembersInjector.
   */
  public static BarcodeScanProcessor newInstance(AnalyticsService analyticsService,
      ProductLookup productLookup, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new BarcodeScanProcessor(
        analyticsService, productLookup, lifecycle, subscriptions);
  }
}
