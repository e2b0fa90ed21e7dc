/*
 * Supplies the UserAgentInterceptor from NetworkModule.provideUserAgentInterceptor, with no
 * inputs; HttpClientBuilderFactory takes it as its third interceptor.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.UserAgentInterceptor;

public final class NetworkConfigFactory implements dagger.internal.Factory<UserAgentInterceptor> {
  public final NetworkModule networkModule;

  public NetworkConfigFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public UserAgentInterceptor get() {
    return provideNetworkConfig(networkModule);
  }

  public static NetworkConfigFactory create(NetworkModule networkModule) {
    return new NetworkConfigFactory(networkModule);
  }

  public static UserAgentInterceptor provideNetworkConfig(NetworkModule instance) {
    // A null interceptor throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserAgentInterceptor());
  }
}
