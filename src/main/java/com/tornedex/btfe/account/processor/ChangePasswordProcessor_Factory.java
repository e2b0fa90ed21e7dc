/*
 * Assembles a ChangePasswordProcessor from analytics, API, repository, resources, lifecycle and
 * subscription providers, then hands it a NonFatalLogger through ProcessorMembersInjector. create
 * builds the factory once; get resolves every provider again and delegates the actual constructor
 * call to newInstance, so the parameter order lives in two places, get and newInstance.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChangePasswordProcessor_Factory implements Factory<ChangePasswordProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  /**
   * The repository field is named repositoryProvider here, unlike repositoryServiceProvider in the
   * sibling factories, but holds the same RepositoryService type.
   */
  private final Provider<RepositoryService> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangePasswordProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<RepositoryService> repositoryProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  /**
   * The order analytics, API, repository, resources, lifecycle, subscriptions must match the
   * ChangePasswordProcessor constructor; since all six types differ, a mismatch fails to compile
   * instead of swapping values.
   */
  @Override
  public ChangePasswordProcessor get() {
    ChangePasswordProcessor instance = newInstance(analyticsServiceProvider.get(), restServiceProvider.get(), repositoryProvider.get(), resourcesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Runs after the constructor has returned, so the logger cannot be used during
    // ChangePasswordProcessor construction.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static ChangePasswordProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider, Provider<RepositoryService> repositoryProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangePasswordProcessor_Factory(analyticsServiceProvider, restServiceProvider, repositoryProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds from already-resolved values and omits the logger; callers using this path inject it
   * themselves, for instance with ChangePasswordProcessor_MembersInjector.
   */
  public static ChangePasswordProcessor newInstance(AnalyticsService analyticsService,
      BoxTopsApiService restService, RepositoryService repository, Resources resources,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new ChangePasswordProcessor(analyticsService, restService, repository, resources, lifecycle, subscriptions);
  }
}
