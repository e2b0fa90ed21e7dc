/*
 * Final step of the HTTP client chain: a builder of the type HttpClientBuilderFactory supplies, an
 * Interceptor of the type OkHttpComponentFactory supplies and the debugger's NetworkInterceptor go
 * into the module, and the OkHttpClient that comes out is the type RetrofitFactory2 consumes.
 */
package com.tornedex.btfe.di.module;

import com.livefront.debugger.network.NetworkInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies a OkHttpClient through NetworkModule.provideDebugOkHttpClient, combining the builder from
 * clientBuilderProvider with a Interceptor and the debugger's NetworkInterceptor.
 */
public final class OkHttpClientFactory2 implements dagger.internal.Factory<OkHttpClient> {
  public final NetworkModule networkModule;

  /**
   * OkHttpClient.Builder is the type HttpClientBuilderFactory supplies.
   */
  public final javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * The Interceptor supplied here is passed as the loggingInterceptor argument below.
   */
  public final javax.inject.Provider<Interceptor> interceptorProvider;

  public final javax.inject.Provider<NetworkInterceptor> debuggerNetworkProvider;

  public OkHttpClientFactory2(NetworkModule networkModule,
      javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider, javax.inject.Provider<Interceptor> interceptorProvider,
      javax.inject.Provider<NetworkInterceptor> debuggerNetworkProvider) {
    this.networkModule = networkModule;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.debuggerNetworkProvider = debuggerNetworkProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves builder, interceptor and debugger interceptor in that order on every call; nothing
    // is cached, so each get() reaches the module again.
    return provideOkHttpClient(networkModule, clientBuilderProvider.get(), interceptorProvider.get(), debuggerNetworkProvider.get());
  }

  public static OkHttpClientFactory2 create(NetworkModule networkModule,
      javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider, javax.inject.Provider<Interceptor> interceptorProvider,
      javax.inject.Provider<NetworkInterceptor> debuggerNetworkProvider) {
    return new OkHttpClientFactory2(networkModule, clientBuilderProvider, interceptorProvider, debuggerNetworkProvider);
  }

  /**
   * The static method is named provideOkHttpClient while the module method it calls is
   * provideDebugOkHttpClient; both take builder, logging interceptor and network interceptor in
   * that order.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, OkHttpClient.Builder builder,
      Interceptor loggingInterceptor, NetworkInterceptor networkInterceptor) {
    // A null client throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDebugOkHttpClient(builder, loggingInterceptor, networkInterceptor));
  }
}
