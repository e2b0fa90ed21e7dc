/*
 * Builds the ApplicationSettingsProvider by passing remote config, the feature flag store and the
 * scheduler provider into AppModule.provideApplicationSettingsProvider. Each get() asks all three
 * providers for a value, in parameter order, then delegates to the static
 * provideApplicationSettings, which can also be called directly with values already resolved.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.rx.SchedulerProvider;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.livefront.debugger.featureflags.FeatureFlagStore;

public final class ApplicationSettingsFactory implements dagger.internal.Factory<ApplicationSettingsProvider> {
  public final AppModule appModule;

  /**
   * Supplies the FirebaseRemoteConfig handed to the module; it is resolved lazily, on each get(),
   * not at construction.
   */
  public final javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public final javax.inject.Provider<FeatureFlagStore> featureFlagsProvider;

  public final javax.inject.Provider<SchedulerProvider> rxSchedulerProvider;

  public ApplicationSettingsFactory(AppModule appModule,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<FeatureFlagStore> featureFlagsProvider,
      javax.inject.Provider<SchedulerProvider> rxSchedulerProvider) {
    this.appModule = appModule;
    this.remoteConfigProvider = remoteConfigProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public ApplicationSettingsProvider get() {
    // Java evaluates arguments left to right, so remote config is requested before feature flags
    // and schedulers; nothing here caches the result, so each call reaches the module again.
    return provideApplicationSettings(appModule, remoteConfigProvider.get(), featureFlagsProvider.get(), rxSchedulerProvider.get());
  }

  public static ApplicationSettingsFactory create(AppModule appModule,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<FeatureFlagStore> featureFlagsProvider,
      javax.inject.Provider<SchedulerProvider> rxSchedulerProvider) {
    return new ApplicationSettingsFactory(appModule, remoteConfigProvider, featureFlagsProvider, rxSchedulerProvider);
  }

  public static ApplicationSettingsProvider provideApplicationSettings(AppModule instance,
      FirebaseRemoteConfig remoteConfig, FeatureFlagStore featureFlags, SchedulerProvider schedulers) {
    // A null result from the module throws NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideApplicationSettingsProvider(remoteConfig, featureFlags, schedulers));
  }
}
