/*
 * Supplies BoxTopsUserApi: get() fetches a Retrofit, passes it to
 * ApiServiceModule.provideBoxTopsUserApi and returns the checked result. Each get() calls the
 * provider and the module anew, with no caching here.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.api.BoxTopsUserApi;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BoxTopsUserApiFactory implements Factory {
	public final ApiServiceModule module;
	
	public final Provider retrofitProvider;
	
	public BoxTopsUserApiFactory(ApiServiceModule module, Provider retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	public static BoxTopsUserApiFactory create(ApiServiceModule module, Provider retrofitProvider) {
		return new BoxTopsUserApiFactory(module, retrofitProvider);
	}
	
	public static BoxTopsUserApi provideBoxTopsUserApi(ApiServiceModule module, Retrofit retrofit) {
		// A null from the module is rejected with NullPointerException.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBoxTopsUserApi(retrofit));
	}
	
	@Override
	public BoxTopsUserApi get() {
		// The Retrofit comes from an untyped Provider, so a wrongly typed binding fails at this
		// cast.
		return provideBoxTopsUserApi(this.module, (Retrofit)this.retrofitProvider.get());
	}
}
