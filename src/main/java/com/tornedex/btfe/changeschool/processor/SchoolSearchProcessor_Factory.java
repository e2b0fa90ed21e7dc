/*
 * Assembles SchoolSearchProcessor objects from ten providers: nine feed the constructor through
 * newInstance, and the tenth supplies a non-fatal logger that is passed in afterwards through
 * ProcessorMembersInjector. Each get() call asks every provider once and builds a new processor,
 * so how long each dependency lives is up to the providers, not to this class. The static create
 * mirrors the constructor so the factory can be built from a set of providers. newInstance lets a
 * caller build a processor from ready values without any providers.
 */
package com.tornedex.btfe.changeschool.processor;

import android.app.Activity;
import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SchoolSearchProcessor_Factory implements Factory<SchoolSearchProcessor> {
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BoxTopsApiService> apiServiceProvider;

  private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<RepositoryService> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Raw type: any Provider compiles here, and only the cast in get() checks that its value is a
   * NonFatalLogger, throwing ClassCastException otherwise.
   */
  private final Provider nonFatalLoggerProvider;

  /**
   * The parameter order here, in create and in newInstance must stay in step with the positional
   * constructor call. The nine typed slots all differ in type, so swapping two of them fails to
   * compile, but the raw last slot accepts any provider.
   */
  @SuppressWarnings("unchecked")
  public SchoolSearchProcessor_Factory(Provider<Activity> activityProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<BoxTopsApiService> apiServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<LocationService> locationServiceProvider, Provider<RepositoryService> repositoryProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider nonFatalLoggerProvider) {
    this.activityProvider = activityProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public SchoolSearchProcessor get() {
    // Arguments are evaluated left to right, so the activity provider is asked first and the
    // subscriptions provider last; an exception from any provider stops the build before a
    // processor exists.
    SchoolSearchProcessor instance = newInstance(activityProvider.get(), analyticsServiceProvider.get(), apiServiceProvider.get(), applicationSettingsProvider.get(), locationServiceProvider.get(), repositoryProvider.get(), resourcesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // This runs after construction, so the SchoolSearchProcessor constructor cannot see this
    // logger; a null from the provider passes the cast unchanged.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
    return instance;
  }

  public static SchoolSearchProcessor_Factory create(Provider<Activity> activityProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<BoxTopsApiService> apiServiceProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<LocationService> locationServiceProvider, Provider<RepositoryService> repositoryProvider,
      Provider<Resources> resourcesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider, Provider nonFatalLoggerProvider) {
    return new SchoolSearchProcessor_Factory(activityProvider, analyticsServiceProvider, apiServiceProvider, applicationSettingsProvider, locationServiceProvider, repositoryProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  public static SchoolSearchProcessor newInstance(Activity activity,
      AnalyticsService analyticsService, BoxTopsApiService apiService,
      ApplicationSettingsProvider applicationSettingsProvider,
      LocationService locationService, RepositoryService repository, Resources resources,
      Lifecycle lifecycle, CompositeDisposable subscriptions) {
    return new SchoolSearchProcessor(activity, analyticsService, apiService, applicationSettingsProvider, locationService, repository, resources, lifecycle, subscriptions);
  }
}
