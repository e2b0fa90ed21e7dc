/*
 * Sets the non-fatal logger on an existing ManageSchoolsProcessor. This is the same step
 * ManageSchoolsProcessor_Factory.get performs after construction: it passes a freshly fetched
 * logger to ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSchoolsProcessor_MembersInjector implements MembersInjector<ManageSchoolsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ManageSchoolsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ManageSchoolsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ManageSchoolsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ManageSchoolsProcessor instance) {
    // The provider is read on each call, so this class reuses nothing from an earlier injection.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
