package com.tornedex.btfe.di.module;

import android.content.res.Resources;

import com.tornedex.btfe.service.promotion.PromotionGenerator;
import com.tornedex.btfe.utility.AppEnvironment;

/**
 * Supplies the PromotionGenerator from NetworkModule, although its inputs, the AppEnvironment and
 * Resources, are app-level rather than network types.
 */
public final class PromotionGeneratorFactory implements dagger.internal.Factory<PromotionGenerator> {
  public final NetworkModule networkModule;

  /**
   * Named utilityProvider, but it supplies the AppEnvironment, the same type AppUtilityFactory
   * produces.
   */
  public final javax.inject.Provider<AppEnvironment> utilityProvider;

  public final javax.inject.Provider<Resources> resourcesProvider;

  public PromotionGeneratorFactory(NetworkModule networkModule,
      javax.inject.Provider<AppEnvironment> utilityProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    this.networkModule = networkModule;
    this.utilityProvider = utilityProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PromotionGenerator get() {
    return providePromotionGenerator(networkModule, utilityProvider.get(), resourcesProvider.get());
  }

  public static PromotionGeneratorFactory create(NetworkModule networkModule,
      javax.inject.Provider<AppEnvironment> utilityProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new PromotionGeneratorFactory(networkModule, utilityProvider, resourcesProvider);
  }

  public static PromotionGenerator providePromotionGenerator(NetworkModule instance,
      AppEnvironment utility, Resources resources) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePromotionGenerator(utility, resources));
  }
}
