package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.MembersInjector;

/**
 * Writes the settings provider into ProfileStep2Fragment's applicationSettings field,
 * replacing any earlier value.
 */
public abstract class SettingsFragmentMembersInjector implements MembersInjector<ProfileStep2Fragment> {

    public static void injectApplicationSettingsProvider(ProfileStep2Fragment instance,
            ApplicationSettingsProvider applicationSettingsProvider) {
        instance.applicationSettings = applicationSettingsProvider;
    }
}
