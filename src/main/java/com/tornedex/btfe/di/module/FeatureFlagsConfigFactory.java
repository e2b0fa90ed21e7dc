/*
 * Builds a FeatureFlagsComponent by passing SharedPreferences from the provider to
 * DebuggerModule.provideDebuggerFeatureFlags. FeatureFlagsFactory then takes that component to
 * build a FeatureFlagStore. Each get() fetches the preferences and calls the module again.
 */
package com.tornedex.btfe.di.module;

import android.content.SharedPreferences;

import com.livefront.debugger.featureflags.FeatureFlagsComponent;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeatureFlagsConfigFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider preferencesProvider;
	
	public FeatureFlagsConfigFactory(DebuggerModule module, Provider preferencesProvider) {
		this.module = module;
		this.preferencesProvider = preferencesProvider;
	}
	
	public static FeatureFlagsConfigFactory create(DebuggerModule module, Provider preferencesProvider) {
		return new FeatureFlagsConfigFactory(module, preferencesProvider);
	}
	
	public static FeatureFlagsComponent provideFeatureFlagsConfig(DebuggerModule module, SharedPreferences preferences) {
		// A null result from the module throws NullPointerException here.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDebuggerFeatureFlags(preferences));
	}
	
	@Override
	public FeatureFlagsComponent get() {
		// The raw provider value must be SharedPreferences, or this cast throws
		// ClassCastException.
		return provideFeatureFlagsConfig(this.module, (SharedPreferences)this.preferencesProvider.get());
	}
}
