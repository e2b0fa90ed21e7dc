/*
 * Puts UserPreferences into a FeaturedFragment by writing its field directly. The static method
 * can be called without an instance of this abstract class.
 */
package com.tornedex.btfe.home.ui.fragment;

import com.tornedex.btfe.ui.common.UserPreferences;
import dagger.MembersInjector;

public abstract class CommonFragmentMembersInjector implements MembersInjector<FeaturedFragment> {

  /**
   * Stores the preferences into btfePreferences.
   */
  public static void injectBtfePreferences(FeaturedFragment instance,
      UserPreferences preferences) {
    instance.btfePreferences = preferences;
  }
}
