/*
 * Wires the environment subcomponent by hand. builder() returns a builder whose config()
 * null-checks the preferences, sealed enum, config and cleanup lambda, then stores them in a new
 * component. That component returns a new environment feature on each call. Each provideSwitcher()
 * call goes through createSwitcher() to build a new DefaultEnvironmentProvider from the same four
 * stored values.
 */
package com.livefront.debugger.environment.internal.di;

import android.content.SharedPreferences;

import com.livefront.debugger.core.DebuggerFeature;
import com.livefront.debugger.environment.EnvironmentConfig;
import com.livefront.debugger.environment.EnvironmentProvider;
import com.livefront.debugger.environment.internal.DefaultEnvironmentProvider;
import com.livefront.debugger.environment.internal.EnvironmentFeature;
import com.livefront.sealedenum.SealedEnum;

import dagger.internal.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * DI factory
 */
public abstract class DaggerEnvironmentComponent {

    /**
     * Create a [Subcomponent.Builder] for the [Subcomponent].
     */
    public static EnvironmentSubcomponent.Builder builder() {
        return new BuilderImpl();
    }

    public static final class BuilderImpl implements EnvironmentSubcomponent.Builder {

        /**
         * Sets a specific [EnvironmentConfig] instance.
         */
        @Override
        public EnvironmentSubcomponent config(
                SharedPreferences preferences,
                SealedEnum<?> environmentSealedEnum,
                EnvironmentConfig config,
                Function0<Unit> cleanupLambda
        ) {
            // Each argument goes through Preconditions.checkNotNull before the component is
            // constructed.
            Preconditions.checkNotNull(preferences);
            // Dagger's checkNotNull throws on null, so no component is built with a null input.
            Preconditions.checkNotNull(environmentSealedEnum);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(cleanupLambda);
            return new EnvironmentComponentImpl(preferences, environmentSealedEnum, config, cleanupLambda);
        }
    }

    /**
     * Holds the four builder arguments unchanged; the fields are final, so a component's inputs
     * never change after construction.
     */
    public static final class EnvironmentComponentImpl implements EnvironmentSubcomponent {

        public final EnvironmentComponentImpl self = this;
        public final EnvironmentConfig config;
        public final SharedPreferences preferences;
        public final SealedEnum<?> environmentSealedEnum;
        /**
         * The cleanup callback is kept only to pass on to each provider and is never invoked here.
         */
        public final Function0<Unit> cleanupLambda;

        public EnvironmentComponentImpl(
                SharedPreferences preferences,
                SealedEnum<?> environmentSealedEnum,
                EnvironmentConfig config,
                Function0<Unit> cleanupLambda
        ) {
            this.preferences = preferences;
            this.environmentSealedEnum = environmentSealedEnum;
            this.config = config;
            this.cleanupLambda = cleanupLambda;
        }

        /**
         * Provides the [DebuggerFeature] for this module.
         */
        @Override
        public DebuggerFeature provideFeature() {
            // A new feature object is made per call, not cached.
            return new EnvironmentFeature();
        }

        /**
         * Provides an [EnvironmentProvider].
         */
        @Override
        public EnvironmentProvider provideSwitcher() {
            // Delegates to createSwitcher, so each call yields a separate provider instance.
            return createSwitcher();
        }

        public final DefaultEnvironmentProvider createSwitcher() {
            // Passes the stored values in the same order the builder received them.
            return new DefaultEnvironmentProvider(preferences, environmentSealedEnum, config, cleanupLambda);
        }
    }

}
