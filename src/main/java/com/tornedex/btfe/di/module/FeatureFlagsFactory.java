package com.tornedex.btfe.di.module;

import com.livefront.debugger.featureflags.FeatureFlagStore;
import com.livefront.debugger.featureflags.FeatureFlagsComponent;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds FeatureFlagStore from a FeatureFlagsComponent. Despite its name, featureFlagsProvider supplies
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
	
	public static FeatureFlagStore provideFeatureFlags(DebuggerModule module, FeatureFlagsComponent featureFlagsConfig) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFeatureFlagStore(featureFlagsConfig));
	}
	
	@Override
	public FeatureFlagStore get() {
		// The raw provider is cast to FeatureFlagsComponent. Any other type fails here.
		return provideFeatureFlags(this.module, (FeatureFlagsComponent)this.featureFlagsProvider.get());
	}
}
