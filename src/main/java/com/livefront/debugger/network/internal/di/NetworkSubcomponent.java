/*
 * Adds a builder to the network component; its build method returns the network subcomponent.
 */
package com.livefront.debugger.network.internal.di;

import com.livefront.debugger.network.NetworkComponent;

public interface NetworkSubcomponent extends NetworkComponent {

    interface Builder {

        /**
         * Builds the [Subcomponent].
         */
        NetworkSubcomponent build();

    }

}
