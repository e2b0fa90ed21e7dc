/*
 * Builds the core subcomponent: builder() returns a new builder, and its build() returns a
 * component that hands out a no-op input listener as the debugger controller. Builders and
 * components hold no state of their own.
 */
package com.livefront.debugger.core.internal.di;

import com.livefront.debugger.core.DebuggerController;
import com.livefront.debugger.core.internal.NoOpDebuggerInputListener;

/**
 * DI factory for the core component.
 */
public abstract class DebuggerComponentFactory {

    /**
     * Create a [Subcomponent.Builder] for the [Subcomponent].
     */
    public static CoreSubcomponent.Builder builder() {
        return new BuilderImpl();
    }

    public static final class BuilderImpl implements CoreSubcomponent.Builder {

        /**
         * The fully-configured [Subcomponent].
         */
        @Override
        public CoreSubcomponent build() {
            return new CoreComponentImpl();
        }

    }

    public static final class CoreComponentImpl implements CoreSubcomponent {

        public final CoreComponentImpl self = this;

        /**
         * Provides the [DebuggerController].
         */
        @Override
        public DebuggerController provideController() {
            // Each call returns a new NoOpDebuggerInputListener rather than reusing one instance.
            return new NoOpDebuggerInputListener();
        }
    }

}
