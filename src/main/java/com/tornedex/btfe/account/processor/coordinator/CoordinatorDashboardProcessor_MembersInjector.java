/*
 * Adds the non-fatal logger to a CoordinatorDashboardProcessor that was built without it. Every
 * injectMembers call pulls a value from the provider and lets ProcessorMembersInjector do the
 * assignment.
 */
package com.tornedex.btfe.account.processor.coordinator;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public final class CoordinatorDashboardProcessor_MembersInjector implements MembersInjector {
  private final javax.inject.Provider nonFatalLoggerProvider;

  public CoordinatorDashboardProcessor_MembersInjector(
      javax.inject.Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider nonFatalLoggerProvider) {
    return new CoordinatorDashboardProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Objects that are not CoordinatorDashboardProcessor instances throw a ClassCastException at
    // this cast, before the provider is ever read.
    injectMembers((CoordinatorDashboardProcessor) instance);
  }

  public void injectMembers(CoordinatorDashboardProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
