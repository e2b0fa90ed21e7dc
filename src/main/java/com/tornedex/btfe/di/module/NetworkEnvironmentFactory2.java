package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.AuthTokenInterceptor;

import dagger.internal.Factory;

/**
 * Takes no providers. The AuthTokenInterceptor depends only on NetworkModule, which is asked again
 * on every get().
 */
public final class NetworkEnvironmentFactory2 implements Factory {
	public final NetworkModule module;
	
	public NetworkEnvironmentFactory2(NetworkModule module) {
		this.module = module;
	}
	
	public static NetworkEnvironmentFactory2 create(NetworkModule module) {
		return new NetworkEnvironmentFactory2(module);
	}
	
	public static AuthTokenInterceptor provideNetworkEnvironment(NetworkModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthTokenInterceptorAlt());
	}
	
	@Override
	public AuthTokenInterceptor get() {
		return provideNetworkEnvironment(this.module);
	}
}
