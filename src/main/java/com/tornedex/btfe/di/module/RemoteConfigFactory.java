/*
 * Supplies FirebaseRemoteConfig by passing the EnvironmentProvider to
 * AppModule.provideRemoteConfig, and turns a null result into NullPointerException.
 */
package com.tornedex.btfe.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigFactory
    implements Factory<FirebaseRemoteConfig> {
  public final AppModule module;

  public final Provider<EnvironmentProvider> environmentProvider;

  public RemoteConfigFactory(AppModule module,
                             Provider<EnvironmentProvider> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // Each call reads the provider and asks the module again; whether one FirebaseRemoteConfig is
    // reused is up to the module.
    return provideRemoteConfig(module, environmentProvider.get());
  }

  public static RemoteConfigFactory create(AppModule module,
                                           Provider<EnvironmentProvider> environmentProvider) {
    return new RemoteConfigFactory(module, environmentProvider);
  }

  public static FirebaseRemoteConfig provideRemoteConfig(AppModule instance,
                                                         EnvironmentProvider debugger) {
    // The parameter is named debugger but holds the EnvironmentProvider read in get().
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(debugger));
  }
}
