/*
 * Its NetworkComponent is the input NetworkDebuggerFactory turns into a NetworkInterceptor.
 * OkHttpClientFactory3 in turn passes that interceptor to NetworkModule when it builds the
 * OkHttpClient.
 */
package com.tornedex.btfe.di.module;

import android.content.SharedPreferences;

import com.livefront.debugger.network.NetworkComponent;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a NetworkComponent from SharedPreferences through DebuggerModule. The preferences
 * are requested from the provider on each get().
 */
public final class NetworkDebuggerConfigFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider preferencesProvider;
	
	public NetworkDebuggerConfigFactory(DebuggerModule module, Provider preferencesProvider) {
		this.module = module;
		this.preferencesProvider = preferencesProvider;
	}
	
	public static NetworkDebuggerConfigFactory create(DebuggerModule module, Provider preferencesProvider) {
		return new NetworkDebuggerConfigFactory(module, preferencesProvider);
	}
	
	public static NetworkComponent provideNetworkDebuggerConfig(DebuggerModule module, SharedPreferences preferences) {
		// DebuggerModule.provideDebuggerNetwork does the building, and a null result throws
		// NullPointerException.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDebuggerNetwork(preferences));
	}
	
	@Override
	public NetworkComponent get() {
		// A non-SharedPreferences value from the raw provider throws ClassCastException at this
		// cast.
		return provideNetworkDebuggerConfig(this.module, (SharedPreferences)this.preferencesProvider.get());
	}
}
