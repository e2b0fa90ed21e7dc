package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNameViewModel;

import dagger.MembersInjector;

/**
 * SplitProfileNameFragment (the consent step) receives a SplitProfileNameViewModelFactory here. Each call simply overwrites
 * the field.
 */
public abstract class ConsentFragmentMembersInjector implements MembersInjector<SplitProfileNameFragment> {

    public static void injectViewModelFactory(SplitProfileNameFragment instance,
            SplitProfileNameViewModel.SplitProfileNameViewModelFactory splitProfileNameViewModelFactory) {
        instance.viewModelFactory = splitProfileNameViewModelFactory;
    }
}
