/*
 * Debugger feature whose name is fixed to "Feature Flags" at construction.
 */
package com.livefront.debugger.featureflags.internal;

import com.livefront.debugger.core.DebuggerFeature;

public final class FeatureFlagsFeature implements DebuggerFeature {

    public final String name;

    public FeatureFlagsFeature() {
        name = "Feature Flags";
    }

}
