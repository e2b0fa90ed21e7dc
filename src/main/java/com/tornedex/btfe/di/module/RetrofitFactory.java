/*
 * Builds a Retrofit instance on demand from four providers: the ServerEnvironment, an
 * OkHttpClient, a CallAdapter.Factory and a Converter.Factory. All four values go to
 * NetworkModule.provideRetrofit. The providers are read only in get(), in that order, and the
 * static provideRetrofit turns a null result into NullPointerException.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.ServerEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitFactory
    implements Factory<Retrofit> {
  public final NetworkModule module;

  /**
   * ServerEnvironment is the type that BoxTopsEnvironmentFactory produces.
   */
  public final Provider<ServerEnvironment> serverEnvironmentProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * One CallAdapter.Factory and one Converter.Factory are passed in; how they are registered is
   * left to the module.
   */
  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public final Provider<Converter.Factory> converterFactoryProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<ServerEnvironment> serverEnvironmentProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.serverEnvironmentProvider = serverEnvironmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Every call asks each provider again and then asks the module again; this class holds no
    // Retrofit.
    return provideRetrofit(module, serverEnvironmentProvider.get(), okHttpClientProvider.get(), callAdapterFactoryProvider.get(), converterFactoryProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
                                       Provider<ServerEnvironment> serverEnvironmentProvider,
                                       Provider<OkHttpClient> okHttpClientProvider,
                                       Provider<CallAdapter.Factory> callAdapterFactoryProvider,
                                       Provider<Converter.Factory> converterFactoryProvider) {
    return new RetrofitFactory(module, serverEnvironmentProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance,
                                         ServerEnvironment environment,
                                         OkHttpClient okHttpClient, CallAdapter.Factory callAdapterFactory,
                                         Converter.Factory converterFactory) {
    // Order is environment, client, call adapter factory, converter factory, matching the
    // NetworkModule method; the four types differ, so a swap would not compile.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(environment, okHttpClient, callAdapterFactory, converterFactory));
  }
}
