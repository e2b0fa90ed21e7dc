/*
 * Debugger feature whose name is fixed to "Details" at construction.
 */
package com.livefront.debugger.details.internal;

import com.livefront.debugger.core.DebuggerFeature;

public final class DetailsFeature implements DebuggerFeature {

    public final String name;

    public DetailsFeature() {
        name = "Details";
    }
}
