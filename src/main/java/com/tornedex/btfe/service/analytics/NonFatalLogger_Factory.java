/*
 * Builds NonFatalLogger objects, the type the processor factories inject after construction, from
 * a CrashlyticsWrapper provider through Dagger's Factory interface.
 */
package com.tornedex.btfe.service.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NonFatalLogger_Factory implements Factory<NonFatalLogger> {
  private final Provider<CrashlyticsWrapper> crashlyticsWrapperProvider;

  public NonFatalLogger_Factory(Provider<CrashlyticsWrapper> crashlyticsWrapperProvider) {
    this.crashlyticsWrapperProvider = crashlyticsWrapperProvider;
  }

  @Override
  public NonFatalLogger get() {
    // Resolves the CrashlyticsWrapper on each call and wraps it in a new NonFatalLogger.
    return newInstance(crashlyticsWrapperProvider.get());
  }

  public static NonFatalLogger_Factory create(
      Provider<CrashlyticsWrapper> crashlyticsWrapperProvider) {
    return new NonFatalLogger_Factory(crashlyticsWrapperProvider);
  }

  public static NonFatalLogger newInstance(CrashlyticsWrapper crashlyticsWrapper) {
    return new NonFatalLogger(crashlyticsWrapper);
  }
}
