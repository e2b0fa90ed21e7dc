/*
 * Static setter that stores an AppPreviewViewModel.Factory in AppPreviewDialogFragment's
 * viewModelFactory field. Each call overwrites the field, and null is stored as given.
 */
package com.tornedex.btfe.onboarding.ui.fragment;

import com.tornedex.btfe.onboarding.viewmodel.AppPreviewViewModel;

import dagger.MembersInjector;

public abstract class ProgressFragmentMembersInjector implements MembersInjector<AppPreviewDialogFragment> {

    public static void injectViewModelFactory(AppPreviewDialogFragment instance,
            AppPreviewViewModel.Factory appPreviewViewModelFactory) {
        instance.viewModelFactory = appPreviewViewModelFactory;
    }
}
