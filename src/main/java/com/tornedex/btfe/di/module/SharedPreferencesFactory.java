/*
 * Supplies Android SharedPreferences from AppModule.provideSharedPreferences, with no inputs;
 * PreferenceStoreFactory takes this type.
 */
package com.tornedex.btfe.di.module;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
  public final AppModule appModule;

  public SharedPreferencesFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(appModule);
  }

  public static SharedPreferencesFactory create(AppModule appModule) {
    return new SharedPreferencesFactory(appModule);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance) {
    // A null result throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
