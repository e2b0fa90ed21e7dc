package com.tornedex.btfe.home.ui.fragment;

import com.tornedex.btfe.ui.common.BtfePreferences;
import dagger.MembersInjector;

public abstract class CommonFragmentMembersInjector implements MembersInjector<FeaturedFragment> {

  /**
   * Despite the method name, this only stores the preferences into btfePreferences.
   */
  public static void injectCommonUi(FeaturedFragment instance,
      BtfePreferences preferences) {
    instance.btfePreferences = preferences;
  }
}
