/*
 * Supplies the GraphEnvironment by passing the EnvironmentProvider to
 * AppModule.provideGraphEnvironment and rejecting a null result.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.GraphEnvironment;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiEnvironmentFactory
    implements Factory<GraphEnvironment> {
  public final AppModule module;

  public final Provider<EnvironmentProvider> debuggerProvider;

  public ApiEnvironmentFactory(AppModule module,
                               Provider<EnvironmentProvider> debuggerProvider) {
    this.module = module;
    this.debuggerProvider = debuggerProvider;
  }

  @Override
  public GraphEnvironment get() {
    // The EnvironmentProvider is looked up again on every get(); this class keeps no result.
    return provideApiEnvironment(module, debuggerProvider.get());
  }

  public static ApiEnvironmentFactory create(AppModule module,
                                             Provider<EnvironmentProvider> debuggerProvider) {
    return new ApiEnvironmentFactory(module, debuggerProvider);
  }

  public static GraphEnvironment provideApiEnvironment(AppModule instance,
                                                       EnvironmentProvider debugger) {
    // Delegates to provideGraphEnvironment, not provideApiEnvironment; BoxTopsEnvironmentFactory
    // is the one that calls the latter.
    return Preconditions.checkNotNullFromProvides(instance.provideGraphEnvironment(debugger));
  }
}
