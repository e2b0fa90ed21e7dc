package com.livefront.debugger.featureflags;

import com.livefront.debugger.core.DebuggerFeature;

/**
 * Exposes the feature-flags debugger feature and the FeatureFlagStore used to read and write
 * flags.
 */
public interface FeatureFlagsComponent {

    Holder HOLDER = Holder.INSTANCE;

    /**
     * Provides the feature for this module.
     */
    DebuggerFeature provideFeature();

    /**
     * Provides a store for all interaction with feature flags.
     */
    FeatureFlagStore provideFlags();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

}
