/*
 * Supplies the SchedulerProvider from AppModule.provideSchedulers, with no inputs;
 * ApplicationSettingsFactory takes this type.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.rx.SchedulerProvider;

public final class RxSchedulerFactory implements dagger.internal.Factory<SchedulerProvider> {
  public final AppModule appModule;

  public RxSchedulerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SchedulerProvider get() {
    return provideRxScheduler(appModule);
  }

  public static RxSchedulerFactory create(AppModule appModule) {
    return new RxSchedulerFactory(appModule);
  }

  public static SchedulerProvider provideRxScheduler(AppModule instance) {
    // Null is rejected with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSchedulers());
  }
}
