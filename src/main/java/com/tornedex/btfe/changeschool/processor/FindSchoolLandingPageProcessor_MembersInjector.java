/*
 * Passes a non-fatal logger to an existing FindSchoolLandingPageProcessor. The provider given to
 * create is stored, and each injectMembers call takes one logger from it and hands both the
 * instance and the logger to ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.changeschool.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindSchoolLandingPageProcessor_MembersInjector implements MembersInjector<FindSchoolLandingPageProcessor> {
  /**
   * Unlike the raw field in this package's factory, this provider is typed, so no cast is needed.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public FindSchoolLandingPageProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<FindSchoolLandingPageProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new FindSchoolLandingPageProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  public void injectMembers(FindSchoolLandingPageProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
