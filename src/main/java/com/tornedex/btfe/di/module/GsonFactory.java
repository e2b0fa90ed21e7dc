/*
 * Supplies the Gson instance from NetworkModule.provideGson; ConverterFactoryFactory,
 * PreferenceStoreFactory and BoxTopsApiServiceFactory all take this type.
 */
package com.tornedex.btfe.di.module;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
  public final NetworkModule networkModule;

  public GsonFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Gson get() {
    return provideGson(networkModule);
  }

  public static GsonFactory create(NetworkModule networkModule) {
    return new GsonFactory(networkModule);
  }

  public static Gson provideGson(NetworkModule instance) {
    // Null is rejected with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
