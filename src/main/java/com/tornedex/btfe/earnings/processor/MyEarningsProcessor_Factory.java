/*
 * Builds MyEarningsProcessor objects for Dagger from ten providers. The constructor and create()
 * only keep the providers; nothing is resolved until get(). get() asks nine of them for values and
 * passes those to newInstance, which runs the processor's constructor. It then hands the tenth
 * value, the NonFatalLogger, to ProcessorMembersInjector. newInstance can also be called alone
 * with ready values, and then the logger step is left to the caller, for example through
 * MyEarningsProcessor_MembersInjector.
 */
package com.tornedex.btfe.earnings.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.earnings.transformer.EarningsItemTransformer;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the object graph calls get() each time it needs a
 * MyEarningsProcessor from this binding.
 */
public final class MyEarningsProcessor_Factory implements Factory<MyEarningsProcessor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ApplicationSettingsProvider> appSettingsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<BoxTopsApiService> restServiceProvider;

  private final Provider<EarningsItemTransformer> transformerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Held apart from the nine constructor providers because its value is applied only after the
   * processor object exists.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  /**
   * Only stores the references and calls no get(), so a provider that would fail does not fail
   * until get() runs.
   */
  public MyEarningsProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<EarningsItemTransformer> transformerProvider, Provider<Resources> resourcesProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.restServiceProvider = restServiceProvider;
    this.transformerProvider = transformerProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MyEarningsProcessor get() {
    // Java evaluates arguments left to right, so the providers are asked in this order, with one
    // get() each per call. If one throws, the later ones are not asked and no processor is built.
    // Every call constructs a new processor, but it receives whatever each provider returns,
    // whether shared or fresh.
    MyEarningsProcessor instance = newInstance(analyticsServiceProvider.get(), appSettingsProvider.get(), preferencesProvider.get(), rxPermissionsProvider.get(), restServiceProvider.get(), transformerProvider.get(), resourcesProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // Runs after the constructor has returned, so the constructor cannot use the logger. If the
    // logger provider throws here, the processor just built is not returned.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  /**
   * Same result as the constructor; it keeps the ten providers unresolved for later get() calls.
   */
  public static MyEarningsProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplicationSettingsProvider> appSettingsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<BoxTopsApiService> restServiceProvider,
      Provider<EarningsItemTransformer> transformerProvider, Provider<Resources> resourcesProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MyEarningsProcessor_Factory(analyticsServiceProvider, appSettingsProvider, preferencesProvider, rxPermissionsProvider, restServiceProvider, transformerProvider, resourcesProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Takes ready values instead of providers and skips the logger step, so a processor made here
   * still needs injectMembers or ProcessorMembersInjector.injectNonFatalLogger applied to it.
   */
  public static MyEarningsProcessor newInstance(AnalyticsService analyticsService,
      ApplicationSettingsProvider appSettingsProvider, UserPreferences preferences,
      RxPermissions rxPermissions, BoxTopsApiService restService,
      EarningsItemTransformer transformer, Resources resources, Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new MyEarningsProcessor(analyticsService, appSettingsProvider, preferences, rxPermissions, restService, transformer, resources, lifecycle, subscriptions);
  }
}
