/*
 * Empty abstract class; FragmentComponent's four-argument constructor uses it as a parameter type.
 */
package com.tornedex.btfe.onboarding.di;

public abstract class ComponentMarker {
}
