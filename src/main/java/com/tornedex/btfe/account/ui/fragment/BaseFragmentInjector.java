/*
 * Static setters that write an RxPermissions instance and a UserPreferences helper straight into
 * fields of an existing CommunicationSettingsFragment. Each assignment is independent and makes no
 * null check.
 */
package com.tornedex.btfe.account.ui.fragment;

import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.MembersInjector;

public abstract class BaseFragmentInjector implements MembersInjector {

    public static void injectPermissions(CommunicationSettingsFragment injectee, com.tbruyelle.rxpermissions3.RxPermissions rxPermissions) {
        injectee.rxPermissions = rxPermissions;
    }

    public static void injectUiHelper(CommunicationSettingsFragment injectee, UserPreferences uiHelper) {
        injectee.uiHelper = uiHelper;
    }
}
