/*
 * Supplies the non-fatal logger to a ConfirmationProcessor that already exists, for instances not
 * created through the factory's get(). It holds only the logger provider and leaves the field
 * write to ProcessorMembersInjector.
 */
package com.tornedex.btfe.confirmation.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationProcessor_MembersInjector implements MembersInjector<ConfirmationProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ConfirmationProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ConfirmationProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ConfirmationProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(ConfirmationProcessor instance) {
    // The provider is called on each injection, so every call passes whatever the provider returns
    // at that moment.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
