/*
 * Only a static hook that obtains the Play services location SettingsClient from
 * AppModule.provideSettingsClient and throws NullPointerException if it is null.
 */
package com.tornedex.btfe.di.module;

import com.google.android.gms.location.SettingsClient;

public abstract class SettingsClientFactory implements dagger.internal.Factory<SettingsClient> {
  public static SettingsClient provideSettingsClient(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSettingsClient());
  }
}
