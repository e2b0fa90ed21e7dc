package com.tornedex.btfe.scan.ui.view;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.MembersInjector;

public abstract class ReceiptScannerMembersInjector implements MembersInjector<ReceiptScanner> {

    /**
     * Assigns directly, so ReceiptScanner must keep appSettingsProvider non-private and visible
     * within this package.
     */
    public static void injectSettingsProvider(ReceiptScanner filter, ApplicationSettingsProvider appSettingsProvider) {
        filter.appSettingsProvider = appSettingsProvider;
    }
}
