/*
 * Supplies the DeviceIdInterceptor from NetworkModule.provideDeviceIdInterceptor, with no inputs;
 * HttpClientBuilderFactory takes it as its second interceptor.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.DeviceIdInterceptor;

public final class NetworkEnvironmentFactory implements dagger.internal.Factory<DeviceIdInterceptor> {
  public final NetworkModule networkModule;

  public NetworkEnvironmentFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public DeviceIdInterceptor get() {
    return provideNetworkEnvironment(networkModule);
  }

  public static NetworkEnvironmentFactory create(NetworkModule networkModule) {
    return new NetworkEnvironmentFactory(networkModule);
  }

  public static DeviceIdInterceptor provideNetworkEnvironment(NetworkModule instance) {
    // A null interceptor throws NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeviceIdInterceptor());
  }
}
