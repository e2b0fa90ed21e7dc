/*
 * Builds the network subcomponent: builder() returns a builder, and build() returns a component
 * with no stored state. The component creates a new NetworkFeature and a new
 * PassThroughInterceptor on every call, so repeated calls give distinct objects.
 */
package com.livefront.debugger.network.internal.di;

import com.livefront.debugger.core.DebuggerFeature;
import com.livefront.debugger.network.NetworkInterceptor;
import com.livefront.debugger.network.internal.NetworkFeature;
import com.livefront.debugger.network.internal.PassThroughInterceptor;

/**
 * DI factory for the network module.
 */
public abstract class DaggerNetworkComponent {

    /**
     * Create a [Subcomponent.Builder] for the [Subcomponent].
     */
    public static NetworkSubcomponent.Builder builder() {
        return new BuilderImpl();
    }

    public static final class BuilderImpl implements NetworkSubcomponent.Builder {

        @Override
        public NetworkSubcomponent build() {
            // Each build creates an independent component.
            return new NetworkComponentImpl();
        }
    }

    public static final class NetworkComponentImpl implements NetworkSubcomponent {

        public final NetworkComponentImpl self = this;

        /**
         * The feature associated with this component.
         */
        @Override
        public DebuggerFeature provideFeature() {
            return new NetworkFeature();
        }

        /**
         * Provides the network interceptor.
         */
        @Override
        public NetworkInterceptor provideDebugger() {
            // Returned as a NetworkInterceptor, which is an OkHttp Interceptor.
            return new PassThroughInterceptor();
        }

    }

}
