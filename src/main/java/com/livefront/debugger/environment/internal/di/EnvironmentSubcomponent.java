package com.livefront.debugger.environment.internal.di;

import com.livefront.debugger.environment.EnvironmentComponent;
import com.livefront.debugger.environment.EnvironmentConfig;

public interface EnvironmentSubcomponent extends EnvironmentComponent {

    interface Builder {

        /**
         * Supplying the config is the only builder step and returns the finished component.
         */
        EnvironmentSubcomponent config(EnvironmentConfig config);

    }
}
