/*
 * Static setter that stores an EmailViewModel.Factory in SplitProfileEmailFragment's
 * viewModelFactory field. A later call replaces the earlier value.
 */
package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.EmailViewModel;

import dagger.MembersInjector;

public abstract class AddressFragmentMembersInjector implements MembersInjector<SplitProfileEmailFragment> {

    public static void injectViewModelFactory(SplitProfileEmailFragment instance,
            EmailViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
