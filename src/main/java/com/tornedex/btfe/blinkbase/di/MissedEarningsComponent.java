/*
 * Exposes the MissedEarningsClient and a builder contract that takes an AppComponent and an
 * EarningsClientFactory.
 */
package com.tornedex.btfe.blinkbase.di;

import com.tornedex.btfe.di.component.AppComponent;
import com.microblink.earnings.MissedEarningsClient;

/**
 * Component for injecting {@link MissedEarningsClient}.
 */
public interface MissedEarningsComponent {
    MissedEarningsClient getMissedEarningsClient();
    interface ComponentBuilder {
        /**
         * Both arguments are required; the shown builder implementation null-checks each.
         */
        MissedEarningsComponent build(AppComponent component, EarningsClientFactory clientFactory);
    }
}
