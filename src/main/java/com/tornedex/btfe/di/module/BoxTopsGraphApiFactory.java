/*
 * Supplies BoxTopsGraphApi by giving a Retrofit from the provider to
 * ApiServiceModule.provideBoxTopsGraphApi and returning its non-null result. No instance is kept,
 * so each get() repeats both calls.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.api.BoxTopsGraphApi;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BoxTopsGraphApiFactory implements Factory {
	public final ApiServiceModule module;
	
	public final Provider retrofitProvider;
	
	public BoxTopsGraphApiFactory(ApiServiceModule module, Provider retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	public static BoxTopsGraphApiFactory create(ApiServiceModule module, Provider retrofitProvider) {
		return new BoxTopsGraphApiFactory(module, retrofitProvider);
	}
	
	public static BoxTopsGraphApi provideBoxTopsGraphApi(ApiServiceModule module, Retrofit retrofit) {
		// A null from the module throws NullPointerException instead of being returned.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBoxTopsGraphApi(retrofit));
	}
	
	@Override
	public BoxTopsGraphApi get() {
		// Casting the raw provider's value to Retrofit fails with ClassCastException if the
		// binding has another type.
		return provideBoxTopsGraphApi(this.module, (Retrofit)this.retrofitProvider.get());
	}
}
