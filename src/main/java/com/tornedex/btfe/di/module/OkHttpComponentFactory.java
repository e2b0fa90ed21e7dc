/*
 * Wraps a no-argument NetworkModule call in Dagger's Factory interface so the component can
 * request the OkHttp Interceptor lazily.
 */
package com.tornedex.btfe.di.module;

import okhttp3.Interceptor;

/**
 * Supplies the Interceptor from NetworkModule.provideLoggingInterceptor. OkHttpClientFactory2 takes a Interceptor as
 * its loggingInterceptor argument.
 */
public final class OkHttpComponentFactory implements dagger.internal.Factory<Interceptor> {
  public final NetworkModule networkModule;

  public OkHttpComponentFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Interceptor get() {
    return provideOkHttpComponent(networkModule);
  }

  public static OkHttpComponentFactory create(NetworkModule networkModule) {
    return new OkHttpComponentFactory(networkModule);
  }

  public static Interceptor provideOkHttpComponent(NetworkModule instance) {
    // A null interceptor throws NullPointerException here instead of failing later when the client
    // is built.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
