package com.livefront.debugger.environment.internal.di;

import com.livefront.debugger.core.DebuggerFeature;
import com.livefront.debugger.environment.EnvironmentConfig;
import com.livefront.debugger.environment.EnvironmentProvider;
import com.livefront.debugger.environment.internal.DefaultEnvironmentProvider;
import com.livefront.debugger.environment.internal.EnvironmentFeature;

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
        public EnvironmentSubcomponent config(EnvironmentConfig config) {
            // The config goes through dagger.internal.d.b before the component is constructed.
            dagger.internal.d.b(config);
            // There is no separate build step: supplying the config creates the component
            // directly.
            return new EnvironmentComponentImpl(config);
        }
    }

    public static final class EnvironmentComponentImpl implements EnvironmentSubcomponent {

        public final EnvironmentComponentImpl self = this;
        /**
         * Kept for the component's lifetime and handed to every provider that createSwitcher
         * makes.
         */
        public final EnvironmentConfig config;

        public EnvironmentComponentImpl(EnvironmentConfig config) {
            this.config = config;
        }

        /**
         * Provides the [DebuggerFeature] for this module.
         */
        @Override
        public DebuggerFeature provideFeature() {
            // A new feature object is created on each call; it is not cached.
            return new EnvironmentFeature();
        }

        /**
         * Provides an [EnvironmentProvider].
         */
        @Override
        public EnvironmentProvider provideSwitcher() {
            return createSwitcher();
        }

        public final DefaultEnvironmentProvider createSwitcher() {
            // Each call wraps the same stored config in a new provider instance.
            return new DefaultEnvironmentProvider(config);
        }
    }

}
