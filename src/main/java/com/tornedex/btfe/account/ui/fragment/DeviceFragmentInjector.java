/*
 * A static setter assigns an EditProfileViewModelFactory to a ProfileFragment's viewModelFactory
 * field, overwriting any earlier value without a null check.
 */
package com.tornedex.btfe.account.ui.fragment;

import com.tornedex.btfe.account.viewmodel.EditProfileViewModel;

import dagger.MembersInjector;

public abstract class DeviceFragmentInjector implements MembersInjector {

    public static void injectViewModelFactory(ProfileFragment injectee, EditProfileViewModel.EditProfileViewModelFactory viewModelFactory) {
        injectee.viewModelFactory = viewModelFactory;
    }
}
