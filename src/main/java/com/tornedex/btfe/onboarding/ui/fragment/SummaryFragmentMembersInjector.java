/*
 * Static setter that stores a SplitProfileViewModel.Factory in SplitProfileSummaryFragment's
 * viewModelFactory field. A later call replaces the earlier value.
 */
package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.SplitProfileViewModel;

import dagger.MembersInjector;

public abstract class SummaryFragmentMembersInjector implements MembersInjector<SplitProfileSummaryFragment> {

    public static void injectViewModelFactory(SplitProfileSummaryFragment instance,
            SplitProfileViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
