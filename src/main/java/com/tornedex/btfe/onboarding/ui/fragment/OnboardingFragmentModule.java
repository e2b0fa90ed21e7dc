/*
 * Empty abstract class with no members and no declared supertype.
 */
package com.tornedex.btfe.onboarding.ui.fragment;

public abstract class OnboardingFragmentModule {
}
