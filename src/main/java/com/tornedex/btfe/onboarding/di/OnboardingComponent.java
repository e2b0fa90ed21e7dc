package com.tornedex.btfe.onboarding.di;

import com.tornedex.btfe.onboarding.ui.fragment.CompleteProfileFragment;
import com.tornedex.btfe.onboarding.ui.fragment.ProfileStep1Fragment;
import com.tornedex.btfe.onboarding.ui.fragment.ProfileStep2Fragment;
import com.tornedex.btfe.onboarding.ui.fragment.CreateAccountFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SocialGateFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileBirthdayFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileEmailFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileNameFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileReferralFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileSummaryFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileZipCodeFragment;
import com.tornedex.btfe.onboarding.ui.fragment.TermsAndConditionsFragment;
import com.tornedex.btfe.onboarding.ui.fragment.TermsFragment;
import com.tornedex.btfe.onboarding.ui.fragment.WelcomeBackFragment;

/**
 * Fragment-level injector for onboarding, obtained from
 * ActivityComponent.newFragmentComponent. Each overload fills the fields of exactly one
 * fragment type. A fragment type without an overload here cannot be injected by this component,
 * and a subclass resolves to its parent's overload, which fills only the parent's fields.
 */
public interface OnboardingComponent {
  void inject(SocialGateFragment fragment);

  void inject(WelcomeBackFragment fragment);

  void inject(SplitProfileEmailFragment fragment);

  void inject(CompleteProfileFragment fragment);

  void inject(TermsAndConditionsFragment fragment);

  void inject(SplitProfileZipCodeFragment fragment);

  void inject(ProfileStep2Fragment fragment);

  void inject(SplitProfileSummaryFragment fragment);

  void inject(ProfileStep1Fragment fragment);

  void inject(SplitProfileBirthdayFragment fragment);

  void inject(CreateAccountFragment fragment);

  void inject(SplitProfileNameFragment fragment);

  void inject(TermsFragment fragment);

  void inject(SplitProfileReferralFragment fragment);
}
