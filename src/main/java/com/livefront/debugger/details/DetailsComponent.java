/*
 * Declares the details component, which supplies a debugger feature, plus a singleton holder
 * instance.
 */
package com.livefront.debugger.details;

import com.livefront.debugger.core.DebuggerFeature;

/**
 * The component class for details.
 */
public interface DetailsComponent {

    Holder HOLDER = Holder.INSTANCE;

    DebuggerFeature provideFeature();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

}
