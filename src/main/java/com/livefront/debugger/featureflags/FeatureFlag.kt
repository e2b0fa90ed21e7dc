package com.livefront.debugger.featureflags

import com.livefront.sealedenum.SealedEnum

/**
 * Sealed class that represents all the different types of feature flags that can be represented.
 */
public sealed class FeatureFlag {
    /**
     * This is the SharedPreferences key under which the selected state is stored.
     */
    public abstract val key: String

    public data class Toggle(
        override val key: String,
        val featureName: String,
        val defaultValue: Boolean,
    ) : FeatureFlag()

    public data class Enumeration(
        override val key: String,
        val featureName: String,
        val defaultValue: FeatureFlagValue,
        val featureSealedEnum: SealedEnum<out FeatureFlagValue>,
    ) : FeatureFlag()
}
