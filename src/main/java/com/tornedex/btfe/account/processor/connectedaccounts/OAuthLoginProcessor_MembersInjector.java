/*
 * Supplies the non-fatal logger to an OAuthLoginProcessor that already exists. It reads the
 * provider on every injectMembers call and leaves the assignment itself to
 * ProcessorMembersInjector.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public final class OAuthLoginProcessor_MembersInjector implements MembersInjector {
  private final javax.inject.Provider nonFatalLoggerProvider;

  public OAuthLoginProcessor_MembersInjector(
      javax.inject.Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider nonFatalLoggerProvider) {
    return new OAuthLoginProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not an OAuthLoginProcessor fails this cast with a ClassCastException
    // before injection happens.
    injectMembers((OAuthLoginProcessor) instance);
  }

  public void injectMembers(OAuthLoginProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
