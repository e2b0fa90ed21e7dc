/*
 * Fills in the non-fatal logger on an ExternalLoginLinkProcessor created elsewhere. Each
 * injectMembers call asks the provider for a value and passes it to ProcessorMembersInjector, the
 * same helper the factory calls after construction.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public final class ExternalLoginLinkProcessor_MembersInjector implements MembersInjector {
  private final javax.inject.Provider nonFatalLoggerProvider;

  public ExternalLoginLinkProcessor_MembersInjector(
      javax.inject.Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider nonFatalLoggerProvider) {
    return new ExternalLoginLinkProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting first means only ExternalLoginLinkProcessor instances get through; any other object
    // throws a ClassCastException.
    injectMembers((ExternalLoginLinkProcessor) instance);
  }

  public void injectMembers(ExternalLoginLinkProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
