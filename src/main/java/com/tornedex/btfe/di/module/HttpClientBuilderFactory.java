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

  /**
   * Despite its name, this provider supplies the LocaleInterceptor. configProvider and
   * settingsProvider likewise supply the device-id and user-agent interceptors.
   */
  public final javax.inject.Provider<LocaleInterceptor> environmentProvider;

  public final javax.inject.Provider<DeviceIdInterceptor> configProvider;

  public final javax.inject.Provider<UserAgentInterceptor> settingsProvider;

  public HttpClientBuilderFactory(NetworkModule networkModule,
      javax.inject.Provider<LocaleInterceptor> environmentProvider,
      javax.inject.Provider<DeviceIdInterceptor> configProvider,
      javax.inject.Provider<UserAgentInterceptor> settingsProvider) {
    this.networkModule = networkModule;
    this.environmentProvider = environmentProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call pulls fresh values from all three providers, so the result is shared only if those
    // providers cache.
    return provideClientBuilder(networkModule, environmentProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static HttpClientBuilderFactory create(NetworkModule networkModule,
      javax.inject.Provider<LocaleInterceptor> environmentProvider,
      javax.inject.Provider<DeviceIdInterceptor> configProvider,
      javax.inject.Provider<UserAgentInterceptor> settingsProvider) {
    return new HttpClientBuilderFactory(networkModule, environmentProvider, configProvider, settingsProvider);
  }

  public static OkHttpClient.Builder provideClientBuilder(NetworkModule instance,
      LocaleInterceptor environment, DeviceIdInterceptor config,
      UserAgentInterceptor t) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpBuilder(environment, config, t));
  }
}
