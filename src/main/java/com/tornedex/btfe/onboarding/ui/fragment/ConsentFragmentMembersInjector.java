package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNameViewModel;

import dagger.MembersInjector;

/**
 * ConsentFragment receives a SplitProfileNameViewModelFactory here. Each call simply overwrites
 * the field.
 */
public abstract class ConsentFragmentMembersInjector implements MembersInjector<ConsentFragment> {

    public static void injectViewModelFactory(ConsentFragment instance,
            SplitProfileNameViewModel.SplitProfileNameViewModelFactory splitProfileNameViewModelFactory) {
        instance.viewModelFactory = splitProfileNameViewModelFactory;
    }
}
