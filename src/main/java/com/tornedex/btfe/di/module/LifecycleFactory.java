/*
 * Supplies the activity Lifecycle from ActivityModule and rejects null. DaggerAppComponent calls
 * the static provideLifecycle directly for getLifecycle and for both processors.
 */
package com.tornedex.btfe.di.module;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory
    implements Factory<Lifecycle> {
  public final ActivityModule module;

  public LifecycleFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(module);
  }

  public static LifecycleFactory create(ActivityModule module) {
    return new LifecycleFactory(module);
  }

  public static Lifecycle provideLifecycle(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycle());
  }
}
