/*
 * Adapts AppModule.provideBuildEnvironment to Dagger's Factory interface, producing an
 * AppEnvironment from the EnvironmentProvider that environmentProvider yields. get() resolves that
 * provider at call time and hands both values to the static provideAppUtility, which the component
 * can also call directly.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.utility.AppEnvironment;
import com.livefront.debugger.environment.EnvironmentProvider;

public final class AppUtilityFactory implements dagger.internal.Factory<AppEnvironment> {
  public final AppModule appModule;

  public final javax.inject.Provider<EnvironmentProvider> environmentProvider;

  public AppUtilityFactory(AppModule appModule,
      javax.inject.Provider<EnvironmentProvider> environmentProvider) {
    this.appModule = appModule;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AppEnvironment get() {
    return provideAppUtility(appModule, environmentProvider.get());
  }

  public static AppUtilityFactory create(AppModule appModule,
      javax.inject.Provider<EnvironmentProvider> environmentProvider) {
    return new AppUtilityFactory(appModule, environmentProvider);
  }

  public static AppEnvironment provideAppUtility(AppModule instance,
      EnvironmentProvider environment) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null AppEnvironment fails here rather than at its later use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBuildEnvironment(environment));
  }
}
