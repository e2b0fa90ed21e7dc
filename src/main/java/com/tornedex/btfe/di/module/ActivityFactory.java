/*
 * Hands the Activity held by an ActivityModule to the dependency graph through a static method, so
 * the abstract class is never created.
 */
package com.tornedex.btfe.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActivityFactory implements Factory<Activity> {
    /**
     * Throws NullPointerException if the module's getActivity() returns null.
     */
    public static Activity provideActivity(ActivityModule module) {
        return Preconditions.checkNotNullFromProvides(module.getActivity());
    }
}
