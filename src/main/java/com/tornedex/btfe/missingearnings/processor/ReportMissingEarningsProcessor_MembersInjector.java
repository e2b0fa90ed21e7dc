/*
 * Sets the NonFatalLogger on an existing ReportMissingEarningsProcessor through
 * ProcessorMembersInjector, the same step ReportMissingEarningsProcessor_Factory.get() performs
 * right after construction, so both paths leave the logger set the same way.
 */
package com.tornedex.btfe.missingearnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportMissingEarningsProcessor_MembersInjector implements MembersInjector<ReportMissingEarningsProcessor> {
  private final Provider nonFatalLoggerProvider;

  public ReportMissingEarningsProcessor_MembersInjector(Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ReportMissingEarningsProcessor> create(
      Provider nonFatalLoggerProvider) {
    return new ReportMissingEarningsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ReportMissingEarningsProcessor instance) {
    // The provider is queried on each call and its value cast, so a wrong binding surfaces as
    // ClassCastException here.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
