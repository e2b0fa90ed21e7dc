/*
 * Applies the NonFatalLogger to an existing ReportMissedEarningsSpeedBumpProcessor through
 * ProcessorMembersInjector, the same step ReportMissedEarningsSpeedBumpProcessor_Factory.get()
 * runs after it constructs one.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportMissedEarningsSpeedBumpProcessor_MembersInjector implements MembersInjector<ReportMissedEarningsSpeedBumpProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ReportMissedEarningsSpeedBumpProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ReportMissedEarningsSpeedBumpProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ReportMissedEarningsSpeedBumpProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ReportMissedEarningsSpeedBumpProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
