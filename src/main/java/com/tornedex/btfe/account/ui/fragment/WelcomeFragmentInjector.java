/*
 * A static setter writes a RedeemBonusCodeViewModelFactory into a RedeemCodeFragment's
 * viewModelFactory field, replacing any value already there without checking for null.
 */
package com.tornedex.btfe.account.ui.fragment;

import com.tornedex.btfe.account.viewmodel.RedeemBonusCodeViewModel;

import dagger.MembersInjector;

public abstract class WelcomeFragmentInjector implements MembersInjector {

    public static void injectViewModelFactory(RedeemCodeFragment injectee, RedeemBonusCodeViewModel.RedeemBonusCodeViewModelFactory viewModelFactory) {
        injectee.viewModelFactory = viewModelFactory;
    }
}
