package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.NetworkEnvironment;

import dagger.internal.Factory;

/**
 * Takes no providers. The NetworkEnvironment depends only on NetworkModule, which is asked again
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
	
	public static NetworkEnvironment provideNetworkEnvironment(NetworkModule module) {
		return (NetworkEnvironment)dagger.internal.d.e(module.provideNetworkEnvironment());
	}
	
	@Override
	public NetworkEnvironment get() {
		return provideNetworkEnvironment(this.module);
	}
}
