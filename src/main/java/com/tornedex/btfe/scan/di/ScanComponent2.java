/*
 * Declares the scan component type and the factory contract that builds one from an app component
 * and a missed-earnings component.
 */
package com.tornedex.btfe.scan.di;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.AppComponent;

public interface ScanComponent2 {
    public interface ScanComponentFactory {
        ScanComponent2 createComponent(AppComponent appComponent, MissedEarningsComponent missedEarningsComponent);
    }
}
