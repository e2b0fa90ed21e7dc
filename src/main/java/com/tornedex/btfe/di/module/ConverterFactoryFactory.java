/*
 * Turns the Gson instance into Retrofit's Converter.Factory via
 * NetworkModule.provideGsonConverterFactory; RetrofitFactory2 consumes the result as its converter
 * input. Gson is resolved from gsonProvider on each get(), not captured at construction.
 */
package com.tornedex.btfe.di.module;

import com.google.gson.Gson;

import retrofit2.Converter;

public final class ConverterFactoryFactory implements dagger.internal.Factory<Converter.Factory> {
  public final NetworkModule networkModule;

  public final javax.inject.Provider<Gson> gsonProvider;

  public ConverterFactoryFactory(NetworkModule networkModule, javax.inject.Provider<Gson> gsonProvider) {
    this.networkModule = networkModule;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(networkModule, gsonProvider.get());
  }

  public static ConverterFactoryFactory create(NetworkModule networkModule,
      javax.inject.Provider<Gson> gsonProvider) {
    return new ConverterFactoryFactory(networkModule, gsonProvider);
  }

  public static Converter.Factory provideConverterFactory(NetworkModule instance, Gson gson) {
    // Null from the module throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory(gson));
  }
}
