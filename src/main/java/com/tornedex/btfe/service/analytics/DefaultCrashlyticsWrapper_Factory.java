/*
 * Builds a DefaultCrashlyticsWrapper around a FirebaseCrashlytics instance taken from a single
 * provider, through Dagger's Factory interface.
 */
package com.tornedex.btfe.service.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultCrashlyticsWrapper_Factory implements Factory<DefaultCrashlyticsWrapper> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public DefaultCrashlyticsWrapper_Factory(Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public DefaultCrashlyticsWrapper get() {
    // Queries the provider on every call, so each call builds a new wrapper around whatever
    // FirebaseCrashlytics instance the provider returns.
    return newInstance(crashlyticsProvider.get());
  }

  public static DefaultCrashlyticsWrapper_Factory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new DefaultCrashlyticsWrapper_Factory(crashlyticsProvider);
  }

  public static DefaultCrashlyticsWrapper newInstance(FirebaseCrashlytics crashlytics) {
    return new DefaultCrashlyticsWrapper(crashlytics);
  }
}
