/*
 * Sets the NonFatalLogger on a BarcodeScanProcessor that already exists, using the same
 * ProcessorMembersInjector helper as the factory, so instances built outside
 * BarcodeScanProcessor_Factory.get() receive their logger the same way.
 */
package com.tornedex.btfe.missingearnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeScanProcessor_MembersInjector implements MembersInjector<BarcodeScanProcessor> {
  private final Provider nonFatalLoggerProvider;

  public BarcodeScanProcessor_MembersInjector(Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<BarcodeScanProcessor> create(
      Provider nonFatalLoggerProvider) {
    return new BarcodeScanProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(BarcodeScanProcessor instance) {
    // The provider is read on every call and its raw value cast, so a wrongly typed binding throws
    // ClassCastException here.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
