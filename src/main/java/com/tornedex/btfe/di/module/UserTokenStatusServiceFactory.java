/*
 * Supplies the UserTokenStatusService from AppModule.provideUserTokenStatusService, with no
 * inputs; BoxTopsApiServiceFactory takes this type.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.http.UserTokenStatusService;

public final class UserTokenStatusServiceFactory implements dagger.internal.Factory<UserTokenStatusService> {
  public final AppModule appModule;

  public UserTokenStatusServiceFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public UserTokenStatusService get() {
    return provideUserTokenStatusService(appModule);
  }

  public static UserTokenStatusServiceFactory create(AppModule appModule) {
    return new UserTokenStatusServiceFactory(appModule);
  }

  public static UserTokenStatusService provideUserTokenStatusService(AppModule instance) {
    // A null service throws NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserTokenStatusService());
  }
}
