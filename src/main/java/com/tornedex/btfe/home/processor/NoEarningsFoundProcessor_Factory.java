/*
 * Builds NoEarningsFoundProcessor instances from injected providers. get resolves the analytics
 * service, the BoxTopsApiService, the Lifecycle and the CompositeDisposable, and constructs the
 * processor with them. It then passes a separately resolved NonFatalLogger to
 * ProcessorMembersInjector.injectNonFatalLogger. create is the static wiring point, and
 * newInstance is the constructor path without the logger step.
 */
package com.tornedex.btfe.home.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NoEarningsFoundProcessor_Factory implements Factory<NoEarningsFoundProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Not a constructor dependency; get applies it only after the processor has been built.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public NoEarningsFoundProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public NoEarningsFoundProcessor get() {
    // Four providers are resolved here, in the constructor's parameter order. Each call to get
    // resolves them again, so sharing between instances depends on provider scoping.
    NoEarningsFoundProcessor instance = newInstance(analyticsServiceProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Runs after construction, so the processor's constructor cannot use the logger.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static NoEarningsFoundProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new NoEarningsFoundProcessor_Factory(analyticsServiceProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Parameters named as providers here are plain resolved objects. Calling this directly yields a
   * processor that has not received a logger.
   */
  public static NoEarningsFoundProcessor newInstance(AnalyticsService analyticsServiceProvider,
      BoxTopsApiService restServiceProvider, Lifecycle lifecycleProvider,
      CompositeDisposable subscriptionsProvider) {
    return new NoEarningsFoundProcessor(analyticsServiceProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider);
  }
}
