/*
 * Assembles the Retrofit instance from the graph environment, the OkHttpClient, the call adapter
 * factory and the converter factory via NetworkModule.provideRetrofitForEnvironment. Three of
 * those inputs are the types supplied by OkHttpClientFactory2, CallAdapterFactoryFactory and
 * ConverterFactoryFactory, so this factory sits at the end of the HTTP setup chain.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.GraphEnvironment;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitFactory2 implements dagger.internal.Factory<Retrofit> {
  public final NetworkModule networkModule;

  /**
   * GraphEnvironment is also given to BoxTopsApiServiceFactory.
   */
  public final javax.inject.Provider<GraphEnvironment> serviceEnvProvider;

  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<CallAdapter.Factory> callAdapterProvider;

  public final javax.inject.Provider<Converter.Factory> converterProvider;

  public RetrofitFactory2(NetworkModule networkModule,
      javax.inject.Provider<GraphEnvironment> serviceEnvProvider, javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<CallAdapter.Factory> callAdapterProvider,
      javax.inject.Provider<Converter.Factory> converterProvider) {
    this.networkModule = networkModule;
    this.serviceEnvProvider = serviceEnvProvider;
    this.clientProvider = clientProvider;
    this.callAdapterProvider = callAdapterProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Retrofit get() {
    // Order of resolution is environment, client, call adapter, converter; an exception from any
    // provider stops the build before the module is called.
    return provideRetrofit(networkModule, serviceEnvProvider.get(), clientProvider.get(), callAdapterProvider.get(), converterProvider.get());
  }

  public static RetrofitFactory2 create(NetworkModule networkModule,
      javax.inject.Provider<GraphEnvironment> serviceEnvProvider, javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<CallAdapter.Factory> callAdapterProvider,
      javax.inject.Provider<Converter.Factory> converterProvider) {
    return new RetrofitFactory2(networkModule, serviceEnvProvider, clientProvider, callAdapterProvider, converterProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, GraphEnvironment serviceEnv,
      OkHttpClient client, CallAdapter.Factory callAdapter, Converter.Factory converterFactory) {
    // A null Retrofit from the module throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofitForEnvironment(serviceEnv, client, callAdapter, converterFactory));
  }
}
