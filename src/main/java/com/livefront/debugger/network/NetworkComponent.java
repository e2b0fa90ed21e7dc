package com.livefront.debugger.network;

import com.livefront.debugger.core.DebuggerFeature;

public interface NetworkComponent {

    /**
     * One Holder instance shared by all readers of NetworkComponent.HOLDER.
     */
    Holder HOLDER = Holder.INSTANCE;

    /**
     * The feature associated with this component.
     */
    DebuggerFeature provideFeature();

    /**
     * Provides the [NetworkInterceptor].
     */
    NetworkInterceptor provideDebugger();

    final class Holder {

        public static final Holder INSTANCE = new Holder();

    }

}
