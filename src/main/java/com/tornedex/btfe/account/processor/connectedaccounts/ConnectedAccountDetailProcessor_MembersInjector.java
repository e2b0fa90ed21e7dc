/*
 * Supplies the NonFatalLogger to a ConnectedAccountDetailProcessor instance created without
 * ConnectedAccountDetailProcessor_Factory.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectedAccountDetailProcessor_MembersInjector implements MembersInjector<ConnectedAccountDetailProcessor> {
  /**
   * The only dependency of this injector.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ConnectedAccountDetailProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ConnectedAccountDetailProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ConnectedAccountDetailProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ConnectedAccountDetailProcessor instance) {
    // Queries the provider on every call and passes the value to the shared helper, so this path
    // and the factory's get() set the logger identically.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
