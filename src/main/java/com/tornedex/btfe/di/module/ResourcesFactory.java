/*
 * Supplies the Resources held by AppModule, with no other inputs, and throws NullPointerException
 * if provideResources returns null. AnalyticsServiceFactory and ResourcesEnvironmentFactory take
 * Resources providers.
 */
package com.tornedex.btfe.di.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory
    implements Factory<Resources> {
  public final AppModule module;

  public ResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static ResourcesFactory create(AppModule module) {
    return new ResourcesFactory(module);
  }

  public static Resources provideResources(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources());
  }
}
