/*
 * Sets the non-fatal logger on an existing DeleteAccountProcessor. This is the same single step
 * the factory's get runs after construction, and it can be used on instances built elsewhere, such
 * as through newInstance.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountProcessor_MembersInjector implements MembersInjector<DeleteAccountProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public DeleteAccountProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<DeleteAccountProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new DeleteAccountProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(DeleteAccountProcessor instance) {
    // The provider is queried on each call, not cached.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
