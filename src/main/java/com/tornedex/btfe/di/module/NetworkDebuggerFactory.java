/*
 * Middle step of the network debugger chain: it takes the NetworkComponent that
 * NetworkDebuggerConfigFactory builds from SharedPreferences and yields the NetworkInterceptor
 * type that OkHttpClientFactory3 passes into the OkHttpClient. The component is fetched from its
 * provider on each get(), with nothing cached here.
 */
package com.tornedex.btfe.di.module;

import com.livefront.debugger.network.NetworkInterceptor;
import com.livefront.debugger.network.NetworkComponent;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a NetworkInterceptor from a NetworkComponent.
 */
public final class NetworkDebuggerFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider networkComponentProvider;
	
	public NetworkDebuggerFactory(DebuggerModule module, Provider networkComponentProvider) {
		this.module = module;
		this.networkComponentProvider = networkComponentProvider;
	}
	
	public static NetworkDebuggerFactory create(DebuggerModule module, Provider networkComponentProvider) {
		return new NetworkDebuggerFactory(module, networkComponentProvider);
	}
	
	public static NetworkInterceptor provideNetworkDebugger(DebuggerModule module, NetworkComponent networkDebuggerConfig) {
		// DebuggerModule.provideNetworkStore builds the interceptor, and a null from it throws
		// NullPointerException.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNetworkStore(networkDebuggerConfig));
	}
	
	@Override
	public NetworkInterceptor get() {
		// The raw provider is cast to NetworkComponent. A different type fails here.
		return provideNetworkDebugger(this.module, (NetworkComponent)this.networkComponentProvider.get());
	}
}
