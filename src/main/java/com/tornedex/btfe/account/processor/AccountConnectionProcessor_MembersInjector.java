/*
 * Hands a NonFatalLogger to an AccountConnectionProcessor that already exists, for instances not
 * produced by AccountConnectionProcessor_Factory; create wraps the provider, and injectMembers
 * applies it to one instance per call.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountConnectionProcessor_MembersInjector implements MembersInjector<AccountConnectionProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public AccountConnectionProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<AccountConnectionProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AccountConnectionProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  /**
   * Fetches a logger on each call and delegates to the same ProcessorMembersInjector helper the
   * factory uses, so both construction paths set the logger identically.
   */
  @Override
  public void injectMembers(AccountConnectionProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
