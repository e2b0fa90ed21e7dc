/*
 * Only a static hook: passes the debugger's EnvironmentProvider to
 * AppModule.provideEnvironmentUrls and returns the resulting EnvironmentUrls, throwing
 * NullPointerException on null.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.livefront.debugger.environment.EnvironmentProvider;

public abstract class EnvironmentConfigFactory implements dagger.internal.Factory<EnvironmentUrls> {
  public static EnvironmentUrls provideEnvironmentConfig(AppModule instance,
      EnvironmentProvider environmentProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEnvironmentUrls(environmentProvider));
  }
}
