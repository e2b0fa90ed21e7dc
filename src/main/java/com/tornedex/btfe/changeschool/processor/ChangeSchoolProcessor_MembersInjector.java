/*
 * Supplies a non-fatal logger to an already constructed ChangeSchoolProcessor. create wraps a
 * logger provider, and each injectMembers call fetches one logger from it and passes it to
 * ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.changeschool.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeSchoolProcessor_MembersInjector implements MembersInjector<ChangeSchoolProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeSchoolProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ChangeSchoolProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeSchoolProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  public void injectMembers(ChangeSchoolProcessor instance) {
    // The provider is called on every injection, so injecting the same instance twice asks the
    // provider twice.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
