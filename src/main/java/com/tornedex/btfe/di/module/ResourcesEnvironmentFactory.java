/*
 * Supplies a LocaleInterceptor from NetworkModule.provideAcceptLanguageInterceptor, which takes a
 * Resources; a null result throws NullPointerException.
 */
package com.tornedex.btfe.di.module;

import android.content.res.Resources;

import com.tornedex.btfe.network.env.LocaleInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesEnvironmentFactory
    implements Factory<LocaleInterceptor> {
  public final NetworkModule module;

  public final Provider<Resources> resourcesProvider;

  public ResourcesEnvironmentFactory(NetworkModule module,
                                     Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LocaleInterceptor get() {
    // The Resources provider is read on each call, and the module is asked again each time.
    return provideResourcesEnvironment(module, resourcesProvider.get());
  }

  public static ResourcesEnvironmentFactory create(NetworkModule module,
                                                   Provider<Resources> resourcesProvider) {
    return new ResourcesEnvironmentFactory(module, resourcesProvider);
  }

  public static LocaleInterceptor provideResourcesEnvironment(NetworkModule instance,
                                                           Resources resources) {
    // The module method takes Resources and returns the LocaleInterceptor type this factory
    // supplies.
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptLanguageInterceptor(resources));
  }
}
