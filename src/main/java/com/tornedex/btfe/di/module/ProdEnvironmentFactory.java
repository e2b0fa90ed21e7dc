/*
 * Supplies an AuthTokenInterceptor from NetworkModule.provideAuthTokenInterceptor, which takes no
 * arguments, and rejects a null result. AuthTokenInterceptor is the type that OkHttpClientFactory
 * and RepositoryFactory take.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.AuthTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProdEnvironmentFactory
    implements Factory<AuthTokenInterceptor> {
  public final NetworkModule module;

  public ProdEnvironmentFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthTokenInterceptor get() {
    return provideProdEnvironment(module);
  }

  public static ProdEnvironmentFactory create(NetworkModule module) {
    return new ProdEnvironmentFactory(module);
  }

  public static AuthTokenInterceptor provideProdEnvironment(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthTokenInterceptor());
  }
}
