/*
 * Sets the non-fatal logger on a ConnectedAccountsProcessor that already exists. Each
 * injectMembers call takes a new value from the stored provider and passes it to the shared
 * ProcessorMembersInjector helper, which does the assignment.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public final class ConnectedAccountsProcessor_MembersInjector implements MembersInjector {
  private final javax.inject.Provider nonFatalLoggerProvider;

  public ConnectedAccountsProcessor_MembersInjector(
      javax.inject.Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider nonFatalLoggerProvider) {
    return new ConnectedAccountsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped entry point casts before delegating, so passing any other object type fails here
    // with a ClassCastException.
    injectMembers((ConnectedAccountsProcessor) instance);
  }

  public void injectMembers(ConnectedAccountsProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
