package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.MembersInjector;

/**
 * Writes the settings provider into CompleteProfileFragment3's applicationSettings field,
 * replacing any earlier value.
 */
public abstract class SettingsFragmentMembersInjector implements MembersInjector<CompleteProfileFragment3> {

    public static void injectApplicationSettingsProvider(CompleteProfileFragment3 instance,
            ApplicationSettingsProvider applicationSettingsProvider) {
        instance.applicationSettings = applicationSettingsProvider;
    }
}
