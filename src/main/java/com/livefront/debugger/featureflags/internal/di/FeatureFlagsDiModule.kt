/*
 * Tells Dagger to build a FeatureFlagStore as a DefaultFeatureFlagManager backed by the injected
 * SharedPreferences.
 */
package com.livefront.debugger.featureflags.internal.di

import android.content.SharedPreferences
import com.livefront.debugger.featureflags.DefaultFeatureFlagManager
import com.livefront.debugger.featureflags.FeatureFlagStore
import dagger.Module
import dagger.Provides

@Module
abstract class FeatureFlagsDiModule {

    /**
     * The provider sits in the companion so the module itself can stay abstract.
     */
    companion object {
        @Provides
        fun createFeatureFlags(
            preferences: SharedPreferences
        ): FeatureFlagStore {
            return DefaultFeatureFlagManager(preferences)
        }
    }
}
