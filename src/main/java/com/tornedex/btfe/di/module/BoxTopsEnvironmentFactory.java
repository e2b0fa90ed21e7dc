/*
 * Supplies the ServerEnvironment, the type RetrofitFactory takes, by passing the
 * EnvironmentProvider to AppModule.provideApiEnvironment and throwing NullPointerException on a
 * null result.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.ServerEnvironment;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoxTopsEnvironmentFactory
    implements Factory<ServerEnvironment> {
  public final AppModule module;

  public final Provider<EnvironmentProvider> environmentProvider;

  public BoxTopsEnvironmentFactory(AppModule module,
                                   Provider<EnvironmentProvider> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ServerEnvironment get() {
    // The provider is read on every call, and nothing is cached in this class.
    return provideBoxTopsEnvironment(module, environmentProvider.get());
  }

  public static BoxTopsEnvironmentFactory create(AppModule module,
                                                 Provider<EnvironmentProvider> environmentProvider) {
    return new BoxTopsEnvironmentFactory(module, environmentProvider);
  }

  public static ServerEnvironment provideBoxTopsEnvironment(AppModule instance,
                                                     EnvironmentProvider debugger) {
    // Calls provideApiEnvironment, not provideGraphEnvironment; the parameter named debugger is
    // the EnvironmentProvider read in get().
    return Preconditions.checkNotNullFromProvides(instance.provideApiEnvironment(debugger));
  }
}
