/*
 * Gives an existing CoordinatorChooseASchoolProcessor its non-fatal logger. Each injectMembers
 * call reads the provider once and passes the value to ProcessorMembersInjector, the same step the
 * factory performs after construction.
 */
package com.tornedex.btfe.account.processor.coordinator;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public final class CoordinatorChooseASchoolProcessor_MembersInjector implements MembersInjector {
  private final javax.inject.Provider nonFatalLoggerProvider;

  public CoordinatorChooseASchoolProcessor_MembersInjector(
      javax.inject.Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider nonFatalLoggerProvider) {
    return new CoordinatorChooseASchoolProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Objects of any other type fail this cast with a ClassCastException, so only matching
    // processors reach the typed overload.
    injectMembers((CoordinatorChooseASchoolProcessor) instance);
  }

  public void injectMembers(CoordinatorChooseASchoolProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
