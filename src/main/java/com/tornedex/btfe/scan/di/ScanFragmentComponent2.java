/*
 * Declares how four scan fragments receive their dependencies, with one inject method per fragment
 * type, and the factory that builds this component. The factory takes an app component, an already
 * built ScanComponent2, an activity component and a fragment module, so the scan component must
 * exist before any fragment component can be made.
 */
package com.tornedex.btfe.scan.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.scan.ui.fragment.DigitalReceiptRetailersFragment;
import com.tornedex.btfe.scan.ui.fragment.DigitalReceiptSpeedBumpFragment;
import com.tornedex.btfe.scan.ui.fragment.RetailerEmailForwardingFragment;
import com.tornedex.btfe.scan.ui.fragment.RetailerNativeFormFragment;

public interface ScanFragmentComponent2 {
    void injectReceiptFragment(DigitalReceiptSpeedBumpFragment fragment);

    void injectRetailerFragment(RetailerNativeFormFragment fragment);

    void injectDigitalReceiptRetailersFragment(DigitalReceiptRetailersFragment fragment);

    void injectUploadFragment(RetailerEmailForwardingFragment fragment);

    public interface ScanFragmentComponentFactory {
        /**
         * All four arguments are needed on each call; the scan component comes from
         * ScanComponent2's own factory.
         */
        ScanFragmentComponent2 createComponent(AppComponent appComponent, ScanComponent2 scanComponent, ActivityComponent activityComponent, FragmentModule fragmentModule);
    }
}
