package com.livefront.debugger.featureflags.internal.di;

import android.content.SharedPreferences;

import com.livefront.debugger.featureflags.FeatureFlagStore;

public final class SharedPreferencesStoreFactory implements dagger.internal.b {

    public final javax.inject.a preferencesProvider;

    public SharedPreferencesStoreFactory(javax.inject.a preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FeatureFlagStore get() {
        // Resolves the preferences from the provider on each get, then builds the store from them.
        return provideStore((SharedPreferences) preferencesProvider.get());
    }

    public static SharedPreferencesStoreFactory create(javax.inject.a preferencesProvider) {
        // Wraps the given provider; nothing is resolved until get is called.
        return new SharedPreferencesStoreFactory(preferencesProvider);
    }

    /**
     * Proxy for the static method so that it can be called from a Dagger component.
     */
    public static FeatureFlagStore provideStore(SharedPreferences preferences) {
        // Store creation is delegated to FeatureFlagsDiModule; the result passes through
        // dagger.internal.d.e before the cast.
        return (FeatureFlagStore) dagger.internal.d.e(FeatureFlagsDiModule.Companion.createFeatureFlags(preferences));
    }

}
