package com.livefront.debugger.featureflags

/**
 * Listens for changes in the state of a [FeatureFlag].
 */
public abstract class FeatureFlagListener(public val feature: FeatureFlag<*>) {
    /**
     * With the default store, state is a Boolean for Toggle and a FeatureFlagValue for
     * Enumeration.
     */
    public abstract fun onFeatureStateChanged(state: Any)
}
