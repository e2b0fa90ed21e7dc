/*
 * Injects only the non-fatal logger into an existing OAuthLinkProcessor. Each injectMembers call
 * fetches the logger from the provider again and hands the assignment to ProcessorMembersInjector.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public final class OAuthLinkProcessor_MembersInjector implements MembersInjector {
  private final javax.inject.Provider nonFatalLoggerProvider;

  public OAuthLinkProcessor_MembersInjector(
      javax.inject.Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider nonFatalLoggerProvider) {
    return new OAuthLinkProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The Object overload narrows by cast, so it throws a ClassCastException for any instance that
    // is not an OAuthLinkProcessor.
    injectMembers((OAuthLinkProcessor) instance);
  }

  public void injectMembers(OAuthLinkProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
