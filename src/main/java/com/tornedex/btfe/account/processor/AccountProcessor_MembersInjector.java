/*
 * Sets the NonFatalLogger on an existing AccountProcessor by fetching one from the stored provider
 * and passing it to ProcessorMembersInjector, the same step AccountProcessor_Factory performs
 * after construction.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountProcessor_MembersInjector implements MembersInjector<AccountProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public AccountProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<AccountProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AccountProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  /**
   * A new logger lookup happens on every call; injecting twice into the same instance simply
   * repeats the helper call with whatever the provider returns.
   */
  @Override
  public void injectMembers(AccountProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
