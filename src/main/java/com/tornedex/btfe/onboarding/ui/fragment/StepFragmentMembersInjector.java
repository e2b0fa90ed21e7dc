/*
 * Static setter that writes an OnboardingViewModelFactory into SplitProfileZipCodeFragment's
 * viewModelFactory field. Each call overwrites the field, and null is kept as given.
 */
package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.OnboardingViewModel;

import dagger.MembersInjector;

public abstract class StepFragmentMembersInjector implements MembersInjector<SplitProfileZipCodeFragment> {

    public static void injectViewModelFactory(SplitProfileZipCodeFragment instance,
            OnboardingViewModel.OnboardingViewModelFactory onboardingViewModelFactory) {
        instance.viewModelFactory = onboardingViewModelFactory;
    }
}
