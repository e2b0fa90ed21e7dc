package com.livefront.debugger.featureflags.internal.di;

import android.content.SharedPreferences;

import com.livefront.debugger.core.DebuggerFeature;
import com.livefront.debugger.featureflags.FeatureFlagStore;
import com.livefront.debugger.featureflags.internal.FeatureFlagsFeature;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Implementation of the Dagger 2 dependency injection factory.
 */
public abstract class DaggerFeatureFlagsComponent {

    /**
     * Create a [Subcomponent.Builder] for the [Subcomponent].
     */
    public static FeatureFlagsSubcomponent.Builder builder() {
        return new BuilderImpl();
    }

    public static final class BuilderImpl implements FeatureFlagsSubcomponent.Builder {

        /**
         * Creates the subcomponent from the [SharedPreferences] and the flag list.
         */
        @Override
        public FeatureFlagsSubcomponent create(SharedPreferences prefs, List flags) {
            Preconditions.checkNotNull(prefs);
            Preconditions.checkNotNull(flags);
            // Supplying both arguments builds the component; there is no separate build step. Each
            // argument goes through Preconditions.checkNotNull first.
            return new FeatureFlagsComponentImpl(prefs, flags);
        }
    }

    public static final class FeatureFlagsComponentImpl implements FeatureFlagsSubcomponent {

        public Provider preferencesProvider;
        public Provider storeProvider;
        public final FeatureFlagsComponentImpl self = this;

        public FeatureFlagsComponentImpl(SharedPreferences prefs, List flag) {
            // Providers are wired once, at construction, before any provide method can run.
            initialize(prefs, flag);
        }

        public final void initialize(final SharedPreferences prefs, final List flag) {
            preferencesProvider = InstanceFactory.create(prefs);
            // The store factory reads the preferences through preferencesProvider, so the store is
            // built from the prefs passed to create.
            storeProvider = DoubleCheck.provider(SharedPreferencesStoreFactory.create(preferencesProvider));
        }

        /**
         * Provides the [DebuggerFeature] for this module.
         */
        @Override
        public DebuggerFeature provideFeature() {
            // A new feature object on every call; unlike the store, it is not held in a provider.
            return new FeatureFlagsFeature();
        }

        /**
         * Provides an instance of [FeatureFlagStore] for interaction with feature flags.
         */
        @Override
        public FeatureFlagStore provideFlags() {
            // The store comes from storeProvider; the cast is needed because the provider field is
            // untyped.
            return (FeatureFlagStore) storeProvider.get();
        }
    }

}
