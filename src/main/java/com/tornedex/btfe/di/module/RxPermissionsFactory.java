/*
 * Supplies RxPermissions from the ActivityModule and rejects null.
 * DaggerAppComponent.getLocationService calls the static provideRxPermissions directly, so the
 * location service gets the ActivityModule's instance.
 */
package com.tornedex.btfe.di.module;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxPermissionsFactory
    implements Factory<RxPermissions> {
  public final ActivityModule module;

  public RxPermissionsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(module);
  }

  public static RxPermissionsFactory create(ActivityModule module) {
    return new RxPermissionsFactory(module);
  }

  public static RxPermissions provideRxPermissions(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxPermissions());
  }
}
