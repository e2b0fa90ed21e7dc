package com.tornedex.btfe.scan.ui.activity;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.MembersInjector;

public abstract class ScanActivityMembersInjector implements MembersInjector<ScanActivity> {

    /**
     * Writes the field directly, so settingsProvider on ScanActivity must stay
     * non-private and package-visible.
     */
    public static void injectApplicationSettingsProvider(ScanActivity scanActivity, ApplicationSettingsProvider provider) {
        scanActivity.settingsProvider = provider;
    }
}
