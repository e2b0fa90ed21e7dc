package com.tornedex.btfe.home.ui.fragment;

import com.tornedex.btfe.ui.common.UserPreferences;
import dagger.MembersInjector;

public abstract class CommonFragmentMembersInjector implements MembersInjector<FeaturedFragment> {

  /**
   * Despite the method name, this only stores the preferences into btfePreferences.
   */
  public static void injectCommonUi(FeaturedFragment instance,
      UserPreferences preferences) {
    instance.btfePreferences = preferences;
  }
}
