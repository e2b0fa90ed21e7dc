/*
 * Completes an AuthorizationCodeLinkProcessor created outside its factory by setting the
 * NonFatalLogger, the single member this injector sets.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationCodeLinkProcessor_MembersInjector implements MembersInjector<AuthorizationCodeLinkProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public AuthorizationCodeLinkProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<AuthorizationCodeLinkProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AuthorizationCodeLinkProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(AuthorizationCodeLinkProcessor instance) {
    // Fetches a logger from the provider at call time and hands it, with the instance, to the
    // shared helper that the factory's get() also uses.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
