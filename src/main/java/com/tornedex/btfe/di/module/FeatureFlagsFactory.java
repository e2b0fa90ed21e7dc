package com.tornedex.btfe.di.module;

import com.livefront.debugger.featureflags.FeatureFlags;
import com.livefront.debugger.featureflags.FeatureFlagsConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds FeatureFlags from a FeatureFlagsConfig. Despite its name, featureFlagsProvider supplies
 * the config, not the flags.
 */
public final class FeatureFlagsFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider featureFlagsProvider;
	
	public FeatureFlagsFactory(DebuggerModule module, Provider featureFlagsProvider) {
		this.module = module;
		this.featureFlagsProvider = featureFlagsProvider;
	}
	
	public static FeatureFlagsFactory create(DebuggerModule module, Provider featureFlagsProvider) {
		return new FeatureFlagsFactory(module, featureFlagsProvider);
	}
	
	public static FeatureFlags provideFeatureFlags(DebuggerModule module, FeatureFlagsConfig featureFlagsConfig) {
		return (FeatureFlags)dagger.internal.d.e(module.provideFeatureFlags(featureFlagsConfig));
	}
	
	@Override
	public FeatureFlags get() {
		// The raw provider is cast to FeatureFlagsConfig. Any other type fails here.
		return provideFeatureFlags(this.module, (FeatureFlagsConfig)this.featureFlagsProvider.get());
	}
}
