package com.tornedex.btfe.di.module;

import okhttp3.w;

/**
 * Supplies the w from NetworkModule.provideLoggingInterceptor. OkHttpClientFactory2 takes a w as
 * its loggingInterceptor argument.
 */
public final class OkHttpComponentFactory implements dagger.internal.Factory<w> {
  public final NetworkModule networkModule;

  public OkHttpComponentFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public w get() {
    return provideOkHttpComponent(networkModule);
  }

  public static OkHttpComponentFactory create(NetworkModule networkModule) {
    return new OkHttpComponentFactory(networkModule);
  }

  public static w provideOkHttpComponent(NetworkModule instance) {
    return dagger.internal.Preconditions.e(instance.provideLoggingInterceptor());
  }
}
