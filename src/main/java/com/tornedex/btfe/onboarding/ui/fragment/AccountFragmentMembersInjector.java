/*
 * Static setter that stores a SplitProfileReferralViewModelFactory in
 * SplitProfileReferralFragment's viewModelFactory field. A repeat call overwrites the field, and
 * null is stored as given.
 */
package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralViewModel;

import dagger.MembersInjector;

public abstract class AccountFragmentMembersInjector implements MembersInjector<SplitProfileReferralFragment> {

    public static void injectViewModelFactory(SplitProfileReferralFragment instance,
            SplitProfileReferralViewModel.SplitProfileReferralViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
