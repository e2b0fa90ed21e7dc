/*
 * A static setter assigns a BackNavigationViewModel.Factory to a CoordinatorWelcomeVideoFragment's
 * viewModelFactory field, replacing any earlier value, without checking for null.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator;

import com.tornedex.btfe.account.viewmodel.BackNavigationViewModel;

import dagger.MembersInjector;

public abstract class CoordinatorWelcomeVideoFragmentInjector implements MembersInjector {

    public static void injectViewModelFactory(CoordinatorWelcomeVideoFragment injectee, BackNavigationViewModel.Factory viewModelFactory) {
        injectee.viewModelFactory = viewModelFactory;
    }
}
