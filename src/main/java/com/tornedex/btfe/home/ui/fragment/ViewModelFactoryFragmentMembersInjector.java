/*
 * Gives a ChallengeAnnouncementDialogFragment its ChallengeAnnouncementViewModel.Factory by plain
 * field assignment. The fragment's field must be visible from this package for the write to
 * compile.
 */
package com.tornedex.btfe.home.ui.fragment;

import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementViewModel;
import dagger.MembersInjector;

public abstract class ViewModelFactoryFragmentMembersInjector implements MembersInjector<ChallengeAnnouncementDialogFragment> {

  public static void injectViewModelFactory(ChallengeAnnouncementDialogFragment instance,
      ChallengeAnnouncementViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
