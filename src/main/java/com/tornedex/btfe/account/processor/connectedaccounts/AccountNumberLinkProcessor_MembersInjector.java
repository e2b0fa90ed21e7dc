/*
 * Injects the NonFatalLogger into an existing AccountNumberLinkProcessor; the logger is the only
 * member this injector sets.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountNumberLinkProcessor_MembersInjector implements MembersInjector<AccountNumberLinkProcessor> {
  /**
   * Holds the provider instead of a logger, so the value is resolved when injectMembers runs
   * rather than when this injector is built.
   */
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public AccountNumberLinkProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<AccountNumberLinkProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AccountNumberLinkProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(AccountNumberLinkProcessor instance) {
    // Each injection triggers a new provider lookup, and the helper shared with
    // AccountNumberLinkProcessor_Factory performs the assignment.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
