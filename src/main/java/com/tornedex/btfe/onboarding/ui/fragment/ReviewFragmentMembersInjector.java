/*
 * Static setter that writes a BirthdayViewModel.Factory into SplitProfileBirthdayFragment's
 * viewModelFactory field. A repeat call replaces the earlier factory.
 */
package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.BirthdayViewModel;

import dagger.MembersInjector;

public abstract class ReviewFragmentMembersInjector implements MembersInjector<SplitProfileBirthdayFragment> {

    public static void injectViewModelFactory(SplitProfileBirthdayFragment instance,
            BirthdayViewModel.Factory splitProfileBirthdayViewModelFactory) {
        instance.viewModelFactory = splitProfileBirthdayViewModelFactory;
    }
}
