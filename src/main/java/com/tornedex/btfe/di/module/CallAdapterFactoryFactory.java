/*
 * Exposes NetworkModule.provideRxJavaCallAdapterFactory as a Dagger factory for Retrofit's
 * CallAdapter.Factory, which RetrofitFactory2 takes as its call adapter input.
 */
package com.tornedex.btfe.di.module;

import retrofit2.CallAdapter;

public final class CallAdapterFactoryFactory implements dagger.internal.Factory<CallAdapter.Factory> {
  public final NetworkModule networkModule;

  public CallAdapterFactoryFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapterFactory(networkModule);
  }

  public static CallAdapterFactoryFactory create(NetworkModule networkModule) {
    return new CallAdapterFactoryFactory(networkModule);
  }

  public static CallAdapter.Factory provideCallAdapterFactory(NetworkModule instance) {
    // The module method takes no inputs; a null return throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRxJavaCallAdapterFactory());
  }
}
