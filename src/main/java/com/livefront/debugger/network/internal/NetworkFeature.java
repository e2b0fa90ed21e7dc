/*
 * Debugger feature whose name is fixed to "Network Debugger" at construction.
 */
package com.livefront.debugger.network.internal;

import com.livefront.debugger.core.DebuggerFeature;

public final class NetworkFeature implements DebuggerFeature {

    public final String name;

    public NetworkFeature() {
        name = "Network Debugger";
    }

}
