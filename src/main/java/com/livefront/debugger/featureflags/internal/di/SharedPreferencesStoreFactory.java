package com.livefront.debugger.featureflags.internal.di;

import android.content.SharedPreferences;

import com.livefront.debugger.featureflags.FeatureFlagStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesStoreFactory implements Factory<FeatureFlagStore> {

    public final Provider<SharedPreferences> preferencesProvider;

    public SharedPreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FeatureFlagStore get() {
        // Resolves the preferences from the provider on each get, then builds the store from them.
        return provideStore(preferencesProvider.get());
    }

    public static SharedPreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
        // Wraps the given provider; nothing is resolved until get is called.
        return new SharedPreferencesStoreFactory(preferencesProvider);
    }

    /**
     * Proxy for the static method so that it can be called from a Dagger component.
     */
    public static FeatureFlagStore provideStore(SharedPreferences preferences) {
        // Store creation is delegated to FeatureFlagsDiModule; the result passes through
        // Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(FeatureFlagsDiModule.Companion.createFeatureFlags(preferences));
    }

}
