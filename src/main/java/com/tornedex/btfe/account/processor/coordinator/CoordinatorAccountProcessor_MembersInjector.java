/*
 * Sets the non-fatal logger on a CoordinatorAccountProcessor built without it, such as one made by
 * the factory's newInstance. Each injectMembers call takes a new value from the provider and hands
 * it to ProcessorMembersInjector.
 */
package com.tornedex.btfe.account.processor.coordinator;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public final class CoordinatorAccountProcessor_MembersInjector implements MembersInjector {
  private final javax.inject.Provider nonFatalLoggerProvider;

  public CoordinatorAccountProcessor_MembersInjector(
      javax.inject.Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider nonFatalLoggerProvider) {
    return new CoordinatorAccountProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast rejects any other type with a ClassCastException before the typed overload runs.
    injectMembers((CoordinatorAccountProcessor) instance);
  }

  public void injectMembers(CoordinatorAccountProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
