/*
 * Builds DeleteAccountProcessor instances in two steps. get pulls a REST service, an analytics
 * service, a clear-user-data manager, a lifecycle and a subscription container from its providers
 * and passes them to the constructor through newInstance. It then sets the non-fatal logger
 * through ProcessorMembersInjector. The providers are stored once, by the constructor or create,
 * and read again on each get, so every call builds a new processor. newInstance skips the logger
 * step, so a processor built through it alone has no logger set by this class.
 */
package com.tornedex.btfe.account.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.user.ClearUserDataManager;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DeleteAccountProcessor_Factory implements Factory<DeleteAccountProcessor> {
  /**
   * There is one provider per constructor argument, plus the logger provider. All six types
   * differ, so passing a provider to the wrong slot fails to compile.
   */
  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ClearUserDataManager> clearUserDataManagerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public DeleteAccountProcessor_Factory(Provider<BoxTopsApiService> restServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ClearUserDataManager> clearUserDataManagerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.clearUserDataManagerProvider = clearUserDataManagerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public DeleteAccountProcessor get() {
    // Provider values are fetched left to right in argument order. The logger is fetched only
    // after the constructor returns, so the constructor cannot see it.
    DeleteAccountProcessor instance = newInstance(restServiceProvider.get(), analyticsServiceProvider.get(), clearUserDataManagerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static DeleteAccountProcessor_Factory create(
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ClearUserDataManager> clearUserDataManagerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new DeleteAccountProcessor_Factory(restServiceProvider, analyticsServiceProvider, clearUserDataManagerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static DeleteAccountProcessor newInstance(BoxTopsApiService restService,
      AnalyticsService analyticsService, ClearUserDataManager clearUserDataManager, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new DeleteAccountProcessor(restService, analyticsService, clearUserDataManager, lifecycle, subscriptions);
  }
}
