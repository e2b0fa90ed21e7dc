/*
 * Supplies a NonFatalLogger to an EarningsProcessor that already exists, mirroring the logger step
 * that EarningsProcessor_Factory.get() performs after construction.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningsProcessor_MembersInjector implements MembersInjector<EarningsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public EarningsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public void injectMembers(EarningsProcessor instance) {
    // A logger is fetched from the provider on every call rather than cached in this object.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }

  public static MembersInjector<EarningsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new EarningsProcessor_MembersInjector(nonFatalLoggerProvider);
  }
}
