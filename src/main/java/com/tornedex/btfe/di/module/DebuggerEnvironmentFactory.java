/*
 * Starts the debugger environment chain, because the EnvironmentComponent returned here is the
 * type DebuggerConfigFactory takes to build an EnvironmentProvider. The static method can also be
 * called with preferences supplied directly, without going through the provider.
 */
package com.tornedex.btfe.di.module;

import android.content.SharedPreferences;

import com.livefront.debugger.environment.EnvironmentComponent;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a EnvironmentComponent from SharedPreferences through DebuggerModule. Each get() fetches
 * the preferences and calls the module again.
 */
public final class DebuggerEnvironmentFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider preferencesProvider;
	
	public DebuggerEnvironmentFactory(DebuggerModule module, Provider preferencesProvider) {
		this.module = module;
		this.preferencesProvider = preferencesProvider;
	}
	
	public static DebuggerEnvironmentFactory create(DebuggerModule module, Provider preferencesProvider) {
		return new DebuggerEnvironmentFactory(module, preferencesProvider);
	}
	
	public static EnvironmentComponent provideDebuggerEnvironment(DebuggerModule module, SharedPreferences preferences) {
		// Throws NullPointerException if the module returns null.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDebuggerEnvironment(preferences));
	}
	
	@Override
	public EnvironmentComponent get() {
		// A non-SharedPreferences value from the raw provider throws ClassCastException at this
		// cast.
		return provideDebuggerEnvironment(this.module, (SharedPreferences)this.preferencesProvider.get());
	}
}
