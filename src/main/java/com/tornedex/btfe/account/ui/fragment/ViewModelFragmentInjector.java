/*
 * A static setter assigns a LanguagePreferenceViewModel.Factory to a LanguagePreferenceFragment's
 * viewModelFactory field by direct write, with no null check.
 */
package com.tornedex.btfe.account.ui.fragment;

import com.tornedex.btfe.account.viewmodel.LanguagePreferenceViewModel;

import dagger.MembersInjector;

public abstract class ViewModelFragmentInjector implements MembersInjector {

    public static void injectViewModelFactory(LanguagePreferenceFragment injectee, LanguagePreferenceViewModel.Factory viewModelFactory) {
        injectee.viewModelFactory = viewModelFactory;
    }
}
