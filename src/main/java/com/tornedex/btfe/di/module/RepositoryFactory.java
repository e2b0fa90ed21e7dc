/*
 * Supplies a RepositoryService by reading user preferences, two AuthTokenInterceptor providers and
 * a DeviceIdInterceptor provider and passing their values to AppModule.provideRepositoryService.
 * The two interceptor providers share one type, so the compiler cannot catch a swap between them.
 * Their order in the constructor, create, get() and provideRepository must stay the same. A null
 * result from the module throws NullPointerException.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.AuthTokenInterceptor;
import com.tornedex.btfe.network.env.DeviceIdInterceptor;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory
    implements Factory<RepositoryService> {
  public final AppModule module;

  public final Provider<UserPreferences> userPreferencesProvider;

  /**
   * First of the two providers of the same type; its value goes to the module in the first
   * AuthTokenInterceptor position.
   */
  public final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  /**
   * Second provider of the same type; whether it yields the same instance as the first depends on
   * how the two are bound.
   */
  public final Provider<AuthTokenInterceptor> secondAuthTokenInterceptorProvider;

  public final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  public RepositoryFactory(AppModule module,
                           Provider<UserPreferences> userPreferencesProvider,
                           Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
                           Provider<AuthTokenInterceptor> secondAuthTokenInterceptorProvider,
                           Provider<DeviceIdInterceptor> deviceIdInterceptorProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.secondAuthTokenInterceptorProvider = secondAuthTokenInterceptorProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
  }

  @Override
  public RepositoryService get() {
    // Values are read in this order: preferences, first interceptor, second interceptor, device ID
    // interceptor. The two interceptor values reach the module in the same positions as their
    // fields.
    return provideRepository(module, userPreferencesProvider.get(), authTokenInterceptorProvider.get(), secondAuthTokenInterceptorProvider.get(), deviceIdInterceptorProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
                                         Provider<UserPreferences> userPreferencesProvider,
                                         Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
                                         Provider<AuthTokenInterceptor> secondAuthTokenInterceptorProvider,
                                         Provider<DeviceIdInterceptor> deviceIdInterceptorProvider) {
    // Arguments three and four are both Provider<AuthTokenInterceptor>, so a swap still compiles;
    // keep them in field order.
    return new RepositoryFactory(module, userPreferencesProvider, authTokenInterceptorProvider, secondAuthTokenInterceptorProvider, deviceIdInterceptorProvider);
  }

  public static RepositoryService provideRepository(AppModule instance,
                                                    UserPreferences userPreferences,
                                                    AuthTokenInterceptor authTokenInterceptor,
                                                    AuthTokenInterceptor secondAuthTokenInterceptor,
                                                    DeviceIdInterceptor deviceIdInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryService(userPreferences, authTokenInterceptor, secondAuthTokenInterceptor, deviceIdInterceptor));
  }
}
