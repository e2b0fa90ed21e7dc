/*
 * Builds DefaultRepositoryService from user preferences, two AuthTokenInterceptor instances and a
 * DeviceIdInterceptor. The constructor and create() only keep the four providers. get() resolves
 * them and forwards the values to newInstance, which is the one place the constructor is called.
 */
package com.tornedex.btfe.service.repository;

import com.tornedex.btfe.network.env.AuthTokenInterceptor;
import com.tornedex.btfe.network.env.DeviceIdInterceptor;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRepositoryService_Factory implements Factory {
  private final Provider preferencesProvider;

  /**
   * The app-token and user-token providers both yield AuthTokenInterceptor, so the compiler cannot
   * tell them apart. Only their position in each argument list distinguishes them.
   */
  private final Provider appTokenInterceptorProvider;

  private final Provider userTokenInterceptorProvider;

  private final Provider deviceIdInterceptorProvider;

  public DefaultRepositoryService_Factory(Provider preferencesProvider,
      Provider appTokenInterceptorProvider, Provider userTokenInterceptorProvider,
      Provider deviceIdInterceptorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appTokenInterceptorProvider = appTokenInterceptorProvider;
    this.userTokenInterceptorProvider = userTokenInterceptorProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
  }

  @Override
  public DefaultRepositoryService get() {
    // The second argument must come from appTokenInterceptorProvider and the third from
    // userTokenInterceptorProvider. Swapping them still compiles and both casts succeed, but the
    // service would receive each interceptor in the other's role.
    return newInstance((UserPreferences) preferencesProvider.get(), (AuthTokenInterceptor) appTokenInterceptorProvider.get(), (AuthTokenInterceptor) userTokenInterceptorProvider.get(), (DeviceIdInterceptor) deviceIdInterceptorProvider.get());
  }

  public static DefaultRepositoryService_Factory create(Provider preferencesProvider,
      Provider appTokenInterceptorProvider, Provider userTokenInterceptorProvider,
      Provider deviceIdInterceptorProvider) {
    return new DefaultRepositoryService_Factory(preferencesProvider, appTokenInterceptorProvider, userTokenInterceptorProvider, deviceIdInterceptorProvider);
  }

  public static DefaultRepositoryService newInstance(UserPreferences preferences,
      AuthTokenInterceptor appTokenInterceptor, AuthTokenInterceptor userTokenInterceptor,
      DeviceIdInterceptor deviceIdInterceptor) {
    return new DefaultRepositoryService(preferences, appTokenInterceptor, userTokenInterceptor, deviceIdInterceptor);
  }
}
