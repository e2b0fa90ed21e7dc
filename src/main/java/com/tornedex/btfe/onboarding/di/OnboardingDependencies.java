/*
 * Empty abstract class with no members; it can be subclassed but not instantiated.
 */
package com.tornedex.btfe.onboarding.di;

public abstract class OnboardingDependencies {
}
