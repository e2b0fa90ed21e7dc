/*
 * Creates EarningsDetailProcessor objects for Dagger from ten providers. get() resolves nine
 * dependencies, from the earnings item mapper and BoxTops API service through Android Resources,
 * Lifecycle and a CompositeDisposable, and passes them positionally to the constructor via
 * newInstance. It then fetches a NonFatalLogger and passes it with the new object to
 * ProcessorMembersInjector.injectNonFatalLogger. create only stores the providers, so every get()
 * call queries each of them again.
 */
package com.tornedex.btfe.earnings.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.transformer.EarningsItemMapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EarningsDetailProcessor_Factory implements Factory<EarningsDetailProcessor> {
  /**
   * Despite the transformer name, this provider yields an EarningsItemMapper, which becomes the
   * constructor's first argument.
   */
  private final Provider<EarningsItemMapper> earningsTransformerProvider;

  private final Provider<BoxTopsApiService> apiServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * A javax Provider that yields an ApplicationSettingsProvider object; in newInstance the
   * parameter of the same name is the settings object itself, not a provider.
   */
  private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  private final Provider<EnvironmentUrls> environmentUrlsProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public EarningsDetailProcessor_Factory(
      Provider<EarningsItemMapper> earningsTransformerProvider,
      Provider<BoxTopsApiService> apiServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<EnvironmentUrls> environmentUrlsProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.earningsTransformerProvider = earningsTransformerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.environmentUrlsProvider = environmentUrlsProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public EarningsDetailProcessor get() {
    // The nine providers are queried left to right in constructor order; a failure in any one
    // stops construction before the later providers or the logger provider are called.
    EarningsDetailProcessor instance = newInstance(earningsTransformerProvider.get(), apiServiceProvider.get(), analyticsServiceProvider.get(), applicationSettingsProvider.get(), environmentUrlsProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is attached only after the constructor returns, so code running inside the
    // EarningsDetailProcessor constructor cannot see it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static EarningsDetailProcessor_Factory create(
      Provider<EarningsItemMapper> earningsTransformerProvider,
      Provider<BoxTopsApiService> apiServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<EnvironmentUrls> environmentUrlsProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new EarningsDetailProcessor_Factory(earningsTransformerProvider, apiServiceProvider, analyticsServiceProvider, applicationSettingsProvider, environmentUrlsProvider, repositoryServiceProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Constructs directly from ready dependencies and skips the logger step; values are passed
   * straight through, so their order must match the EarningsDetailProcessor constructor.
   */
  public static EarningsDetailProcessor newInstance(EarningsItemMapper earningsTransformer,
      BoxTopsApiService apiService, AnalyticsService analyticsService,
      ApplicationSettingsProvider applicationSettingsProvider,
      EnvironmentUrls environmentUrls, RepositoryService repositoryService, Resources resources,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new EarningsDetailProcessor(earningsTransformer, apiService, analyticsService, applicationSettingsProvider, environmentUrls, repositoryService, resources, lifecycle, subscriptions);
  }
}
