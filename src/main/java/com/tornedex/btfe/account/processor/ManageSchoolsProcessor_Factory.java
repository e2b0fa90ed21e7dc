/*
 * Builds ManageSchoolsProcessor instances. get resolves analytics, a repository, the REST service,
 * a schools transformer, an environment provider, Android resources, the lifecycle and a
 * subscription container, and constructs the processor through newInstance. It then sets the
 * non-fatal logger through ProcessorMembersInjector. The constructor and create only store the
 * nine providers. Each get builds a new processor and queries every provider again.
 */
package com.tornedex.btfe.account.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.account.transformer.ManageSchoolsTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ManageSchoolsProcessor_Factory implements Factory<ManageSchoolsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  /**
   * Supplies the ManageSchoolsTransformer passed fourth to the processor.
   */
  private final Provider<ManageSchoolsTransformer> transformerProvider;

  /**
   * Supplies the EnvironmentProvider passed fifth. Here it sits after the transformer, whereas
   * LegalAndPrivacyProcessor_Factory passes it first, so argument order must be checked for each
   * factory.
   */
  private final Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Parameter order must agree with create and with the order in which get passes resolved values.
   * Each type is distinct, so a mismatch fails to compile.
   */
  public ManageSchoolsProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<ManageSchoolsTransformer> transformerProvider,
      Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.transformerProvider = transformerProvider;
    this.btfeEnvironmentsSwitcherProvider = btfeEnvironmentsSwitcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ManageSchoolsProcessor get() {
    // Resolves eight providers left to right in constructor order and keeps the logger for the
    // next line.
    ManageSchoolsProcessor instance = newInstance(analyticsServiceProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), transformerProvider.get(), btfeEnvironmentsSwitcherProvider.get(), resourcesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // This runs after construction, so the processor's constructor cannot rely on the logger. The
    // returned instance has both steps applied.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; it stores the providers and resolves none of them.
   */
  public static ManageSchoolsProcessor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<ManageSchoolsTransformer> transformerProvider,
      Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ManageSchoolsProcessor_Factory(analyticsServiceProvider, repositoryServiceProvider, restServiceProvider, transformerProvider, btfeEnvironmentsSwitcherProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds the processor from already resolved objects without setting the logger. Direct callers
   * must inject it themselves, for example with ManageSchoolsProcessor_MembersInjector.
   */
  public static ManageSchoolsProcessor newInstance(AnalyticsService analyticsService,
      RepositoryService repositoryService, BoxTopsApiService restService,
      ManageSchoolsTransformer transformer, EnvironmentProvider btfeEnvironmentsSwitcher,
      Resources resources, Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new ManageSchoolsProcessor(analyticsService, repositoryService, restService, transformer, btfeEnvironmentsSwitcher, resources, lifecycle, subscriptions);
  }
}
