/*
 * Ties the analytics wrapper to four upstream bindings: the listener of the type
 * DebuggerAnalyticsTrackerFactory supplies, the debugger EnvironmentProvider, the
 * RepositoryService and a CompositeDisposable of the type CompositeDisposableFactory supplies.
 * get() resolves them in that order and delegates to provideMelvalorWrapper, which calls
 * AppModule.provideMelvalorWrapper and null-checks the result.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.analytics.MelvalorWrapper;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.livefront.debugger.analytics.AnalyticsListener;
import com.livefront.debugger.environment.EnvironmentProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Supplies the MelvalorWrapper from AppModule, built from the debugger's analytics listener and
 * environment, the repository service and a CompositeDisposable.
 */
public final class MelvalorWrapperFactory implements dagger.internal.Factory<MelvalorWrapper> {
  public final AppModule appModule;

  /**
   * AnalyticsListener is the type DebuggerAnalyticsTrackerFactory builds around the debugger's
   * AnalyticsModule.
   */
  public final javax.inject.Provider<AnalyticsListener> analyticsProvider;

  /**
   * EnvironmentProvider is also what AppUtilityFactory and EnvironmentConfigFactory consume.
   */
  public final javax.inject.Provider<EnvironmentProvider> environmentProvider;

  public final javax.inject.Provider<RepositoryService> repositoryServiceProvider;

  /**
   * CompositeDisposable is the type CompositeDisposableFactory supplies, which asks AppModule
   * again on each call.
   */
  public final javax.inject.Provider<CompositeDisposable> disposableProvider;

  public MelvalorWrapperFactory(AppModule appModule,
      javax.inject.Provider<AnalyticsListener> analyticsProvider,
      javax.inject.Provider<EnvironmentProvider> environmentProvider,
      javax.inject.Provider<RepositoryService> repositoryServiceProvider,
      javax.inject.Provider<CompositeDisposable> disposableProvider) {
    this.appModule = appModule;
    this.analyticsProvider = analyticsProvider;
    this.environmentProvider = environmentProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public MelvalorWrapper get() {
    return provideMelvalorWrapper(appModule, analyticsProvider.get(), environmentProvider.get(), repositoryServiceProvider.get(), disposableProvider.get());
  }

  public static MelvalorWrapperFactory create(AppModule appModule,
      javax.inject.Provider<AnalyticsListener> analyticsProvider,
      javax.inject.Provider<EnvironmentProvider> environmentProvider,
      javax.inject.Provider<RepositoryService> repositoryServiceProvider,
      javax.inject.Provider<CompositeDisposable> disposableProvider) {
    return new MelvalorWrapperFactory(appModule, analyticsProvider, environmentProvider, repositoryServiceProvider, disposableProvider);
  }

  public static MelvalorWrapper provideMelvalorWrapper(AppModule instance,
      AnalyticsListener analytics, EnvironmentProvider environment,
      RepositoryService apiService, CompositeDisposable disposable) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMelvalorWrapper(analytics, environment, apiService, disposable));
  }
}
