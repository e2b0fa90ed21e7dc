package com.tornedex.btfe.di.module;

import com.livefront.debugger.network.NetworkInterceptor;

import okhttp3.w;
import okhttp3.z;

/**
 * Supplies a z through NetworkModule.provideDebugOkHttpClient, combining the builder from
 * clientBuilderProvider with a w and the debugger's NetworkInterceptor.
 */
public final class OkHttpClientFactory2 implements dagger.internal.Factory<z> {
  public final NetworkModule networkModule;

  public final javax.inject.Provider<z.a> clientBuilderProvider;

  /**
   * The w supplied here is passed as the loggingInterceptor argument below.
   */
  public final javax.inject.Provider<w> interceptorProvider;

  public final javax.inject.Provider<NetworkInterceptor> debuggerNetworkProvider;

  public OkHttpClientFactory2(NetworkModule networkModule,
      javax.inject.Provider<z.a> clientBuilderProvider, javax.inject.Provider<w> interceptorProvider,
      javax.inject.Provider<NetworkInterceptor> debuggerNetworkProvider) {
    this.networkModule = networkModule;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.debuggerNetworkProvider = debuggerNetworkProvider;
  }

  @Override
  public z get() {
    // All three inputs are resolved per call. If clientBuilderProvider caches its builder, every
    // client built here starts from that same builder object.
    return provideOkHttpClient(networkModule, clientBuilderProvider.get(), interceptorProvider.get(), debuggerNetworkProvider.get());
  }

  public static OkHttpClientFactory2 create(NetworkModule networkModule,
      javax.inject.Provider<z.a> clientBuilderProvider, javax.inject.Provider<w> interceptorProvider,
      javax.inject.Provider<NetworkInterceptor> debuggerNetworkProvider) {
    return new OkHttpClientFactory2(networkModule, clientBuilderProvider, interceptorProvider, debuggerNetworkProvider);
  }

  public static z provideOkHttpClient(NetworkModule instance, z.a builder,
      w loggingInterceptor, NetworkInterceptor networkInterceptor) {
    return dagger.internal.Preconditions.e(instance.provideDebugOkHttpClient(builder, loggingInterceptor, networkInterceptor));
  }
}
