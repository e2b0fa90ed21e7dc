/*
 * Builds ScanProcessor objects through Dagger's Factory interface from thirteen providers. The
 * constructor and create() only store the providers, and nothing is resolved until get() runs.
 * get() pulls one value from each provider, passes twelve of them in order to the ScanProcessor
 * constructor through newInstance, and only then hands the NonFatalLogger to
 * ProcessorMembersInjector. The logger therefore reaches the processor after its constructor has
 * finished. Calling newInstance directly with ready-made dependencies skips that logger step.
 */
package com.tornedex.btfe.scan.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.scan.service.ReceiptDateCorrector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.platform.PlatformService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.utility.FileManager;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScanProcessor_Factory implements Factory<ScanProcessor> {
  // Each provider field is queried again on every get() call; whether that yields a shared or a
  // new object depends on the scope of its binding.
  private final Provider<RepositoryService> repositoryServiceProvider;

  // Supplies the BoxTopsApiService that the ScanProcessor constructor receives as its second
  // argument, named restService.
  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<PlatformService> platformServiceProvider;

  // Supplies the ReceiptDateCorrector, passed as the fourth constructor argument, named
  // dateCorrectionClient.
  private final Provider<ReceiptDateCorrector> dateCorrectionClientProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  // Supplies a FileManager, which the constructor receives under the name bitmapFileManager.
  private final Provider<FileManager> bitmapFileManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  // Not a constructor dependency: this is the only provider resolved after the ScanProcessor
  // exists, and it feeds member injection in get().
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  // Only stores the providers without calling them, so building the factory resolves no dependency
  // and has no other side effects.
  public ScanProcessor_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<ReceiptDateCorrector> dateCorrectionClientProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<FirebasePerformance> firebasePerformanceProvider,
      Provider<FileManager> bitmapFileManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.restServiceProvider = restServiceProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.dateCorrectionClientProvider = dateCorrectionClientProvider;
    this.resourcesProvider = resourcesProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.firebasePerformanceProvider = firebasePerformanceProvider;
    this.bitmapFileManagerProvider = bitmapFileManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public ScanProcessor get() {
    // Java evaluates the arguments left to right, so the twelve providers are queried in
    // declaration order; if any of them throws, no instance is built and the providers after it
    // are not queried.
    ScanProcessor instance = newInstance(repositoryServiceProvider.get(), restServiceProvider.get(), platformServiceProvider.get(), dateCorrectionClientProvider.get(), resourcesProvider.get(), applicationSettingsProvider.get(), firebasePerformanceProvider.get(), bitmapFileManagerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Runs after construction, so the ScanProcessor constructor runs before its NonFatalLogger is
    // injected; ScanProcessor_MembersInjector calls the same helper, so both paths set the logger
    // the same way.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  // Static entry point with the same effect as the constructor, taking the same thirteen providers
  // in the same order.
  public static ScanProcessor_Factory create(Provider<RepositoryService> repositoryServiceProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<ReceiptDateCorrector> dateCorrectionClientProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<FirebasePerformance> firebasePerformanceProvider,
      Provider<FileManager> bitmapFileManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ScanProcessor_Factory(repositoryServiceProvider, restServiceProvider, platformServiceProvider, dateCorrectionClientProvider, resourcesProvider, applicationSettingsProvider, firebasePerformanceProvider, bitmapFileManagerProvider, analyticsServiceProvider, preferencesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  // Constructs from already resolved values and does not inject the NonFatalLogger;
  // ScanProcessor_MembersInjector or ProcessorMembersInjector has to be applied afterwards for
  // that.
  public static ScanProcessor newInstance(RepositoryService repositoryService,
      BoxTopsApiService restService, PlatformService platformService,
      ReceiptDateCorrector dateCorrectionClient, Resources resources,
      ApplicationSettingsProvider applicationSettingsProvider,
      FirebasePerformance firebasePerformance, FileManager bitmapFileManager,
      AnalyticsService analyticsService, UserPreferences preferences, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new ScanProcessor(repositoryService, restService, platformService, dateCorrectionClient, resources, applicationSettingsProvider, firebasePerformance, bitmapFileManager, analyticsService, preferences, lifecycle, subscriptions);
  }
}
