/*
 * Gives an existing SchoolSearchProcessor its non-fatal logger. create stores the logger provider,
 * and every injectMembers call pulls one logger and passes it with the instance to
 * ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.changeschool.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolSearchProcessor_MembersInjector implements MembersInjector<SchoolSearchProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public SchoolSearchProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<SchoolSearchProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new SchoolSearchProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  public void injectMembers(SchoolSearchProcessor instance) {
    // The provider is asked at injection time, not when this injector is built.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
