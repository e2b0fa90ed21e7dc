/*
 * Static setters that write an ApplicationSettingsProvider, UserPreferences and RxPermissions into
 * the matching fields of a CompleteProfileActivity. Each setter only assigns its one field, so the
 * three calls can run in any order. A repeated call replaces the earlier value, and a null
 * argument is stored as given.
 */
package com.tornedex.btfe.onboarding.ui.activity;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.MembersInjector;

public abstract class CompleteProfileActivityMembersInjector implements MembersInjector<CompleteProfileActivity> {

    public static void injectApplicationSettingsProvider(CompleteProfileActivity instance,
            ApplicationSettingsProvider applicationSettingsProvider) {
        instance.settingsProvider = applicationSettingsProvider;
    }

    public static void injectPreferences(CompleteProfileActivity instance,
            UserPreferences userPreferences) {
        instance.preferences = userPreferences;
    }

    public static void injectRxPermissions(CompleteProfileActivity instance,
            com.tbruyelle.rxpermissions3.RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
