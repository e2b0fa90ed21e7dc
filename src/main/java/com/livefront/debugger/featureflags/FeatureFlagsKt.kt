package com.livefront.debugger.featureflags

import android.content.SharedPreferences
import com.livefront.debugger.featureflags.internal.FeatureFlagsComponentHolder

/**
 * Create an instance of an implementation of [FeatureFlagsComponent].
 *
 * @param preferences An instance of [SharedPreferences] that this library can use to store the user
 * selected feature flag value to persist data across sessions.
 * @param featureFlagValues A list of currently supported [FeatureFlag]s.
 */
fun createFeatureFlags(
    holder: FeatureFlagsComponent.Holder,
    preferences: SharedPreferences,
    featureFlagValues: List<FeatureFlag<*>>,
): FeatureFlagsComponent = FeatureFlagsComponentHolder.init(
    preferences = preferences,
    featureFlagValues = featureFlagValues
)
