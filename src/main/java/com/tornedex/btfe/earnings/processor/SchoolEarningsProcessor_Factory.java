/*
 * Builds SchoolEarningsProcessor objects for Dagger from nine providers. get() resolves eight of
 * them and passes the values to newInstance, which calls the constructor. It then gives the ninth
 * value, the NonFatalLogger, to ProcessorMembersInjector. The constructor and create() only store
 * providers. newInstance builds a processor from ready values with no logger step, so that step is
 * left to SchoolEarningsProcessor_MembersInjector or to the caller.
 */
package com.tornedex.btfe.earnings.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.earnings.transformer.SchoolDashboardTransformer;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.processor.ProcessorMembersInjector;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SchoolEarningsProcessor_Factory implements Factory<SchoolEarningsProcessor> {
  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SchoolDashboardTransformer> transformerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * The only provider not passed to the constructor; its value is applied afterwards in get().
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Stores the references only. Unlike MyEarningsProcessor_Factory, the application settings come
   * first and the analytics sixth, so the order in create(), get() and newInstance must keep
   * matching this constructor.
   */
  public SchoolEarningsProcessor_Factory(Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<SchoolDashboardTransformer> transformerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.restServiceProvider = restServiceProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.transformerProvider = transformerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public SchoolEarningsProcessor get() {
    // The eight providers are asked left to right, one get() each. If one throws, the remaining
    // ones are skipped and no processor results. Each successful call makes a new
    // SchoolEarningsProcessor.
    SchoolEarningsProcessor instance = newInstance(appSettingsProvider.get(), restServiceProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), transformerProvider.get(), analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Happens only after the constructor returns, so the constructor cannot use the logger. If the
    // logger provider throws, the new processor is not returned.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; providers stay unresolved until get().
   */
  public static SchoolEarningsProcessor_Factory create(
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider,
      Provider<SchoolDashboardTransformer> transformerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new SchoolEarningsProcessor_Factory(appSettingsProvider, restServiceProvider, repositoryServiceProvider, resourcesProvider, transformerProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Takes the eight values directly, in the constructor's order, and does not apply a logger.
   */
  public static SchoolEarningsProcessor newInstance(
      ApplicationSettingsProvider appSettingsProvider, BoxTopsApiService restService,
      RepositoryService repositoryService, Resources resources,
      SchoolDashboardTransformer transformer, AnalyticsService analyticsService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new SchoolEarningsProcessor(appSettingsProvider, restService, repositoryService, resources, transformer, analyticsService, lifecycle, subscriptions);
  }
}
