/*
 * Empty abstract class with no members and no declared supertype.
 */
package com.tornedex.btfe.onboarding.ui.activity;

public abstract class OnboardingActivityFactoryModule {
}
