/*
 * Supplies BoxTopsAppApi by passing a Retrofit from the provider to
 * ApiServiceModule.provideBoxTopsAppApi. Nothing is cached, so every get() asks the provider and
 * the module again.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.api.BoxTopsAppApi;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BoxTopsAppApiFactory implements Factory {
	public final ApiServiceModule module;
	
	public final Provider retrofitProvider;
	
	public BoxTopsAppApiFactory(ApiServiceModule module, Provider retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	public static BoxTopsAppApiFactory create(ApiServiceModule module, Provider retrofitProvider) {
		return new BoxTopsAppApiFactory(module, retrofitProvider);
	}
	
	public static BoxTopsAppApi provideBoxTopsAppApi(ApiServiceModule module, Retrofit retrofit) {
		// checkNotNullFromProvides throws NullPointerException if the module returns null.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBoxTopsAppApi(retrofit));
	}
	
	@Override
	public BoxTopsAppApi get() {
		// The raw Provider result is cast to Retrofit, so a binding of another type throws
		// ClassCastException.
		return provideBoxTopsAppApi(this.module, (Retrofit)this.retrofitProvider.get());
	}
}
