/*
 * Gathers the locale, device-id and user-agent interceptors and lets the module combine them into
 * a builder. The resulting builder is the input OkHttpClientFactory2 finishes into a client. The
 * constructor stores providers only; get() resolves all three on each call.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.DeviceIdInterceptor;
import com.tornedex.btfe.network.env.LocaleInterceptor;
import com.tornedex.btfe.network.env.UserAgentInterceptor;

import okhttp3.OkHttpClient;

/**
 * Supplies a OkHttpClient.Builder built by NetworkModule.provideOkHttpBuilder from the three interceptors held
 * below.
 */
public final class HttpClientBuilderFactory implements dagger.internal.Factory<OkHttpClient.Builder> {
  public final NetworkModule networkModule;

  public final javax.inject.Provider<LocaleInterceptor> localeInterceptorProvider;

  /**
   * DeviceIdInterceptor is the type NetworkEnvironmentFactory supplies.
   */
  public final javax.inject.Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  /**
   * UserAgentInterceptor is the type NetworkConfigFactory supplies.
   */
  public final javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public HttpClientBuilderFactory(NetworkModule networkModule,
      javax.inject.Provider<LocaleInterceptor> localeInterceptorProvider,
      javax.inject.Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.networkModule = networkModule;
    this.localeInterceptorProvider = localeInterceptorProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Resolution order is locale, device id, user agent; the order the interceptors run in within
    // the client is decided inside provideOkHttpBuilder, not here.
    return provideClientBuilder(networkModule, localeInterceptorProvider.get(), deviceIdInterceptorProvider.get(), userAgentInterceptorProvider.get());
  }

  public static HttpClientBuilderFactory create(NetworkModule networkModule,
      javax.inject.Provider<LocaleInterceptor> localeInterceptorProvider,
      javax.inject.Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new HttpClientBuilderFactory(networkModule, localeInterceptorProvider, deviceIdInterceptorProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient.Builder provideClientBuilder(NetworkModule instance,
      LocaleInterceptor localeInterceptor, DeviceIdInterceptor deviceIdInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    // A null builder from the module throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpBuilder(localeInterceptor, deviceIdInterceptor, userAgentInterceptor));
  }
}
