/*
 * Implements the details component by creating one details feature at construction and returning
 * that same instance on every call.
 */
package com.livefront.debugger.details.internal;

import com.livefront.debugger.core.DebuggerFeature;
import com.livefront.debugger.details.DetailsComponent;

/**
 * Details feature definition.
 */
public final class DetailsComponentImpl implements DetailsComponent {

    public final DebuggerFeature feature;

    public DetailsComponentImpl() {
        feature = new DetailsFeature();
    }

    @Override
    public DebuggerFeature provideFeature() {
        return feature;
    }
}
