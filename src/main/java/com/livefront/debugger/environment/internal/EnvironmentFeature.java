/*
 * Debugger feature whose name is fixed to "Environment Switcher" at construction.
 */
package com.livefront.debugger.environment.internal;

import com.livefront.debugger.core.DebuggerFeature;

public final class EnvironmentFeature implements DebuggerFeature {

    public final String name;

    public EnvironmentFeature() {
        name = "Environment Switcher";
    }
}
