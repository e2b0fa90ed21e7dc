/*
 * Second step of the feature flag chain: it consumes the FeatureFlagsComponent that
 * FeatureFlagsConfigFactory builds from SharedPreferences, and
 * DebuggerModule.provideFeatureFlagStore turns that component into the store. The component is
 * requested from its provider on every get(), with nothing cached here.
 */
package com.tornedex.btfe.di.module;

import com.livefront.debugger.featureflags.FeatureFlagStore;
import com.livefront.debugger.featureflags.FeatureFlagsComponent;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds FeatureFlagStore from a FeatureFlagsComponent.
 */
public final class FeatureFlagsFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider featureFlagsComponentProvider;
	
	public FeatureFlagsFactory(DebuggerModule module, Provider featureFlagsComponentProvider) {
		this.module = module;
		this.featureFlagsComponentProvider = featureFlagsComponentProvider;
	}
	
	public static FeatureFlagsFactory create(DebuggerModule module, Provider featureFlagsComponentProvider) {
		return new FeatureFlagsFactory(module, featureFlagsComponentProvider);
	}
	
	public static FeatureFlagStore provideFeatureFlags(DebuggerModule module, FeatureFlagsComponent featureFlagsConfig) {
		// checkNotNullFromProvides turns a null store from the module into a NullPointerException.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFeatureFlagStore(featureFlagsConfig));
	}
	
	@Override
	public FeatureFlagStore get() {
		// The raw provider is cast to FeatureFlagsComponent. Any other type fails here.
		return provideFeatureFlags(this.module, (FeatureFlagsComponent)this.featureFlagsComponentProvider.get());
	}
}
