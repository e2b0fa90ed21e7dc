/*
 * Builds ReportMissingEarningsProcessor objects for Dagger from eight raw providers. Seven of them
 * supply the constructor's arguments: an AnalyticsService, a MissedEarningsRepository, a
 * BoxTopsApiService, Resources, a MissingEarningsItemBuilder, a Lifecycle and a
 * CompositeDisposable. These pass through newInstance, after which the eighth provider's
 * NonFatalLogger is set through ProcessorMembersInjector. The constructor, create and newInstance
 * all list their parameters in the same order. Because the providers are untyped, passing two of
 * them in swapped positions compiles and fails only when get() casts their values.
 */
package com.tornedex.btfe.missingearnings.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.missingearnings.service.MissedEarningsRepository;
import com.tornedex.btfe.missingearnings.transformer.MissingEarningsItemBuilder;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ReportMissingEarningsProcessor_Factory implements Factory {
  private final Provider analyticsServiceProvider;

  private final Provider missedEarningsRepositoryProvider;

  private final Provider boxTopsApiServiceProvider;

  private final Provider resourcesProvider;

  /**
   * Despite its name, this must yield a MissingEarningsItemBuilder, because get() casts its value
   * to that type.
   */
  private final Provider transformerProvider;

  /**
   * Spelled lifeCycleProvider here, as in the BarcodeScanProcessor factory; the
   * MatchProductProcessor factory uses lifecycleProvider.
   */
  private final Provider lifeCycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  /**
   * The parameter order must match create and the field use in get(). For example, swapping
   * resourcesProvider and transformerProvider compiles, then throws ClassCastException on the
   * first get().
   */
  public ReportMissingEarningsProcessor_Factory(
      Provider analyticsServiceProvider,
      Provider missedEarningsRepositoryProvider,
      Provider boxTopsApiServiceProvider,
      Provider resourcesProvider,
      Provider transformerProvider,
      Provider lifeCycleProvider,
      Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.missedEarningsRepositoryProvider = missedEarningsRepositoryProvider;
    this.boxTopsApiServiceProvider = boxTopsApiServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.transformerProvider = transformerProvider;
    this.lifeCycleProvider = lifeCycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ReportMissingEarningsProcessor get() {
    // Raw providers are cast here, so a binding of the wrong type throws ClassCastException at
    // this point. The seven arguments must stay in the constructor's order; transformerProvider
    // supplies the MissingEarningsItemBuilder.
    ReportMissingEarningsProcessor instance =
        newInstance(
            (AnalyticsService) analyticsServiceProvider.get(),
            (MissedEarningsRepository) missedEarningsRepositoryProvider.get(),
            (BoxTopsApiService) boxTopsApiServiceProvider.get(),
            (Resources) resourcesProvider.get(),
            (MissingEarningsItemBuilder) transformerProvider.get(),
            (Lifecycle) lifeCycleProvider.get(),
            (CompositeDisposable) subscriptionsProvider.get());
    // The logger is assigned only after all seven constructor dependencies are in place and the
    // object exists.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Forwards its eight providers unchanged, in the same order, to the public constructor.
   */
  public static ReportMissingEarningsProcessor_Factory create(
      Provider analyticsServiceProvider,
      Provider missedEarningsRepositoryProvider,
      Provider boxTopsApiServiceProvider,
      Provider resourcesProvider,
      Provider transformerProvider,
      Provider lifeCycleProvider,
      Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    return new ReportMissingEarningsProcessor_Factory(
        analyticsServiceProvider,
        missedEarningsRepositoryProvider,
        boxTopsApiServiceProvider,
        resourcesProvider,
        transformerProvider,
        lifeCycleProvider,
        subscriptionsProvider,
        nonFatalLoggerProvider);
  }

  /**
   * Builds without the NonFatalLogger; callers going this way must apply
   * ReportMissingEarningsProcessor_MembersInjector or the helper themselves.
   */
  public static ReportMissingEarningsProcessor newInstance(
      AnalyticsService analyticsService,
      MissedEarningsRepository missedEarningsRepository,
      BoxTopsApiService boxTopsApiService,
      Resources resources,
      MissingEarningsItemBuilder transformer,
      Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ReportMissingEarningsProcessor(
        analyticsService,
        missedEarningsRepository,
        boxTopsApiService,
        resources,
        transformer,
        lifecycle,
        subscriptions);
  }
}
