/*
 * Builds UserPreferences from Android SharedPreferences and Gson via
 * AppModule.provideUserPreferences. get() resolves SharedPreferences, the type
 * SharedPreferencesFactory supplies, then Gson, before delegating.
 */
package com.tornedex.btfe.di.module;

import android.content.SharedPreferences;

import com.tornedex.btfe.ui.common.UserPreferences;
import com.google.gson.Gson;

public final class PreferenceStoreFactory implements dagger.internal.Factory<UserPreferences> {
  public final AppModule appModule;

  /**
   * Resolved on every get(), not at construction.
   */
  public final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public final javax.inject.Provider<Gson> gsonProvider;

  public PreferenceStoreFactory(AppModule appModule,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.appModule = appModule;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserPreferences get() {
    return providePreferenceStore(appModule, preferencesProvider.get(), gsonProvider.get());
  }

  public static PreferenceStoreFactory create(AppModule appModule,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new PreferenceStoreFactory(appModule, preferencesProvider, gsonProvider);
  }

  public static UserPreferences providePreferenceStore(AppModule instance,
      SharedPreferences preferences, Gson gson) {
    // Null from the module throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserPreferences(preferences, gson));
  }
}
