package com.livefront.debugger.featureflags

/**
 * A feature flag value identified by a key.
 */
public interface FeatureFlagValue {

    /**
     * Returns the key that identifies this feature flag value.
     */
    public val key: String

}
