/*
 * Holds one process-wide Dagger subcomponent and forwards provideFeature and provideFlags to it.
 * init must run before either provider because componentInstance is lateinit, so an earlier call
 * throws UninitializedPropertyAccessException. Calling init again replaces the component.
 */
package com.livefront.debugger.featureflags.internal

import android.content.SharedPreferences
import com.livefront.debugger.core.DebuggerFeature
import com.livefront.debugger.featureflags.FeatureFlag
import com.livefront.debugger.featureflags.FeatureFlagStore
import com.livefront.debugger.featureflags.FeatureFlagsComponent
import com.livefront.debugger.featureflags.internal.di.DaggerFeatureFlagsComponent
import com.livefront.debugger.featureflags.internal.di.FeatureFlagsSubcomponent

internal object FeatureFlagsComponentHolder : FeatureFlagsComponent {
    private lateinit var componentInstance: FeatureFlagsSubcomponent

    override fun provideFeature(): DebuggerFeature {
        return componentInstance.provideFeature()
    }

    override fun provideFlags(): FeatureFlagStore {
        return componentInstance.provideFlags()
    }

    fun init(preferences: SharedPreferences, featureFlagValues: List<FeatureFlag<*>>): FeatureFlagsComponent {
        componentInstance = DaggerFeatureFlagsComponent
            .builder()
            .create(preferences, featureFlagValues)
        // Returns the holder itself, so callers work with the FeatureFlagsComponent interface
        // rather than the generated component.
        return this
    }
}
