/*
 * Creates DefaultMelvalorWrapper objects for Dagger. create() or the constructor captures the
 * providers, and get() resolves all four in order and hands them to newInstance, which calls the
 * wrapper's constructor. No member injection follows, so the wrapper receives each of its
 * dependencies only through its constructor.
 */
package com.tornedex.btfe.service.analytics;

import com.melvalor.android.Melvalor;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.livefront.debugger.analytics.AnalyticsListener;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a DefaultMelvalorWrapper from four constructor dependencies. The AnalyticsListener is
 * stored under the name analyticsTranscriberProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultMelvalorWrapper_Factory implements Factory<DefaultMelvalorWrapper> {
  // Supplies the Melvalor object itself, not a wrapper; DefaultAnalyticsService_Factory's
  // melvalorProvider, by contrast, supplies a MelvalorWrapper.
  private final Provider<Melvalor> melvalorProvider;

  private final Provider<AnalyticsListener> analyticsTranscriberProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  // Supplies the CompositeDisposable, passed as the last constructor argument.
  private final Provider<CompositeDisposable> subscriptionsProvider;

  // Stores the providers without resolving any of them.
  public DefaultMelvalorWrapper_Factory(Provider<Melvalor> melvalorProvider,
      Provider<AnalyticsListener> analyticsTranscriberProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<CompositeDisposable> subscriptionsProvider) {
    this.melvalorProvider = melvalorProvider;
    this.analyticsTranscriberProvider = analyticsTranscriberProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  @Override
  public DefaultMelvalorWrapper get() {
    // Each call resolves all four providers again and constructs a new wrapper; an exception from
    // one provider stops the call before the later providers run.
    return newInstance(melvalorProvider.get(), analyticsTranscriberProvider.get(), repositoryServiceProvider.get(), subscriptionsProvider.get());
  }

  public static DefaultMelvalorWrapper_Factory create(Provider<Melvalor> melvalorProvider,
      Provider<AnalyticsListener> analyticsTranscriberProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<CompositeDisposable> subscriptionsProvider) {
    return new DefaultMelvalorWrapper_Factory(melvalorProvider, analyticsTranscriberProvider, repositoryServiceProvider, subscriptionsProvider);
  }

  // Direct construction path that takes already resolved dependencies in constructor order.
  public static DefaultMelvalorWrapper newInstance(Melvalor melvalor,
      AnalyticsListener analyticsTranscriber, RepositoryService repositoryService,
      CompositeDisposable subscriptions) {
    return new DefaultMelvalorWrapper(melvalor, analyticsTranscriber, repositoryService, subscriptions);
  }
}
