/*
 * Builds the Retrofit that the BoxTops API factories consume: get() gathers an ApiEnvironment, an
 * OkHttpClient, a CallAdapter.Factory and a Converter.Factory from their providers and passes them
 * to NetworkModule.provideRetrofit. The OkHttpClient is the type OkHttpClientFactory3 produces.
 * Nothing is cached, so every get() calls all four providers and the module again.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.ApiEnvironment;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitFactory3 implements Factory {
	public final NetworkModule module;
	
	public final Provider envProvider;
	
	public final Provider clientProvider;
	
	public final Provider adapterFactoryProvider;
	
	public final Provider converterFactoryProvider;
	
	public RetrofitFactory3(NetworkModule module, Provider envProvider, Provider clientProvider, Provider adapterFactoryProvider, Provider converterFactoryProvider) {
		this.module = module;
		this.envProvider = envProvider;
		this.clientProvider = clientProvider;
		this.adapterFactoryProvider = adapterFactoryProvider;
		this.converterFactoryProvider = converterFactoryProvider;
	}
	
	public static RetrofitFactory3 create(NetworkModule module, Provider envProvider, Provider clientProvider, Provider adapterFactoryProvider, Provider converterFactoryProvider) {
		return new RetrofitFactory3(module, envProvider, clientProvider, adapterFactoryProvider, converterFactoryProvider);
	}
	
	public static Retrofit provideRetrofit(NetworkModule module, ApiEnvironment environment, OkHttpClient client, CallAdapter.Factory adapterFactory, Converter.Factory converterFactory) {
		// A null from the module throws NullPointerException rather than reaching the API
		// factories.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofit(environment, client, adapterFactory, converterFactory));
	}
	
	@Override
	public Retrofit get() {
		// Arguments are fetched and cast from left to right. A wrongly typed binding throws
		// ClassCastException, and the remaining providers are then not called.
		return provideRetrofit(this.module, (ApiEnvironment)this.envProvider.get(), (OkHttpClient)this.clientProvider.get(), (CallAdapter.Factory)this.adapterFactoryProvider.get(), (Converter.Factory)this.converterFactoryProvider.get());
	}
}
