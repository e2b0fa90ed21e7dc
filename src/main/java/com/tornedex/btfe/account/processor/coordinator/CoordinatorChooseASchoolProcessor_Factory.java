/*
 * Creates a new CoordinatorChooseASchoolProcessor on each get call. It passes the repository
 * service, school-list transformer, REST API service, analytics service, lifecycle and
 * subscription container to the constructor in that order, then sets the non-fatal logger through
 * ProcessorMembersInjector. The providers are stored unresolved and each is read once inside get,
 * so no dependency is looked up until a processor is requested.
 */
package com.tornedex.btfe.account.processor.coordinator;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.account.transformer.SchoolListTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoordinatorChooseASchoolProcessor_Factory implements Factory {
  private final Provider repositoryServiceProvider;

  /**
   * Supplies the SchoolListTransformer that newInstance passes on as schoolListTransformer.
   */
  private final Provider transformerProvider;

  /**
   * Supplies the BoxTopsApiService, which newInstance receives as restService.
   */
  private final Provider restServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider lifecycleProvider;

  private final Provider subscriptionsProvider;

  private final Provider nonFatalLoggerProvider;

  public CoordinatorChooseASchoolProcessor_Factory(Provider repositoryServiceProvider,
      Provider transformerProvider, Provider restServiceProvider,
      Provider analyticsServiceProvider,
      Provider lifecycleProvider, Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.transformerProvider = transformerProvider;
    this.restServiceProvider = restServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public CoordinatorChooseASchoolProcessor get() {
    // Arguments go to newInstance by position, and the raw providers are checked only by these
    // casts. A provider misplaced in create therefore surfaces here as a ClassCastException
    // instead of a compile error.
    CoordinatorChooseASchoolProcessor instance =
        newInstance((RepositoryService) repositoryServiceProvider.get(), (SchoolListTransformer) transformerProvider.get(), (BoxTopsApiService) restServiceProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Lifecycle) lifecycleProvider.get(), (CompositeDisposable) subscriptionsProvider.get());
    // Runs only after construction, so the constructor body cannot use the logger.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static CoordinatorChooseASchoolProcessor_Factory create(
      Provider repositoryServiceProvider,
      Provider transformerProvider, Provider restServiceProvider,
      Provider analyticsServiceProvider,
      Provider lifecycleProvider, Provider subscriptionsProvider,
      Provider nonFatalLoggerProvider) {
    return new CoordinatorChooseASchoolProcessor_Factory(repositoryServiceProvider, transformerProvider, restServiceProvider, analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Calling this directly skips logger injection. The processor then needs
   * CoordinatorChooseASchoolProcessor_MembersInjector, or another call to
   * ProcessorMembersInjector, to get its logger.
   */
  public static CoordinatorChooseASchoolProcessor newInstance(
      RepositoryService repositoryService, SchoolListTransformer schoolListTransformer,
      BoxTopsApiService restService, AnalyticsService analyticsService, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new CoordinatorChooseASchoolProcessor(repositoryService, schoolListTransformer, restService, analyticsService, lifecycle, subscriptions);
  }
}
