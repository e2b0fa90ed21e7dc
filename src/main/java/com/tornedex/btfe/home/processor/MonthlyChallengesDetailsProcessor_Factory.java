/*
 * Builds MonthlyChallengesDetailsProcessor instances from one Provider per dependency. get
 * resolves five providers and constructs the processor through newInstance. Only after that does
 * it pass the sixth value, a NonFatalLogger, to ProcessorMembersInjector.injectNonFatalLogger, so
 * the logger arrives after construction rather than as a constructor argument. create wraps the
 * constructor for callers wiring providers, while newInstance serves callers that already hold
 * resolved objects.
 */
package com.tornedex.btfe.home.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.home.transformer.MonthlyChallengesDetailsTransformer;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MonthlyChallengesDetailsProcessor_Factory implements Factory<MonthlyChallengesDetailsProcessor> {
  private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  private final Provider<UserPreferences> btfePreferencesProvider;

  private final Provider<MonthlyChallengesDetailsTransformer> transformerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  /**
   * Held apart from the constructor dependencies because get supplies the logger through member
   * injection once the processor exists.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MonthlyChallengesDetailsProcessor_Factory(
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<UserPreferences> btfePreferencesProvider,
      Provider<MonthlyChallengesDetailsTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.btfePreferencesProvider = btfePreferencesProvider;
    this.transformerProvider = transformerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public MonthlyChallengesDetailsProcessor get() {
    // Every call to get calls get on each provider again, so whether processors share these
    // objects depends on how each provider is scoped. The arguments are positional and must match
    // the processor constructor's order.
    MonthlyChallengesDetailsProcessor instance = newInstance(applicationSettingsProvider.get(), btfePreferencesProvider.get(), transformerProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
    // This has to follow construction because there is no instance to receive the logger until
    // newInstance returns.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static MonthlyChallengesDetailsProcessor_Factory create(
      Provider<ApplicationSettingsProvider> applicationSettingsProvider,
      Provider<UserPreferences> btfePreferencesProvider,
      Provider<MonthlyChallengesDetailsTransformer> transformerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MonthlyChallengesDetailsProcessor_Factory(applicationSettingsProvider, btfePreferencesProvider, transformerProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * Despite the parameter names, these are already resolved objects rather than Provider
   * instances. A processor built only through this method has not been given a logger, because
   * only get performs that step.
   */
  public static MonthlyChallengesDetailsProcessor newInstance(
      ApplicationSettingsProvider applicationSettingsProvider,
      UserPreferences btfePreferencesProvider,
      MonthlyChallengesDetailsTransformer transformerProvider, Lifecycle lifecycleProvider,
      CompositeDisposable subscriptionsProvider) {
    return new MonthlyChallengesDetailsProcessor(applicationSettingsProvider, btfePreferencesProvider, transformerProvider, lifecycleProvider, subscriptionsProvider);
  }
}
