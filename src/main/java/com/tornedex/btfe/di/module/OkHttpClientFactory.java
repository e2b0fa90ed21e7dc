/*
 * Builds an OkHttpClient on demand: get() reads four providers and hands their values to
 * NetworkModule through the static provideOkHttpClient. Nothing is read at construction, so a
 * provider that fails does so on the first get(). The factory keeps no client between calls; any
 * reuse is up to the module or the providers.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.AuthTokenInterceptor;
import com.livefront.debugger.network.NetworkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient via NetworkModule.provideAuthOkHttpClient. It combines a builder, an
 * okhttp3.Interceptor value, an AuthTokenInterceptor and a NetworkInterceptor.
 */
public final class OkHttpClientFactory
    implements Factory<OkHttpClient> {
  public final NetworkModule module;

  /**
   * This class keeps no builder between calls; each get() uses whatever the builder provider
   * returns.
   */
  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Typed as plain okhttp3.Interceptor, so the type does not limit which interceptor is bound
   * here.
   */
  public final Provider<okhttp3.Interceptor> loggingInterceptorProvider;

  public final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  public final Provider<NetworkInterceptor> networkInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module,
                             Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<okhttp3.Interceptor> loggingInterceptorProvider,
                             Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
                             Provider<NetworkInterceptor> networkInterceptorProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right: builder, logging interceptor, auth token interceptor,
    // network interceptor. An exception from one stops the later reads.
    return provideOkHttpClient(module, clientBuilderProvider.get(), loggingInterceptorProvider.get(), authTokenInterceptorProvider.get(), networkInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<okhttp3.Interceptor> loggingInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<NetworkInterceptor> networkInterceptorProvider) {
    // Parameter order is the same as the constructor's, and no argument is validated.
    return new OkHttpClientFactory(module, clientBuilderProvider, loggingInterceptorProvider, authTokenInterceptorProvider, networkInterceptorProvider);
  }

  /**
   * Argument order must match provideAuthOkHttpClient(builder, loggingInterceptor,
   * authTokenInterceptor, networkInterceptor). A null result throws NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, OkHttpClient.Builder okHttpBuilder,
                                     okhttp3.Interceptor loggingInterceptor,
                                     AuthTokenInterceptor authTokenInterceptor,
                                     NetworkInterceptor networkInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthOkHttpClient(okHttpBuilder, loggingInterceptor, authTokenInterceptor, networkInterceptor));
  }
}
