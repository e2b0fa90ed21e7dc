package com.tornedex.btfe.di.component;

/**
 * Supplies an ActivityComponent; the implementation controls when instances are created.
 */
public interface SubcomponentProvider {
    ActivityComponent activityComponent();
}
