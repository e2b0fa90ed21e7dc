/*
 * Holds one static helper that sets rxPermissions on a ScanWalkthroughActivity.
 */
package com.tornedex.btfe.scan.ui.activity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.MembersInjector;

public abstract class ScanWalkthroughActivityMembersInjector implements MembersInjector<ScanWalkthroughActivity> {

    public static void injectRxPermissions(ScanWalkthroughActivity scanWalkthroughActivity,
                                           RxPermissions rxPermissions) {
        // Writes the field directly, so rxPermissions must stay non-private and visible to this
        // package.
        scanWalkthroughActivity.rxPermissions = rxPermissions;
    }
}
