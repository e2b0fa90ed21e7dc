/*
 * Applies the NonFatalLogger to a SchoolEarningsProcessor built elsewhere, using the same
 * ProcessorMembersInjector call that SchoolEarningsProcessor_Factory.get() makes right after
 * construction.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolEarningsProcessor_MembersInjector implements MembersInjector<SchoolEarningsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public SchoolEarningsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<SchoolEarningsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new SchoolEarningsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(SchoolEarningsProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
