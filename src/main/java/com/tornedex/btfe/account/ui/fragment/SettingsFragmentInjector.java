/*
 * Static setters fill a ReferFriendsFragment's appSettingsProvider and viewModelFactory fields by
 * direct assignment. The two writes are independent, so order does not matter, and neither rejects
 * null.
 */
package com.tornedex.btfe.account.ui.fragment;

import com.tornedex.btfe.account.viewmodel.ReferralViewModel;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.MembersInjector;

public abstract class SettingsFragmentInjector implements MembersInjector {

    public static void injectSettingsProvider(ReferFriendsFragment injectee, ApplicationSettingsProvider appSettingsProvider) {
        injectee.appSettingsProvider = appSettingsProvider;
    }

    public static void injectViewModelFactory(ReferFriendsFragment injectee, ReferralViewModel.Factory viewModelFactory) {
        injectee.viewModelFactory = viewModelFactory;
    }

}
