/*
 * Onboarding's activity-scope injector, extending the shared activity component of the same simple
 * name, which is why the extends clause spells out the full package. An ActivityComponentBuilder
 * assembles it from the AppComponent, the onboarding AppDependencies and an ActivityModule, and
 * the five onboarding activities are injected through it. Fragments get their injector afterwards
 * through newFragmentComponent, so the activity component has to exist first.
 */
package com.tornedex.btfe.onboarding.di;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity;
import com.tornedex.btfe.onboarding.ui.activity.InvalidBirthdateActivity;
import com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity;
import com.tornedex.btfe.onboarding.ui.activity.RequestPasswordResetActivity;
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity;

/**
 * Activity-level injector for the onboarding flow. Each inject overload fills the fields of one
 * activity type, and newFragmentComponent opens the fragment-level component.
 */
public interface ActivityComponent extends com.tornedex.btfe.di.component.ActivityComponent {
  void inject(OnboardingActivity activity);

  OnboardingComponent newFragmentComponent(FragmentModule onboardingModule);

  void inject(TermsActivity activity);

  void inject(CompleteProfileActivity activity);

  void inject(InvalidBirthdateActivity activity);

  void inject(RequestPasswordResetActivity activity);

  interface ActivityComponentBuilder {
    ActivityComponent build(AppComponent appComponent, AppDependencies deps, ActivityModule activityModule);
  }
}
