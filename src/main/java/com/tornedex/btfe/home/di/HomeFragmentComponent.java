package com.tornedex.btfe.home.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.home.ui.fragment.ChallengeAnnouncementDialogFragment;

/**
 * Fragment-level component built on top of an existing activity component, so one must exist
 * first. Unlike HomeActivityComponent, it does not extend ActivityComponent.
 */
public interface HomeFragmentComponent {
  /**
   * A factory interface for creating {@link HomeFragmentComponent} instances.
   */
  interface Factory {
    /**
     * Creates a new instance of {@link HomeFragmentComponent}.
     *
     * @param appComponent the application-level component
     * @param homeComponent the home-level component
     * @param activityComponent the activity-level component
     * @return a new instance of {@link HomeFragmentComponent}
     */
    HomeFragmentComponent create(AppComponent appComponent, HomeComponent homeComponent,
        ActivityComponent activityComponent);
  }

  /**
   * Injects dependencies into the ChallengeAnnouncementDialogFragment.
   *
   * @param injectInstance the ChallengeAnnouncementDialogFragment instance to be injected with
   *     dependencies
   */
  void injectFragment(ChallengeAnnouncementDialogFragment injectInstance);
}
