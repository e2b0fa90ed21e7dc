/*
 * Creates GiveCreditProcessor objects for Dagger from seven providers. get() resolves user
 * preferences, the repository service, the BoxTops API service, an AttributionItemTransformer, a
 * Lifecycle and a CompositeDisposable and passes them positionally to the constructor via
 * newInstance. It then fetches a NonFatalLogger and gives it to the new object through
 * ProcessorMembersInjector.injectNonFatalLogger. The providers are stored by create and queried
 * again on each get().
 */
package com.tornedex.btfe.earnings.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.earnings.transformer.AttributionItemTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GiveCreditProcessor_Factory implements Factory<GiveCreditProcessor> {
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  /**
   * Named for a REST service, this provider yields the BoxTopsApiService passed as the
   * constructor's third argument.
   */
  private final Provider<BoxTopsApiService> restServiceProvider;

  /**
   * Yields an AttributionItemTransformer, the fourth constructor argument.
   */
  private final Provider<AttributionItemTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public GiveCreditProcessor_Factory(Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<AttributionItemTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public GiveCreditProcessor get() {
    // Providers are queried left to right in constructor order; if one throws, later providers and
    // the logger provider are never called and no instance exists.
    GiveCreditProcessor instance = newInstance(preferencesProvider.get(), repositoryServiceProvider.get(), restServiceProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // The logger is injected only once the constructor has returned, so the constructor itself
    // cannot use it.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static GiveCreditProcessor_Factory create(
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<AttributionItemTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new GiveCreditProcessor_Factory(preferencesProvider, repositoryServiceProvider, restServiceProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Builds a GiveCreditProcessor from ready dependencies without any logger; the arguments go
   * straight to the constructor in this order.
   */
  public static GiveCreditProcessor newInstance(UserPreferences preferences,
      RepositoryService repositoryService, BoxTopsApiService restService,
      AttributionItemTransformer transformer, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new GiveCreditProcessor(preferences, repositoryService, restService, transformer, lifecycle, subscriptions);
  }
}
