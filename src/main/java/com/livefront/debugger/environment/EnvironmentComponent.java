/*
 * Declares the environment component, which supplies a debugger feature and an environment
 * provider, plus a singleton holder.
 */
package com.livefront.debugger.environment;

import com.livefront.debugger.core.DebuggerFeature;

public interface EnvironmentComponent {

    Holder HOLDER = Holder.INSTANCE;

    DebuggerFeature provideFeature();

    EnvironmentProvider provideSwitcher();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

}
