/*
 * Empty abstract class that declares no fields, methods or supertypes.
 */
package com.tornedex.btfe.onboarding.ui.activity;

public abstract class OnboardingActivityModule {
}
