/*
 * Supplies the app's CrashlyticsWrapper from AppModule.provideCrashlyticsWrapper, which takes no
 * arguments.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.analytics.CrashlyticsWrapper;

public final class CrashlyticsWrapperFactory implements dagger.internal.Factory<CrashlyticsWrapper> {
  public final AppModule appModule;

  public CrashlyticsWrapperFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public CrashlyticsWrapper get() {
    // No caching here: every get() re-invokes the module, and a null result throws
    // NullPointerException via checkNotNullFromProvides.
    return provideCrashlyticsWrapper(appModule);
  }

  public static CrashlyticsWrapperFactory create(AppModule appModule) {
    return new CrashlyticsWrapperFactory(appModule);
  }

  public static CrashlyticsWrapper provideCrashlyticsWrapper(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCrashlyticsWrapper());
  }
}
