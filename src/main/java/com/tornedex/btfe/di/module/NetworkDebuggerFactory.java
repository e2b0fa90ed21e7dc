package com.tornedex.btfe.di.module;

import com.livefront.debugger.network.NetworkDebugger;
import com.livefront.debugger.network.NetworkDebuggerConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a NetworkDebugger from a NetworkDebuggerConfig. Despite its name, debuggerNetworkProvider
 * supplies that config.
 */
public final class NetworkDebuggerFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider debuggerNetworkProvider;
	
	public NetworkDebuggerFactory(DebuggerModule module, Provider debuggerNetworkProvider) {
		this.module = module;
		this.debuggerNetworkProvider = debuggerNetworkProvider;
	}
	
	public static NetworkDebuggerFactory create(DebuggerModule module, Provider debuggerNetworkProvider) {
		return new NetworkDebuggerFactory(module, debuggerNetworkProvider);
	}
	
	public static NetworkDebugger provideNetworkDebugger(DebuggerModule module, NetworkDebuggerConfig networkDebuggerConfig) {
		return (NetworkDebugger)dagger.internal.d.e(module.provideNetworkDebugger(networkDebuggerConfig));
	}
	
	@Override
	public NetworkDebugger get() {
		// The raw provider is cast to NetworkDebuggerConfig. A different type fails here.
		return provideNetworkDebugger(this.module, (NetworkDebuggerConfig)this.debuggerNetworkProvider.get());
	}
}
