/*
 * Injects only the NonFatalLogger into an already built ScanWalkthroughProcessor, through the
 * ProcessorMembersInjector helper that ScanWalkthroughProcessor_Factory also uses.
 */
package com.tornedex.btfe.scan.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScanWalkthroughProcessor_MembersInjector implements MembersInjector<ScanWalkthroughProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ScanWalkthroughProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  // Static creation path with the same effect as calling the constructor.
  public static MembersInjector<ScanWalkthroughProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ScanWalkthroughProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ScanWalkthroughProcessor instance) {
    // Requests a logger from the provider each time injectMembers runs; the values the processor
    // received through its constructor are not touched.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
