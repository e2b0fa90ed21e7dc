/*
 * Sets the NonFatalLogger on an already built ScanProcessor through Dagger's MembersInjector
 * interface, using the same ProcessorMembersInjector helper that ScanProcessor_Factory.get()
 * calls.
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
public final class ScanProcessor_MembersInjector implements MembersInjector<ScanProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ScanProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ScanProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ScanProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ScanProcessor instance) {
    // Queries the provider on every call, so each injection receives whatever logger the provider
    // yields at that moment.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
