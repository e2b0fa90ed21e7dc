/*
 * A static setter writes a CoordinatorViewModel.Factory into a CoordinatorSuccessDialogFragment's
 * viewModelFactory field, replacing any earlier value, with no null check.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator;

import com.tornedex.btfe.account.viewmodel.CoordinatorViewModel;

import dagger.MembersInjector;

public abstract class CoordinatorSuccessDialogFragmentInjector implements MembersInjector {

    public static void injectViewModelFactory(CoordinatorSuccessDialogFragment injectee, CoordinatorViewModel.Factory viewModelFactory) {
        injectee.viewModelFactory = viewModelFactory;
    }
}
