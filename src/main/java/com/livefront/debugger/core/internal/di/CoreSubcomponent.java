/*
 * Extends the debugger provider with a builder whose build method returns the configured core
 * subcomponent.
 */
package com.livefront.debugger.core.internal.di;

import com.livefront.debugger.core.DebuggerProvider;

public interface CoreSubcomponent extends DebuggerProvider {

    /**
     * The subcomponent builder.
     */
    interface Builder {

        /**
         * Builds the [Subcomponent].
         */
        CoreSubcomponent build();

    }
}
