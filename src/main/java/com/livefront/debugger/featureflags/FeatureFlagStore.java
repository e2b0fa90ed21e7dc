package com.livefront.debugger.featureflags;

/**
 * Defines all the interactions that can happen with a feature flag store.
 */
public interface FeatureFlagStore {

    /**
     * Returns the stored value for the given [FeatureFlag].
     */
    <T> T getValue(FeatureFlag<T> flag);

    /**
     * Sets a new store value for the given [FeatureFlag].
     */
    void setValue(FeatureFlag<?> flag, Object newValue);

    /**
     * Adds a [FeatureFlagListener].
     */
    void addListener(FeatureFlagListener listener);

    /**
     * Removes a [FeatureFlagListener].
     */
    void removeListener(FeatureFlagListener listener);

}
