/*
 * Creates the PromotionGenerator through NetworkModule, although its inputs are the AppEnvironment
 * and Android Resources rather than network types.
 */
package com.tornedex.btfe.di.module;

import android.content.res.Resources;

import com.tornedex.btfe.service.promotion.PromotionGenerator;
import com.tornedex.btfe.utility.AppEnvironment;

public final class PromotionGeneratorFactory implements dagger.internal.Factory<PromotionGenerator> {
  public final NetworkModule networkModule;

  /**
   * AppEnvironment is the type AppUtilityFactory supplies from the debugger's EnvironmentProvider.
   */
  public final javax.inject.Provider<AppEnvironment> appEnvironmentProvider;

  public final javax.inject.Provider<Resources> resourcesProvider;

  public PromotionGeneratorFactory(NetworkModule networkModule,
      javax.inject.Provider<AppEnvironment> appEnvironmentProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    this.networkModule = networkModule;
    this.appEnvironmentProvider = appEnvironmentProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PromotionGenerator get() {
    // AppEnvironment is resolved before Resources; the resulting generator is the type
    // BoxTopsApiServiceFactory takes.
    return providePromotionGenerator(networkModule, appEnvironmentProvider.get(), resourcesProvider.get());
  }

  public static PromotionGeneratorFactory create(NetworkModule networkModule,
      javax.inject.Provider<AppEnvironment> appEnvironmentProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new PromotionGeneratorFactory(networkModule, appEnvironmentProvider, resourcesProvider);
  }

  public static PromotionGenerator providePromotionGenerator(NetworkModule instance,
      AppEnvironment appEnvironment, Resources resources) {
    // A null generator throws NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePromotionGenerator(appEnvironment, resources));
  }
}
