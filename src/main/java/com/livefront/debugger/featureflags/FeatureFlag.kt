package com.livefront.debugger.featureflags

import com.livefront.sealedenum.SealedEnum

/**
 * Sealed class that represents all the different types of feature flags that can be represented.
 * [T] is the type of the flag's state.
 */
public sealed class FeatureFlag<T : Any> {
    /**
     * This is the SharedPreferences key under which the selected state is stored.
     */
    public abstract val key: String

    public data class Toggle(
        override val key: String,
        val name: String,
        val isDebugOnly: Boolean,
        val defaultValue: Boolean = false,
    ) : FeatureFlag<Boolean>()

    /**
     * [defaultEnum] is the state until another is stored, one of [sealedEnum]'s values.
     */
    public class Enumeration<T : FeatureFlagValue>(
        override val key: String,
        val name: String,
        defaultEnum: T,
        sealedEnum: SealedEnum<out T>,
    ) : FeatureFlag<T>() {
        val defaultValue: T = defaultEnum
        val featureSealedEnum: SealedEnum<out T> = sealedEnum
    }
}
