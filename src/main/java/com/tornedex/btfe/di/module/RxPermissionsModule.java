/*
 * Static helper that gets RxPermissions from a FragmentModule instead of an ActivityModule, and
 * throws NullPointerException on a null result.
 */
package com.tornedex.btfe.di.module;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RxPermissionsModule implements Factory<RxPermissions> {
    public static RxPermissions provideRxPermissions(FragmentModule fragmentModule) {
        return Preconditions.checkNotNullFromProvides(fragmentModule.provideRxPermissions());
    }
}
