/*
 * Performs the logger-only member injection for a ScanRemindersProcessor that Dagger did not
 * create through ScanRemindersProcessor_Factory.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanRemindersProcessor_MembersInjector implements MembersInjector<ScanRemindersProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ScanRemindersProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ScanRemindersProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ScanRemindersProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ScanRemindersProcessor instance) {
    // Reads the provider at injection time and passes the result to the common helper, matching
    // the post-construction step in the factory's get().
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
